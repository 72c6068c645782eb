/*
 * Builds a new MapAddressManager on each get(), wrapping the MealPalApi returned by
 * mealPalApiProvider at that moment.
 */
package com.velvovex.mealpal.inject.module

import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.manager.MapAddressManager

import javax.inject.Provider

class AppModule_ProvideMapAddressManagerFactory(
    val module: AppModule,
    val mealPalApiProvider: Provider<MealPalApi>
) : Provider<MapAddressManager> {
    override fun get(): MapAddressManager {
        return MapAddressManager(mealPalApiProvider.get())
    }
}
