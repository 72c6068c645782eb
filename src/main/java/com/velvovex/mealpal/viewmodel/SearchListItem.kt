/*
 * A search row: styled display text and an icon drawable resource.
 */
package com.velvovex.mealpal.viewmodel

import android.text.Spannable

interface SearchListItem {
    val name: Spannable
    val iconRes: Int
}
