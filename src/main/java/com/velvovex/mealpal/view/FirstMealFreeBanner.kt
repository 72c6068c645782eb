/*
 * Inflates the banner layout; the collapsed flag is public state that nothing in this class reads
 * or changes.
 */
package com.velvovex.mealpal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.velvovex.mealpal.R

class FirstMealFreeBanner(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    var collapsed: Boolean = false

    init {
        View.inflate(context, R.layout.view_first_meal_free_banner, this)
    }

}
