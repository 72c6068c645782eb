package com.velvovex.mealpal.utils

import android.content.res.Resources
import android.os.Build
import android.os.SystemClock
import android.view.View
import androidx.annotation.ColorRes
import io.reactivex.ObservableTransformer
import java.util.concurrent.TimeUnit

/*
    Realization of click with isDebounce ability
 */
inline fun View.clickWithDebounce(debounceTime: Long = 500L, crossinline action: () -> Unit) {
    // Each call keeps its own timestamp, captured by the listener.
    var lastClickTime = 0L

    setOnClickListener { _ ->
        if ((SystemClock.elapsedRealtime() - lastClickTime) < debounceTime) return@setOnClickListener
        action()
        // Set after the action, so the debounce window starts when the action returns.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}

/**
 * Lets only the first click of each 500 ms window through, like clickWithDebounce, for RxView
 * click streams.
 */
object ClickThrottle {
    val transformer: ObservableTransformer<Any, Any> = ObservableTransformer { clicks ->
        clicks.throttleFirst(500L, TimeUnit.MILLISECONDS)
    }
    val throttle: ObservableTransformer<Any, Any> get() = transformer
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
 * Truncates toward zero, e.g. 3 dp at density 2.75 gives 8 px.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
