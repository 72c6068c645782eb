package com.velvovex.mealpal.main

import android.widget.EditText
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.activity.SearchActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun searchFindsAMealOfTheMenuByNameAndASeededPlace() {
        val (_, main) = MenuRun.start()
        val meal = MenuRun.schedules(main).first().schedule.meal!!.name!!
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val results = { StartApp.texts(search.findViewById(R.id.rv_search_results)) }

        search.findViewById<EditText>(R.id.et_search_term).setText(meal.split(" ").first())
        ApiServer.idleUntil { results().contains(meal) }
        assertTrue(results().toString(), results().contains(meal))

        search.findViewById<EditText>(R.id.et_location).setText("Bryant")
        ApiServer.idleUntil { results().any { it.startsWith("Bryant Park") } }
        assertTrue(results().toString(), results().any { it.startsWith("Bryant Park") })
    }
}
