/*
 * Supplies a new UpdateCCWebViewClient on each get; the MealPal API provider is resolved and its
 * session manager read before the client is built with no arguments.
 */
package com.velvovex.mealpal.inject.module

import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.onboarding.updatecc.UpdateCCWebViewClient
import javax.inject.Provider

class NetModule_ProvideUpdateCCWebViewClientFactory(
    private val module: NetModule,
    private val apiProvider: Provider<MealPalApi>
) : Provider<UpdateCCWebViewClient> {
    override fun get(): UpdateCCWebViewClient {
        val api = apiProvider.get()
        val sessionToken: String = api.sessionManager.sessionToken
        return UpdateCCWebViewClient()
    }
}
