/*
 * Returns cities recovered from shared preferences, or an empty list if none.
 */
package com.velvovex.mealpal.service.identity

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.City

object CityFallback : () -> List<City> {
    override fun invoke(): List<City> {
        return MPApp.get().sharedPrefsManager.recoverCities() ?: emptyList()
    }
}
