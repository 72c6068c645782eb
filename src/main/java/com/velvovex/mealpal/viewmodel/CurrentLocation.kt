/*
 * A search list entry for the current location, with a blank name and an arrow icon marking the
 * row.
 */
package com.velvovex.mealpal.viewmodel

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.velvovex.mealpal.R

class CurrentLocation : SearchListItems(), SearchListItem {
    override val name: Spannable = SpannableStringBuilder.valueOf("")
    override val iconRes: Int = R.drawable.ic_location_arrow_butterfly
}
