// Stand-in for the Mapbox Maps SDK, written from this app's calls: the gestures plugin settings and
// the map click listeners, which are stored (the plain view dispatches no map clicks).
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

class GesturesPlugin internal constructor() {
    var rotateEnabled = true
}

val MapView.gestures: GesturesPlugin
    get() = gesturesPlugin

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

fun MapboxMap.addOnMapClickListener(onMapClickListener: OnMapClickListener) {
    mapClickListeners.add(onMapClickListener)
}
