// Stand-in for the Mapbox Maps SDK, written from this app's calls: camera values. CameraState is a
// plain class of fields so that Gson can save and restore it.
package com.mapbox.maps

import com.mapbox.geojson.Point

class CameraOptions private constructor(internal val center: Point?, internal val zoom: Double?) {
    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null

        fun center(center: Point?): Builder = apply { this.center = center }
        fun zoom(zoom: Double?): Builder = apply { this.zoom = zoom }
        fun build(): CameraOptions = CameraOptions(center, zoom)
    }
}

class CameraState(
    val center: Point,
    val padding: EdgeInsets,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double
)

class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

class Size(val width: Float, val height: Float)
