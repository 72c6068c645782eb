/*
 * Supplies a UserLocationService wired with filter, map address and identity managers plus a
 * Mapbox key string, resolving all four providers afresh on each get call.
 */
package com.velvovex.mealpal.inject.module

import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.manager.MapAddressManager
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.UserLocationService
import javax.inject.Provider

class AppModule_ProvideUserLocationManagerFactory(
    private val module: AppModule,
    private val filterManagerProvider: Provider<FilterManager>,
    private val mapAddressManagerProvider: Provider<MapAddressManager>,
    private val identityManagerProvider: Provider<IdentityManager>,
    private val mapBoxKeyProvider: Provider<String>
) : Provider<UserLocationService> {
    /**
     * Argument order follows the UserLocationService constructor, with the Mapbox key string last.
     */
    override fun get(): UserLocationService {
        return UserLocationService(
            filterManagerProvider.get(),
            mapAddressManagerProvider.get(),
            identityManagerProvider.get(),
            mapBoxKeyProvider.get()
        )
    }
}
