package com.velvovex.mealpal.onboarding.onhold

import android.view.View
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.domain.ProductType
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnHoldTest {
    companion object {
        /** A server of its own: the reactivation changes the member for good. */
        @BeforeClass @JvmStatic
        fun server() = ApiServer.start(File("target/seed-on-hold.json").apply { File("stubs/api-server/seed.json").copyTo(this, true) })
    }

    @Test
    fun reactivatingFromTheHoldScreenResumesThePlanAndOpensTheMenu() {
        val screen = StartApp.startApp(null, "hold@example.com")
        assertEquals("OnHoldFragment", screen.name)
        val activity = screen.fragment!!.requireActivity()
        screen.fragment.requireView().findViewById<View>(R.id.tv_reactivate).performClick()
        ApiServer.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(ButterflyMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val lunch = MPApp.app.identityManager.getProduct(ProductType.lunch)!!
        assertNull(lunch.hold)
        assertNotNull(lunch.cycle)
        assertEquals(3, MPApp.app.identityManager.currentUser!!.status)
    }
}
