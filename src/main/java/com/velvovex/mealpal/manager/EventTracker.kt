/*
 * Declares a single operation, track, which takes one AnalyticsEvent to record.
 */
package com.velvovex.mealpal.manager

import com.velvovex.mealpal.model.analytics.AnalyticsEvent

interface EventTracker {
    fun track(event: AnalyticsEvent)
}
