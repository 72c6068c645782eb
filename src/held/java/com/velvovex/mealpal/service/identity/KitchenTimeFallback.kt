package com.velvovex.mealpal.service.identity

import com.velvovex.mealpal.MPApp

/**
 * Null when no configuration is recovered from prefs.
 */
object KitchenTimeFallback : () -> Map<Long, KitchenTimeConfiguration>? {
    override fun invoke(): Map<Long, KitchenTimeConfiguration>? =
        MPApp.get().sharedPrefsManager.recoverKitchenTimeConfiguration()
}
