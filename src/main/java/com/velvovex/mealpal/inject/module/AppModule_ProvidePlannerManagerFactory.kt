/*
 * Builds a PlannerManager from five injected dependencies, pulling each one from its Provider at
 * the moment get is called.
 */
package com.velvovex.mealpal.inject.module

import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.manager.PlannerManager
import com.velvovex.mealpal.manager.SharedPrefsManager
import com.velvovex.mealpal.service.Cache
import com.velvovex.mealpal.service.identity.IdentityManager
import javax.inject.Provider

class AppModule_ProvidePlannerManagerFactory(
    private val module: AppModule,
    private val apiProvider: Provider<MealPalApi>,
    private val cacheProvider: Provider<Cache>,
    private val filterManagerProvider: Provider<FilterManager>,
    private val identityManagerProvider: Provider<IdentityManager>,
    private val sharedPrefsManagerProvider: Provider<SharedPrefsManager>
) : Provider<PlannerManager> {
    override fun get(): PlannerManager {
        // Each call constructs a new PlannerManager, and arguments are passed by position, so
        // their order must match the PlannerManager constructor: API, cache, filter, identity,
        // then preferences manager.
        return PlannerManager(
            apiProvider.get(),
            cacheProvider.get(),
            filterManagerProvider.get(),
            identityManagerProvider.get(),
            sharedPrefsManagerProvider.get()
        )
    }
}
