/*
 * Suspends until a filter carries both address coordinates, then centres the camera at the last
 * zoom and puts the user marker on that point.
 */
package com.velvovex.mealpal.map

import com.velvovex.mealpal.MPApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

suspend fun MapHelper.updateFirstAddressPos() {
    // Waits for the first filter that carries an address position
    val latLng = MPApp.app.filterManager.filterFlow.mapNotNull { filter -> filter.currentAddressLatitude?.let { lat -> filter.currentAddressLongitude?.let { lon -> lat to lon } } }.first()
    // Only the first complete pair is used, and later filter emissions are ignored.
    moveCamera(latLng.first, latLng.second, null, MapHelper.lastZoom, true)
    updateUserMarker(latLng)
}
