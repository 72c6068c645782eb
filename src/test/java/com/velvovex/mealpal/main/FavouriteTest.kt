package com.velvovex.mealpal.main

import android.widget.ImageView
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** On a phone-sized screen, where the meal's restaurant row shows below its picture. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FavouriteTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun theHeartMarksTheRestaurantAsFavouriteAtTheServerAndBack() {
        val (activity, main) = MenuRun.start()
        val (details, meal) = MenuRun.openMealDetails(activity, main)
        val heart = MenuRun.find(details.window.decorView) { it.contentDescription == details.getString(R.string.meal_favorite) } as ImageView
        val isFavourite = { meal.restaurant.id in MenuRun.favorites() }
        val drawn = { shadowOf(heart.drawable).createdFromResId }
        val before = isFavourite()

        val filled = R.drawable.ic_heart_red_filled_butterfly
        val stroke = R.drawable.ic_heart_red_stroke_butterfly
        assertEquals(if (before) filled else stroke, drawn())

        heart.performClick()
        ApiServer.idleUntil { drawn() == (if (before) stroke else filled) }
        assertEquals(!before, isFavourite())
        assertEquals(if (before) stroke else filled, drawn())

        heart.performClick()
        ApiServer.idleUntil { drawn() == (if (before) filled else stroke) }
        assertEquals(before, isFavourite())
        assertEquals(if (before) filled else stroke, drawn())
    }
}
