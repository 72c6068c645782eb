/*
 * Unwraps ContextWrapper layers through baseContext until a FragmentActivity appears, returning
 * null once a non-wrapper context is reached.
 */
package com.velvovex.mealpal.utils

import android.content.Context
import android.content.ContextWrapper

import androidx.fragment.app.FragmentActivity

fun findFragmentActivity(myContext: Context): FragmentActivity? {
    var context = myContext
    while (context is ContextWrapper) {
        if (context is FragmentActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}
