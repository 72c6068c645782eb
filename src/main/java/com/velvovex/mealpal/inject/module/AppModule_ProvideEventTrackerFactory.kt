/*
 * Supplies the EventTracker as a new FirebaseTracker wrapping firebaseAnalyticsProvider's
 * instance; get() may declare FirebaseTracker because it subtypes EventTracker.
 */
package com.velvovex.mealpal.inject.module

import com.google.firebase.analytics.FirebaseAnalytics
import com.velvovex.mealpal.manager.EventTracker
import com.velvovex.mealpal.manager.FirebaseTracker

import javax.inject.Provider

class AppModule_ProvideEventTrackerFactory(
    val module: AppModule,
    val firebaseAnalyticsProvider: Provider<FirebaseAnalytics>
) : Provider<EventTracker> {
    override fun get(): FirebaseTracker {
        return FirebaseTracker(firebaseAnalyticsProvider.get())
    }
}
