/*
 * Picks the profile coordinate pair when present and otherwise falls back to local.
 */
package com.velvovex.mealpal.map

internal class MarkerPairPicker {
    fun pick(
        local: Pair<Double, Double>?,
        profile: Pair<Double, Double>?
    ): Pair<Double, Double>? {
        // Null only when both inputs are null.
        return profile ?: local
    }
}
