package com.velvovex.mealpal.main

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.databinding.LayoutMealCardBinding
import com.velvovex.mealpal.fragment.delivery.main.MealListFragment
import com.velvovex.mealpal.viewmodel.MainViewModel
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MealListTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun theListPageShowsMealsOfTheDaysMenuAtTheServer() {
        val (activity, main) = MenuRun.start()
        main.binding.iconOne.performClick()
        val shown = {
            val list = MenuRun.page(activity, MealListFragment::class.java)?.view?.let { MenuRun.find(it) { v -> v is RecyclerView } } as RecyclerView?
            (0 until (list?.childCount ?: 0)).mapNotNull {
                DataBindingUtil.getBinding<LayoutMealCardBinding>(list!!.getChildAt(it))?.subtitleText?.text?.toString()
            }.filter { it.isNotEmpty() }
        }
        ApiServer.idleUntil { main.mainViewModel.currentTab.value == MainViewModel.Tabs.List && shown().isNotEmpty() }

        val filter = main.mainViewModel.filter.value
        val menu = JSONObject(MenuRun.server("/api/v6/cities/${filter.cityId}/dates/${filter.date}/product_offerings/" +
                "${filter.selectedProduct}/spending_strategies/credits/menu")).getJSONArray("restaurants")
        val served = (0 until menu.length()).flatMap { r ->
            val schedules = menu.getJSONObject(r).getJSONArray("schedules")
            (0 until schedules.length()).map { schedules.getJSONObject(it).getJSONObject("meal").getString("name") }
        }
        assertTrue("$served has ${shown()}", shown().isNotEmpty() && served.containsAll(shown()))
    }
}
