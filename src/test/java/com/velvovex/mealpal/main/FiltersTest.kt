package com.velvovex.mealpal.main

import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.filters.FiltersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FiltersTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun theVegetarianFilterNarrowsTheMenuToVegetarianMeals() {
        val (activity, main) = MenuRun.start()
        val vegetarian = MenuRun.schedules(main).filter { it.schedule.meal?.veg == true }.map { it.schedule.id }.toSet()

        main.binding.iconTwo.performClick()
        val filters = MenuRun.follow(activity, FiltersActivity::class.java)
        val root = filters.window.decorView
        MenuRun.tapText(root, filters.getString(R.string.dietary))
        MenuRun.tapText(root, filters.getString(R.string.filter_vegetarian))
        MenuRun.tapText(root, filters.getString(R.string.filters_apply))
        assertTrue(filters.isFinishing)

        ApiServer.idleUntil { main.mainViewModel.filter.value.vegetarianOnly && MenuRun.schedules(main).map { it.schedule.id }.toSet() == vegetarian }
        assertTrue(main.mainViewModel.filter.value.vegetarianOnly)
        assertEquals(vegetarian, MenuRun.schedules(main).map { it.schedule.id }.toSet())
    }
}
