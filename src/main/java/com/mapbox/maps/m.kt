package com.mapbox.maps

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

/**
 * Not Mapbox's: the app's draw listener that watches the soft keyboard. On each draw of [root] it
 * takes the keyboard as shown when the visible window frame leaves more than 15 % of the root
 * view's height uncovered at the bottom, and calls [onVisibilityChanged] only when that differs
 * from [wasVisible], which it then updates.
 */
class m(
    private val root: View,
    private val wasVisible: Ref.BooleanRef,
    private val onVisibilityChanged: (Boolean) -> Unit
) : ViewTreeObserver.OnDrawListener {
    override fun onDraw() {
        val frame = Rect()
        root.getWindowVisibleDisplayFrame(frame)
        val height = root.rootView.height
        val visible = height - frame.bottom > height * 0.15
        if (visible != wasVisible.element) {
            wasVisible.element = visible
            onVisibilityChanged(visible)
        }
    }
}
