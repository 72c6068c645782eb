package com.velvovex.mealpal.changereservation

import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.myreservations.Reservations
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CancelReservationTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = Reservations.server("cancel")
    }

    @Test
    fun tomorrowsMealIsCancelledAndTodaysCanNoLongerBe() {
        val main = Reservations.openTab()
        // Past its pickup start, today's meal can't be cancelled: the screen offers no cancel.
        var meal = Reservations.open(main, "Salmon Poke")
        Reservations.tap(meal, "Change reservation")
        val tooLate = Reservations.follow(meal)
        assertNull(Reservations.withText(tooLate, "Cancel meal"))

        meal = Reservations.open(main, "Harvest Grain Bowl")
        Reservations.tap(meal, "Change reservation")
        val change = Reservations.follow(meal)
        Reservations.tap(change, "Cancel meal")
        Reservations.tap(change, "Yes, cancel my meal")
        ApiServer.idleUntil { !ApiServer.call("active@example.com", "/api/v6/upcoming_orders").contains("Harvest Grain Bowl") }
        assertFalse(ApiServer.call("active@example.com", "/api/v6/upcoming_orders").contains("Harvest Grain Bowl"))
        // The meal's credit is back: 4 of the lunch cycle's meals were used before, 3 now.
        assertEquals(3, JSONObject(ApiServer.call("active@example.com", "/api/v1/product_offerings/lunch")).getJSONObject("cycle").getInt("total_meals"))
    }
}
