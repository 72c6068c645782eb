/*
 * Builds a new IdentityManager on each get() from six dependencies resolved in turn: API, cache,
 * session manager, shared prefs manager, feature toggle manager and FirebaseAnalytics. The
 * FirebaseAnalytics comes from a concrete AppModule_ProvideFirebaseAnalyticsFactory, which calls
 * FirebaseAnalytics.getInstance each time.
 */
package com.velvovex.mealpal.inject.module

import com.google.firebase.analytics.FirebaseAnalytics
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.api.SessionManager
import com.velvovex.mealpal.manager.FeatureToggleManager
import com.velvovex.mealpal.manager.SharedPrefsManager
import com.velvovex.mealpal.service.Cache
import com.velvovex.mealpal.service.identity.IdentityManager

import javax.inject.Provider

class AppModule_ProvideIdentityManagerFactory(
    val module: AppModule,
    val apiProvider: Provider<MealPalApi>,
    val cacheProvider: Provider<Cache>,
    val sessionManagerProvider: Provider<SessionManager>,
    val sharedPrefsManagerProvider: Provider<SharedPrefsManager>,
    val featureToggleManagerProvider: Provider<FeatureToggleManager>,
    firebaseAnalyticsFactory: AppModule_ProvideFirebaseAnalyticsFactory
) : Provider<IdentityManager> {
    /**
     * Widening the concrete factory to Provider<FirebaseAnalytics> lets get() treat it like the
     * other providers.
     */
    val firebaseAnalyticsProvider: Provider<FirebaseAnalytics> = firebaseAnalyticsFactory

    override fun get(): IdentityManager {
        val api = apiProvider.get()
        val cache = cacheProvider.get()
        val sessionManager = sessionManagerProvider.get()
        val sharedPrefsManager = sharedPrefsManagerProvider.get()
        val featureToggleManager = featureToggleManagerProvider.get()
        val firebaseAnalytics = firebaseAnalyticsProvider.get()
        // Arguments go in the same order they were resolved, matching IdentityManager's
        // constructor.
        return IdentityManager(api, cache, sessionManager, sharedPrefsManager, featureToggleManager, firebaseAnalytics)
    }
}
