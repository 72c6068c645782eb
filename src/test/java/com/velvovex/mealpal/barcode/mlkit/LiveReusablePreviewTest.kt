package com.velvovex.mealpal.barcode.mlkit

import android.content.Intent
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.activity.ContainerFailedActivity
import com.velvovex.mealpal.myreservations.Reservations
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveReusablePreviewTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = Reservations.server("container")
    }

    @Test
    fun theContainerOfAReusableMealIsScannedOnTheNextStart() {
        Reservations.grantCamera()
        // Salmon Poke comes in a reusable container: it is picked up with the restaurant's code.
        val picked = Reservations.pickUpWithCode(Reservations.openTab(), "Salmon Poke", "https://lunchapp.example/pickup?restaurant_id=rest_harbor_poke")
        ApiServer.idleUntil { Reservations.texts(picked).contains("I picked up my meals") }

        // The next start asks for the container's code.
        val main = StartApp.startApp(null, "active@example.com").activity
        var intent: Intent? = null
        ApiServer.idleUntil {
            intent = generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull { it.component?.className == LiveReusablePreviewActivity::class.java.name }
            intent != null
        }
        val controller = Robolectric.buildActivity(LiveReusablePreviewActivity::class.java, intent).setup()
        val scanner = controller.get()
        Reservations.scan(scanner, "https://lunchapp.example/containers")
        assertEquals(ContainerFailedActivity::class.java.name, shadowOf(scanner).nextStartedActivity.component!!.className)
        // Back from the failure screen, the camera runs again, and the frame counter of the
        // scanner it replaces stops with it.
        val timers = { Thread.getAllStackTraces().keys.count { it.isAlive && it.name.startsWith("Timer-") } }
        val running = timers()
        controller.pause().resume()
        ApiServer.idleUntil { timers() == running }
        assertEquals(running, timers())
        Reservations.scan(scanner, "https://lunchapp.example/containers?container_id=RC-1001")
        assertEquals("Container scanned", Reservations.upcoming("Salmon Poke").getString("container_status_display_string"))
    }
}
