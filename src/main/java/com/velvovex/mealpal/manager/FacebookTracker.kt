/*
 * Holds a Facebook AppEventsLogger as a public read-only property.
 */
package com.velvovex.mealpal.manager

import com.facebook.appevents.AppEventsLogger

class FacebookTracker(
    val logger: AppEventsLogger
)
