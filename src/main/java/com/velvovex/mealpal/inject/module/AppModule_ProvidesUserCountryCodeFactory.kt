package com.velvovex.mealpal.inject.module

import com.velvovex.mealpal.service.identity.IdentityManager
import javax.inject.Provider

class AppModule_ProvidesUserCountryCodeFactory(
    private val module: AppModule,
    private val identityManagerProvider: Provider<IdentityManager>
) : Provider<String> {
    /**
     * Resolved on every get(), so the result follows whichever user is current at that moment.
     */
    override fun get(): String = resolveCountryCode(module, identityManagerProvider.get())

    companion object {
        // Falls back to "us" when there is no user or city country code
        @JvmStatic
        fun resolveCountryCode(module: AppModule, identityManager: IdentityManager): String =
            identityManager.currentUser?.city?.countryCodeAlphaTwo ?: "us"
    }
}
