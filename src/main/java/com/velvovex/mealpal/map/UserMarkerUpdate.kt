/*
 * Passes a coordinate pair to MapHelper.updateUserMarker and suspends until that call completes.
 */
package com.velvovex.mealpal.map

internal class UserMarkerUpdate(private val helper: MapHelper) {
    suspend fun update(pair: Pair<Double, Double>) {
        helper.updateUserMarker(pair)
    }
}
