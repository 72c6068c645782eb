/*
 * Builds a new FacebookTracker on each get(), wrapping the AppEventsLogger that
 * appEventsLoggerProvider returns.
 */
package com.velvovex.mealpal.inject.module

import com.facebook.appevents.AppEventsLogger
import com.velvovex.mealpal.manager.FacebookTracker

import javax.inject.Provider

class AppModule_ProvideFacebookTrackerFactory(
    val module: AppModule,
    val appEventsLoggerProvider: Provider<AppEventsLogger>
) : Provider<FacebookTracker> {
    override fun get(): FacebookTracker {
        return FacebookTracker(appEventsLoggerProvider.get())
    }
}
