package com.velvovex.mealpal.utils

/**
 * Holds only a private log tag.
 */
object NavigationUtils {
    private const val TAG = "NavigationUtils"
}
