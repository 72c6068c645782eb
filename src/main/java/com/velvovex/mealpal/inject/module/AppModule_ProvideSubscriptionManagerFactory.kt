/*
 * Supplies a SubscriptionManager built from the MealPal API and the identity manager; both
 * providers are resolved, and a new manager constructed, on every get call.
 */
package com.velvovex.mealpal.inject.module

import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.manager.SubscriptionManager
import com.velvovex.mealpal.service.identity.IdentityManager
import javax.inject.Provider

class AppModule_ProvideSubscriptionManagerFactory(
    private val module: AppModule,
    private val apiProvider: Provider<MealPalApi>,
    private val identityManagerProvider: Provider<IdentityManager>
) : Provider<SubscriptionManager> {
    override fun get(): SubscriptionManager {
        return SubscriptionManager(
            apiProvider.get(),
            identityManagerProvider.get()
        )
    }
}
