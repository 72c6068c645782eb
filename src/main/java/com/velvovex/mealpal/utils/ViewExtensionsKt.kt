/*
 * Small View and Resources extensions for debounced clicks, color lookup across API levels, and
 * dp-to-pixel conversion.
 */
package com.velvovex.mealpal.utils

import android.content.res.Resources
import android.os.Build
import android.os.SystemClock
import android.view.View
import androidx.annotation.ColorRes

/*
    Realization of click with isDebounce ability
 */
inline fun View.clickWithDebounce(debounceTime: Long = 500L, crossinline action: () -> Unit) {
    // The listener lambda captures this variable, so each call keeps its own timer.
    var lastClickTime = 0L

    setOnClickListener { _ ->
        if ((SystemClock.elapsedRealtime() - lastClickTime) < debounceTime) return@setOnClickListener
        action()
        // Stamped after action returns, so the window counts from when action finished.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}

fun Resources.getColorCompat(@ColorRes id: Int): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        getColor(id, null)
    } else {
        @Suppress("Deprecation")
        getColor(id)
    }
}

/**
 * Truncates toward zero; e.g. 3 dp at density 2.625 gives 7 px.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
