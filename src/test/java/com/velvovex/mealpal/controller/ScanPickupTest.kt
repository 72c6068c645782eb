package com.velvovex.mealpal.controller

import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.myreservations.Reservations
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
        var meal = Reservations.open(main, "Salmon Poke")
        Reservations.tap(meal, "Pick up")
        // The first scan is announced: three minutes to show the confirmation.
        Reservations.tap(meal, "OK")
        var scanner = Reservations.follow(meal)
        Reservations.scan(scanner, "https://example.org/menu")
        val notOurs = Reservations.follow(scanner)
        ApiServer.idleUntil { Reservations.texts(notOurs).contains("This QR code doesn't belong to a MealPal restaurant.") }
        assertTrue(Reservations.texts(notOurs).toString(), Reservations.texts(notOurs).contains("This QR code doesn't belong to a MealPal restaurant."))

        meal = Reservations.open(main, "Salmon Poke")
        Reservations.tap(meal, "Pick up")
        scanner = Reservations.follow(meal)
        Reservations.scan(scanner, "https://lunchapp.example/pickup?restaurant_id=rest_harbor_poke")
        val success = Reservations.follow(scanner)
        ApiServer.idleUntil { Reservations.texts(success).contains("I picked up my meals") }
        assertTrue(Reservations.texts(success).toString(), Reservations.texts(success).contains("Harbor Poke"))
        assertTrue(Reservations.get("/api/v6/upcoming_orders").contains("\"container_status_display_string\": \"Container not scanned\""))
    }
}
