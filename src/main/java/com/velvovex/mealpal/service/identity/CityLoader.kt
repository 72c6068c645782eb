/*
 * Replaces the cached city list with the given list, then persists the same list through the
 * shared-preferences manager so both copies match.
 */
package com.velvovex.mealpal.service.identity

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.City
import kotlinx.coroutines.flow.update

object CityLoader : (List<City>) -> Unit {
    override fun invoke(value: List<City>) {
        MPApp.getOrBuildAppComponent().getCache().run {
            this.cities.update { value }

            MPApp.get().sharedPrefsManager.saveCities(value)
        }
    }
}
