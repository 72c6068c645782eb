/*
 * Writes three prepared feature lists into the map's Soldout, Schedules and Reservation GeoJSON
 * sources, replacing what each held.
 */
package com.velvovex.mealpal.map

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

internal class ScheduleMarkerUpdate(
    private val helper: MapHelper,
    private val soldoutFeatures: List<Feature>,
    private val sourceFeatures: List<Feature>,
    private val priorityFeatures: List<Feature>,
) {
    /**
     * ScheduleMarkersDrawer calls this on Dispatchers.Main. The null-safe calls skip any layer
     * whose source is not found, and the remaining sources still update. sourceFeatures go to
     * Schedules and priorityFeatures to Reservation.
     */
    fun updateSources() {
        helper.run {
            getGeoJsonSource(MapHelper.Layer.Soldout)?.run {
                featureCollection(FeatureCollection.fromFeatures(soldoutFeatures))
            }
            getGeoJsonSource(MapHelper.Layer.Schedules)?.run {
                featureCollection(FeatureCollection.fromFeatures(sourceFeatures))
            }
            getGeoJsonSource(MapHelper.Layer.Reservation)?.run {
                featureCollection(FeatureCollection.fromFeatures(priorityFeatures))
            }
        }
    }
}
