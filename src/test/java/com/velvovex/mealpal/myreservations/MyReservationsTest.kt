package com.velvovex.mealpal.myreservations

import com.velvovex.mealpal.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyReservationsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = Reservations.server("list")
    }

    @Test
    fun upcomingAndPastReservationsAreListedAndALateCancelledOrderIsSplit() {
        val main = Reservations.openTab()
        ApiServer.idleUntil { Reservations.rows(main).contains(listOf("Past")) && Reservations.rows(main).size > 10 }
        val rows = Reservations.rows(main)
        val past = rows.indexOf(listOf("Past"))
        assertEquals(listOf("Upcoming"), rows.first())
        assertTrue(rows.subList(1, past).toString(), rows.subList(1, past).any { "Tofu Vermicelli Bowl x2" in it })
        // The past order of 2 meals whose second meal was cancelled late is shown as two rows of 1.
        assertEquals(2, rows.drop(past).count { "Chicken Caesar Wrap" in it })
    }
}
