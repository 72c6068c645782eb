/*
 * Forwards each analytics event to Firebase Analytics by name and parameters, with collection
 * turned off when a tracker is constructed.
 */
package com.velvovex.mealpal.manager

import com.google.firebase.analytics.FirebaseAnalytics
import com.velvovex.mealpal.model.analytics.AnalyticsEvent

class FirebaseTracker(private val analytics: FirebaseAnalytics) :
    EventTracker {
    init {
        analytics.setAnalyticsCollectionEnabled(false)
    }

    override fun track(event: AnalyticsEvent) {
        analytics.logEvent(event.name, event.params)
    }
}
