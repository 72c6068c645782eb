/*
 * Asks Mapbox which rendered features lie inside the whole visible map and suspends until the
 * answer arrives. The query runs on the helper's map, and CalcBoundsCallback resumes the coroutine
 * with the feature list, or with null on failure.
 */
package com.velvovex.mealpal.map

import com.mapbox.bindgen.Value
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.velvovex.mealpal.utils.Log
import kotlin.coroutines.suspendCoroutine

internal class CropBoundsQuery(private val helper: MapHelper) {
     suspend fun queryBounds(): List<QueriedFeature>? =
        suspendCoroutine { continuation ->
            Log.logDebug("MAP_SCHE","start map request")
            helper.run {
                // The options name three ids as layer ids and pass a null filter value, so no
                // extra filter is applied.
                mapboxMap.queryRenderedFeatures(
                    geometry = RenderedQueryGeometry(
                        ScreenBox(
                            ScreenCoordinate(0.0, 0.0),
                            mapView.getMapboxMap().getSize().let {
                                // The box runs from the top-left corner to the map's full size.
                                // For example, a 1080x1920 map gives (1080.0, 1920.0), so the
                                // whole view is covered.
                                ScreenCoordinate(it.width.toDouble(), it.height.toDouble())
                            }
                        )
                    ),
                    options = RenderedQueryOptions(
                        listOf("source-selection", "source-reservation", "source-schedules"),
                        Value.nullValue()
                    ),
                    callback = CalcBoundsCallback(continuation)
                )
            }
        }
}
