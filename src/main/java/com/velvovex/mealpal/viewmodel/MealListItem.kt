/*
 * Holds one meal search result: a styled name shown with the meal icon, and the schedule id it
 * belongs to, both set by the constructor.
 */
package com.velvovex.mealpal.viewmodel

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.velvovex.mealpal.R

//This class extends the SearchListItems class to provide meal-specific functionality.
class MealListItem : SearchListItems, SearchListItem {
    override val name: Spannable
    override val iconRes = R.drawable.ic_meal
    val scheduleId: String

    constructor(name: SpannableStringBuilder, scheduleId: String, restaurantId: String) : super() {
        this.name = name
        this.scheduleId = scheduleId
    }
}
