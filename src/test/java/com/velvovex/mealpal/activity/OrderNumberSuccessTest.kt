package com.velvovex.mealpal.activity

import com.velvovex.mealpal.myreservations.Reservations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderNumberSuccessTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = Reservations.server("order-number")
    }

    @Test
    fun aRestaurantThatTakesOrderNumbersShowsTheOrderToTheRestaurant() {
        val meal = Reservations.open(Reservations.openTab(), "Lemongrass Pork Banh Mi")
        Reservations.tap(meal, "Pick up")
        val screen = Reservations.follow(meal)
        assertEquals(OrderNumberSuccessActivity::class.java, screen.javaClass)
        assertTrue(Reservations.texts(screen).contains("Lemongrass Pork Banh Mi from Banh Mi Corner, 15 E 21st St"))
    }
}
