package com.velvovex.mealpal.changereservation

import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.myreservations.Reservations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChangeReservationTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = Reservations.server("change")
    }

    @Test
    fun aReservationsQuantityAndPickupTimeChange() {
        val meal = Reservations.open(Reservations.openTab(), "Tofu Vermicelli Bowl x2")
        Reservations.tap(meal, "Change reservation")
        val quantity = Reservations.follow(meal)
        Reservations.tap(quantity, "Change quantity")
        Reservations.pick(quantity, 2)
        Reservations.tap(quantity, "Update reservation")
        ApiServer.idleUntil { Reservations.withText(quantity, "Reservation updated") != null }
        assertEquals(3, Reservations.upcoming("Tofu Vermicelli Bowl").getInt("quantity"))

        Reservations.tap(meal, "Change reservation")
        val time = Reservations.follow(meal)
        Reservations.tap(time, "Change pickup time")
        Reservations.pick(time, 2)
        Reservations.tap(time, "Update reservation")
        ApiServer.idleUntil { Reservations.withText(time, "Reservation updated") != null }
        assertNotNull("no confirmation: " + Reservations.texts(time), Reservations.withText(time, "Reservation updated"))
        assertEquals("18:00-18:15", Reservations.upcoming("Tofu Vermicelli Bowl").getString("pickup_time"))
    }
}
