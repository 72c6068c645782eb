/*
 * Returns the price-per-meal defaults recovered from shared preferences, or null when none are
 * available.
 */
package com.velvovex.mealpal.service.identity

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.PricePerMealDefaults

object PricePerMealFallback : () -> PricePerMealDefaults? {
    override fun invoke(): PricePerMealDefaults? {
        return MPApp.get().sharedPrefsManager.recoverPricePerMealDefaults()
    }
}
