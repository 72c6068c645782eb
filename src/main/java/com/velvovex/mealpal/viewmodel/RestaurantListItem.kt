/*
 * Search result row for a restaurant, shown with the fixed restaurant icon and carrying its
 * schedule id.
 */
package com.velvovex.mealpal.viewmodel

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.velvovex.mealpal.R

class RestaurantListItem(
    name: SpannableStringBuilder,
    val scheduleId: String,
    restaurantId: String
) : SearchListItems(), SearchListItem {

    override val iconRes = R.drawable.ic_restaurant

    override val name: Spannable = name
}
