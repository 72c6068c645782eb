/*
 * Wraps a single EventTracker, exposed as a public read-only property.
 */
package com.velvovex.mealpal.manager

class AnalyticsManager(val tracker: EventTracker)
