package com.velvovex.mealpal.main

import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.StartApp
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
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
