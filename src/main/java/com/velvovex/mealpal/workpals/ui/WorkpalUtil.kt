/*
 * Maps a position to one of six placeholder profile drawables, cycling through them by remainder.
 */
package com.velvovex.mealpal.workpals.ui

import com.velvovex.mealpal.R

object WorkpalUtil {
    val placeholderIcons = listOf(
        R.drawable.ic_profile_picture_placeholder_1,
        R.drawable.ic_profile_picture_placeholder_2,
        R.drawable.ic_profile_picture_placeholder_3,
        R.drawable.ic_profile_picture_placeholder_4,
        R.drawable.ic_profile_picture_placeholder_5,
        R.drawable.ic_profile_picture_placeholder_6,
    )

    /**
     * Null counts as 0. A negative index yields a negative remainder, so getOrNull returns null
     * and the last icon is used; for example, -1 gives the last icon.
     */
    fun placeholderFor(index: Int?) =
        placeholderIcons.getOrNull((index ?: 0) % placeholderIcons.size)
            ?: placeholderIcons.last()
}
