/*
 * Returns the kitchen time configuration map recovered from shared preferences, or null when none
 * is recovered.
 */
package com.velvovex.mealpal.service.identity

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.KitchenTimeConfiguration

object KitchenTimeFallback : () -> Map<String, KitchenTimeConfiguration>? {
    override fun invoke(): Map<String, KitchenTimeConfiguration>? =
        MPApp.get().sharedPrefsManager.recoverKitchenTimeConfiguration()
}
