/*
 * Builds a new ErrorMessageProvider per get() from the application context held in
 * MPApp.appContext plus the resolved IdentityManager and FilterManager.
 */
package com.velvovex.mealpal.inject.module

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.ErrorMessageProvider

import javax.inject.Provider

class AppModule_ProvideErrorMessageProviderFactory(
    val module: AppModule,
    val identityManagerProvider: Provider<IdentityManager>,
    val filterManagerProvider: Provider<FilterManager>
) : Provider<ErrorMessageProvider> {
    override fun get(): ErrorMessageProvider {
        val identityManager = identityManagerProvider.get()
        val filterManager = filterManagerProvider.get()
        // MPApp.appContext is read directly rather than through module, so it must already be set
        // when get() runs.
        return ErrorMessageProvider(MPApp.appContext, identityManager, filterManager)
    }
}
