/*
 * Builds a new AppsFlyerManager from the application context and a SharedPrefsManager taken from
 * the injected provider each time get is called.
 */
package com.velvovex.mealpal.inject.module

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.manager.AppsFlyerManager
import com.velvovex.mealpal.manager.SharedPrefsManager
import javax.inject.Provider

class AppModule_ProvideAppsFlyerManagerFactory(
    val module: AppModule,
    val sharedPrefsManagerProvider: Provider<SharedPrefsManager>,
) : Provider<AppsFlyerManager> {

    override fun get(): AppsFlyerManager {
        val sharedPrefsManager = sharedPrefsManagerProvider.get()
        // Nothing is cached here, so every get call yields a separate manager instance.
        return AppsFlyerManager(MPApp.Companion.appContext(), sharedPrefsManager)
    }

}
