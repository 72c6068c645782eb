/*
 * Search result row for a place, exposing the given highlighted name as a Spannable and a fixed
 * location icon.
 */
package com.velvovex.mealpal.viewmodel

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.velvovex.mealpal.R
import com.velvovex.mealpal.model.SearchPlace

class LocationListItem(
    name: SpannableStringBuilder,
    val place: SearchPlace
) : SearchListItems(), SearchListItem {

    override val name: Spannable = name

    override val iconRes: Int = R.drawable.ic_search_location
}
