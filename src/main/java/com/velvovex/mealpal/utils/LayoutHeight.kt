/*
 * Measures a view group's full vertical space: its height plus its top and bottom margins.
 */
package com.velvovex.mealpal.utils

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

class LayoutHeight internal constructor(layoutHeight: Int?, index: Int) {

    var layoutHeight: Int? = null

    /**
     * The value is set on the next global layout pass, so layoutHeight stays null until then. The
     * listener removes itself after one run, and the cast needs MarginLayoutParams.
     */
    fun setLayoutHeight(view: ViewGroup) {
        if (view.visibility == View.GONE)
            throw Exception("Cannot get height of view that is GONE")

        view.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val lp = view.layoutParams as ViewGroup.MarginLayoutParams
                    layoutHeight = view.height + lp.topMargin + lp.bottomMargin
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
    }
}
