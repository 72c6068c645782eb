package com.velvovex.mealpal.controller

import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.myreservations.Reservations
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PickUpAnywayTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = Reservations.server("pick-up-anyway")
    }

    @Test
    fun aMealAlreadyPickedUpCanBePickedUpAnyway() {
        // Nonna's Table puts meals aside (no code to scan); this one was picked up earlier today.
        val meal = Reservations.open(Reservations.openTab(), "Chicken Parm Plate")
        Reservations.tap(meal, "Pick up")
        val result = Reservations.follow(meal)
        // The attempt finds the meal picked up already; the error screen offers to pick it up anyway.
        Reservations.tap(result, "Pick up anyway")
        ApiServer.idleUntil { Reservations.texts(result).contains("I picked up my meals") }
        assertTrue(Reservations.texts(result).toString(), Reservations.texts(result).contains("Nonna's Table"))
    }
}
