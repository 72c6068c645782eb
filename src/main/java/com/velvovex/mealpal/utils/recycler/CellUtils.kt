/*
 * Empties a ViewGroup from its first child onward, unbinding the data binding stored in each
 * removed view's tag and detaching its lifecycle owner.
 */
package com.velvovex.mealpal.utils.recycler

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding

object CellUtils {
    fun android.view.ViewGroup.clearCells() {
        // Returns at the first removed child whose tag is not a ViewDataBinding, which leaves any
        // later children attached.
        while (childCount > 0) {
            val view = getChildAt(0)
            removeView(view)
            (view?.tag as? ViewDataBinding)?.apply {
                unbind()
                lifecycleOwner = null
            } ?: return
        }
    }
}
