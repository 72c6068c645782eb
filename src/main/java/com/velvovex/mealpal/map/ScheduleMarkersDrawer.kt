/*
 * Turns map schedules into one marker feature per restaurant and publishes them to the map.
 * Schedules are grouped by restaurant, helper.chooseMarkerIcon picks an icon for each group, and
 * the feature is filed as sold-out, priority or default. The three lists are then written to their
 * sources on the main thread, after which the camera is cropped.
 */
package com.velvovex.mealpal.map

import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.Restaurant
import com.velvovex.mealpal.model.MapSchedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ScheduleMarkersDrawer(
    private val helper: MapHelper,
    private val schedules: List<MapSchedule>
) {
    suspend fun drawScheduleMarkers() {
        // When the delivery filter is on, nothing is drawn and the existing sources keep their
        // features.
        if (MPApp.app.filterManager.filterFlow.value.delivery) return

        val featuresDefault = mutableListOf<Feature>()
        val featuresPriority = mutableListOf<Feature>()
        val featuresSoldout = mutableListOf<Feature>()

        val scheduleGroups = mutableMapOf<Restaurant, MutableList<MapSchedule>>()
        // Grouping relies on Restaurant equality, so schedules with equal restaurants share one
        // marker. mutableMapOf keeps the order in which restaurants were first seen.
        schedules.forEach { scheduleGroups.getOrPut(it.restaurant) { mutableListOf() }.add(it) }
        // A group whose restaurant has no coordinates, or whose latLng yields null, is skipped and
        // gets no marker.
        scheduleGroups.forEach { (_, schedules) ->
            val coordinates = schedules.first().restaurant.coordinates ?: return@forEach
            val point = coordinates.latLng() ?: return@forEach
            val markerIcon = helper.chooseMarkerIcon(schedules, false)
            // The icon id is stored as the poi property, which SymbolLayerConfig reads through its
            // {poi} image expression.
            val input = JsonObject().apply { addProperty("poi", markerIcon.iconId()) }
            // point.first is used as latitude and point.second as longitude, and the restaurant id
            // becomes the feature id. Sold-out is checked first, so a sold-out icon that is also
            // reserved lands in the sold-out list.
            val feature = Feature.fromGeometry(
                Point.fromLngLat(
                    point.second,
                    point.first
                ), input, schedules.first().restaurant.id
            )
            (if (markerIcon.isSoldOut()) featuresSoldout
            else if (markerIcon.isReserved() || markerIcon.isPriority()) featuresPriority
            else featuresDefault).add(feature)
        }
        // Only the source update is switched to the main thread. The grouping above runs on the
        // caller's dispatcher, which is Default when called through ScheduleMarkersRef.
        withContext(Dispatchers.Main) {
            ScheduleMarkerUpdate(
                helper,
                featuresSoldout,
                featuresDefault,
                featuresPriority
            ).updateSources()
        }
        // cropCamera runs only after all three sources have been updated.
        helper.cropCamera()
    }
}
