package com.velvovex.mealpal.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.fragment.delivery.main.MainFragment
import com.velvovex.mealpal.viewmodel.MenuViewModel
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The menu's jobs run from the app's start: the active member's main screen and what it opens. */
object MenuRun {
    const val EMAIL = "active@example.com"

    /** Starts the app for the active member and waits until the main screen has the day's menu. */
    fun start(): Pair<ButterflyMainActivity, MainFragment> {
        val activity = StartApp.startApp(null, EMAIL).activity as ButterflyMainActivity
        ApiServer.idleUntil { !main(activity)?.menuViewModel?.menuState?.value?.schedules().isNullOrEmpty() }
        return activity to main(activity)!!
    }

    fun main(activity: ButterflyMainActivity): MainFragment? = page(activity, MainFragment::class.java)

    /** A fragment of the main screen (its tab or one of its pages) by class. */
    fun <T : Fragment> page(activity: ButterflyMainActivity, type: Class<T>): T? =
        activity.supportFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.let(type::cast)

    fun schedules(main: MainFragment) =
        (main.menuViewModel.menuState.value as? MenuViewModel.State.SchedulesAvailable)?.schedules.orEmpty()

    /** Lets the app's delayed work run for [millis]. */
    fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        ApiServer.idleUntil { System.currentTimeMillis() > end }
    }

    /** Builds the activity of [type] that [from] started, as the system would. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        ApiServer.idleUntil {
            generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
                ?.also { intent = it } != null
        }
        return Robolectric.buildActivity(type, intent!!).setup().get().also { idle(500) }
    }

    /** The first shown view under [root] that [match] accepts. */
    fun find(root: View, match: (View) -> Boolean): View? = when {
        !root.isShown -> null
        match(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), match) }
        else -> null
    }

    /** Taps the shown text [text] (or the row holding it) under [root]. */
    fun tapText(root: View, text: String) {
        var view: View? = find(root) { it is TextView && it !is EditText && it.text.toString() == text }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        idle(300)
    }

    /** Opens a meal of the day (the first, or the one [name]d) through the filters' search by name; answers its screen and the meal. */
    fun openMealDetails(activity: ButterflyMainActivity, main: MainFragment, name: String? = null): Pair<Activity, com.velvovex.mealpal.model.MapSchedule> {
        val meal = schedules(main).first { name == null || it.schedule.meal?.name == name }
        main.binding.iconTwo.performClick()
        val filters = follow(activity, com.velvovex.mealpal.filters.FiltersActivity::class.java)
        filters.findViewById<View>(R.id.placeholder).performClick()
        idle(300)
        val input = find(filters.window.decorView) { it is EditText } as EditText
        input.setText(meal.schedule.meal!!.name!!.split(" ").last())
        ApiServer.idleUntil { find(filters.window.decorView) { it is TextView && it.text.toString() == meal.schedule.meal!!.name } != null }
        tapText(filters.window.decorView, meal.schedule.meal!!.name!!)
        return follow(filters, com.velvovex.mealpal.activity.MealDetailsActivity::class.java) to meal
    }

    fun favorites(): String =
        JSONObject(ApiServer.call(EMAIL, "/1/functions/getCurrentUser", "POST")).getJSONObject("result").getJSONArray("favoriteRestaurants").toString()
}
