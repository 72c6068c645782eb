package com.velvovex.mealpal.onboarding.launch

import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.StartApp
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForcedUpgradeTest {
    companion object {
        /** A server whose remote config asks for a newer app than this build. */
        @BeforeClass @JvmStatic
        fun server() {
            val seed = File("target/seed-forced-upgrade.json")
            seed.writeText(File("stubs/api-server/seed.json").readText()
                .replace("\"min_supported_app_version\": \"2.9.0\"", "\"min_supported_app_version\": \"3.0.0\""))
            ApiServer.start(seed)
        }
    }

    @Test
    fun aNewerMinimumVersionStopsTheLaunchAtTheUpdateScreen() {
        assertEquals("UpdateRequiredActivity", StartApp.startApp(null, "active@example.com").name)
    }
}
