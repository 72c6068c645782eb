package com.velvovex.mealpal.manager

import android.content.SharedPreferences

/**
 * A null value removes the key; apply() writes to disk asynchronously.
 */
fun SharedPreferences.putOrRemove(key: String, value: String?) {
    with(edit()) {
        value?.let {
            putString(key, value) ?: remove(key)
        } ?: remove(key)
        apply()
    }
}
