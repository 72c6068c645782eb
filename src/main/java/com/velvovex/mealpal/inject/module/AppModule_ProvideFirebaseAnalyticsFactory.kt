/*
 * Returns the FirebaseAnalytics instance for MPApp.appContext, which must be set before get() is
 * called.
 */
package com.velvovex.mealpal.inject.module

import com.google.firebase.analytics.FirebaseAnalytics
import com.velvovex.mealpal.MPApp

import javax.inject.Provider

class AppModule_ProvideFirebaseAnalyticsFactory(
    val module: AppModule
) : Provider<FirebaseAnalytics> {
    override fun get(): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(MPApp.appContext)
    }
}
