package com.velvovex.mealpal.controller

import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.myreservations.Reservations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScanPickupTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = Reservations.server("scan")
    }

    @Test
    fun theRestaurantsCodePicksUpTheMealAndAnUnknownCodeDoesNotBelong() {
        Reservations.grantCamera()
        val main = Reservations.openTab()
        val notOurs = Reservations.pickUpWithCode(main, "Salmon Poke", "https://example.org/menu")
        ApiServer.idleUntil { Reservations.texts(notOurs).contains("This QR code doesn't belong to a MealPal restaurant.") }
        assertTrue(Reservations.texts(notOurs).toString(), Reservations.texts(notOurs).contains("This QR code doesn't belong to a MealPal restaurant."))

        val success = Reservations.pickUpWithCode(main, "Salmon Poke", "https://lunchapp.example/pickup?restaurant_id=rest_harbor_poke")
        ApiServer.idleUntil { Reservations.texts(success).contains("I picked up my meals") }
        assertTrue(Reservations.texts(success).toString(), Reservations.texts(success).contains("Harbor Poke"))
        assertEquals("Container not scanned", Reservations.upcoming("Salmon Poke").getString("container_status_display_string"))
    }
}
