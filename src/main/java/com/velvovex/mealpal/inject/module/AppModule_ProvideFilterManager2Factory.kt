/*
 * Builds a new FilterManager on each get() from an IdentityManager, Cache, SharedPrefsManager and
 * a key string, all fetched from their providers at call time.
 */
package com.velvovex.mealpal.inject.module

import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.manager.SharedPrefsManager
import com.velvovex.mealpal.service.Cache
import com.velvovex.mealpal.service.identity.IdentityManager

import javax.inject.Provider

class AppModule_ProvideFilterManager2Factory(
    val module: AppModule,
    val identityManagerProvider: Provider<IdentityManager>,
    val cacheProvider: Provider<Cache>,
    val sharedPrefsManagerProvider: Provider<SharedPrefsManager>,
    val mapboxKeyProvider: Provider<String>
) : Provider<FilterManager> {
    override fun get(): FilterManager {
        val identityManager = identityManagerProvider.get()
        val cache = cacheProvider.get()
        val sharedPrefsManager = sharedPrefsManagerProvider.get()
        val mapboxKey = mapboxKeyProvider.get()
        // Constructor order differs from resolution order: prefs, cache, identity manager, then
        // the key, so any reordering must follow FilterManager's signature.
        return FilterManager(sharedPrefsManager, cache, identityManager, mapboxKey)
    }
}
