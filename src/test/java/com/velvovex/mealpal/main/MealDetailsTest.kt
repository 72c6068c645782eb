package com.velvovex.mealpal.main

import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.StartApp
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** On a phone-sized screen, where the meal's restaurant row shows below its picture. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MealDetailsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun aMealFoundByNameOpensWithItsRestaurantAndAddress() {
        val (activity, main) = MenuRun.start()
        val (details, meal) = MenuRun.openMealDetails(activity, main)
        val texts = { StartApp.texts(details.window.decorView) }
        ApiServer.idleUntil { texts().contains(meal.restaurant.name) }
        assertTrue(texts().toString(), texts().containsAll(listOf(meal.schedule.meal!!.name!!.uppercase(), meal.restaurant.name, meal.restaurant.address)))
    }
}
