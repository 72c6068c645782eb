/*
 * Supplies a RateMealManager built from the MealPal API and the feature toggle manager, resolving
 * both providers on every get call.
 */
package com.velvovex.mealpal.inject.module

import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.manager.FeatureToggleManager
import com.velvovex.mealpal.manager.RateMealManager
import javax.inject.Provider

class AppModule_ProvideRateMealManagerFactory(
    private val module: AppModule,
    private val apiProvider: Provider<MealPalApi>,
    private val featureToggleManagerProvider: Provider<FeatureToggleManager>
) : Provider<RateMealManager> {
    override fun get(): RateMealManager {
        // No instance is kept, so each get returns a new manager.
        return RateMealManager(
            apiProvider.get(),
            featureToggleManagerProvider.get()
        )
    }
}
