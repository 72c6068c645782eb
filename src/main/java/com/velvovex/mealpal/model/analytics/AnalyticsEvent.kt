/*
 * Holds an analytics event name, which defaults to AutoRefillModal, together with an optional
 * Bundle of parameters.
 */
package com.velvovex.mealpal.model.analytics

import android.os.Bundle

class AnalyticsEvent(
        var params: Bundle?
) {
    var name: String = "AutoRefillModal"

    companion object
}
