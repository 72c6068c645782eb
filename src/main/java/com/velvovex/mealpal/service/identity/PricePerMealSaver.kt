/*
 * Publishes price-per-meal defaults to the cache flow and saves them as Gson JSON under
 * price_per_meal_def. Unlike the kitchen time saver, it writes on every call, even when the value
 * is unchanged.
 */
package com.velvovex.mealpal.service.identity

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.PricePerMealDefaults
import com.velvovex.mealpal.manager.putOrRemove
import com.velvovex.mealpal.utils.UtilsApp

object PricePerMealSaver : (PricePerMealDefaults) -> Unit {
    override fun invoke(value: PricePerMealDefaults) {
        MPApp.getOrBuildAppComponent().getCache().run {
            pricePerMealDefaults.value = value
            MPApp.get().sharedPrefsManager.preferences.putOrRemove(
                "price_per_meal_def",
                UtilsApp.gson.toJson(value)
            )
        }
    }
}
