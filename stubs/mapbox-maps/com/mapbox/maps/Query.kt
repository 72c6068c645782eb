// Stand-in for the Mapbox Maps SDK, written from this app's calls: the rendered-feature query types.
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature

class ScreenCoordinate(internal val x: Double, internal val y: Double)

class ScreenBox(internal val min: ScreenCoordinate, internal val max: ScreenCoordinate)

class RenderedQueryGeometry(internal val screenBox: ScreenBox)

class RenderedQueryOptions(internal val layerIds: List<String>?, filter: Value?)

class QueriedFeature(val feature: Feature)

fun interface QueryFeaturesCallback {
    fun run(features: Expected<String, List<QueriedFeature>>)
}
