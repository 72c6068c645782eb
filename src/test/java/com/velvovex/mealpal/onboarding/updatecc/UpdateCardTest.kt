package com.velvovex.mealpal.onboarding.updatecc

import android.view.View
import android.webkit.WebView
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.Browser
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.activity.UpdateCCActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateCardTest {
    companion object {
        /** A server of its own: the new card stays on the member. */
        @BeforeClass @JvmStatic
        fun server() = ApiServer.start(File("target/seed-update-card.json").apply { File("stubs/api-server/seed.json").copyTo(this, true) })
    }

    @Test
    fun aHighRiskMemberUpdatesTheCardOnTheLocalPageAndGoesOn() {
        val screen = StartApp.startApp(null, "highrisk@example.com")
        assertEquals("HighRiskCCFragment", screen.name)
        val onboarding = screen.fragment!!.requireActivity()
        screen.fragment.requireView().findViewById<View>(R.id.tv_update_card).performClick()
        val intent = shadowOf(onboarding).nextStartedActivity
        assertEquals(UpdateCCActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(UpdateCCActivity::class.java, intent).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val webView = activity.findViewById<WebView>(R.id.webview)
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith(System.getProperty("mealpal.server") + "/my-account/"))
        assertEquals(302, Browser.submit(webView, mapOf("card_number" to "5555 5555 5555 4444", "expiry" to "12/30")))
        ApiServer.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ButterflyMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
