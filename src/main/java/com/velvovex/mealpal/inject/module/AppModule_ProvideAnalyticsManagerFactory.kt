/*
 * Builds a new AnalyticsManager on each get() call, wrapping whatever EventTracker
 * eventTrackerProvider returns at that moment.
 */
package com.velvovex.mealpal.inject.module

import com.velvovex.mealpal.manager.AnalyticsManager
import com.velvovex.mealpal.manager.EventTracker

import javax.inject.Provider

class AppModule_ProvideAnalyticsManagerFactory(
    val module: AppModule,
    val eventTrackerProvider: Provider<EventTracker>
) : Provider<AnalyticsManager> {
    override fun get(): AnalyticsManager {
        return AnalyticsManager(eventTrackerProvider.get())
    }
}
