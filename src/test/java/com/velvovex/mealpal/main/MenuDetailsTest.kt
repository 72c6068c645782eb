package com.velvovex.mealpal.main

import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.activity.MenuDetailsActivity
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.fragment.delivery.menudetails.MenuDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuDetailsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun choosingTheOtherMealAndAnotherDayReloadsTheMenuForThem() {
        val (activity, main) = MenuRun.start()
        main.binding.rootDivider.performClick()
        val details = MenuRun.follow(activity, MenuDetailsActivity::class.java)
        val pickup = details.supportFragmentManager.fragments.filterIsInstance<MenuDetailsFragment>().first()

        val other = if (main.mainViewModel.filter.value.selectedProduct == ProductType.lunch) ProductType.dinner else ProductType.lunch
        MenuRun.tapText(pickup.requireView(), details.getString(if (other == ProductType.lunch) R.string.lunch else R.string.dinner))
        val day = pickup.daysAdapter.days.last().date
        pickup.binding.rvDays.getChildAt(pickup.binding.rvDays.childCount - 1).performClick()
        MenuRun.idle(300)
        pickup.binding.applyText.performClick()

        ApiServer.idleUntil {
            MenuRun.schedules(main).isNotEmpty() && MenuRun.schedules(main).all { it.schedule.id.endsWith(day.replace("-", "")) }
        }
        assertEquals(other to day, main.mainViewModel.filter.value.let { it.selectedProduct to it.date })
        assertTrue(MenuRun.schedules(main).all { it.schedule.id.endsWith(day.replace("-", "")) })
        assertTrue(main.binding.footerText.text.startsWith(if (other == ProductType.lunch) "Lunch" else "Dinner"))
    }
}
