/*
 * Forwards each map tap to MapHelper's onCameraMoved callback with the tap's latitude, longitude
 * and the current zoom, then returns true to consume the click.
 */
package app.map.listeners

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.velvovex.mealpal.map.MapHelper

class MapHelperClickListener(private val helper: MapHelper) : OnMapClickListener {
    override fun onMapClick(point: Point): Boolean {
        // Trigger camera moved callback
        helper.mapHelperCallbacks.onCameraMoved(
            point.latitude(),
            point.longitude(),
            helper.mapboxMap.cameraState.zoom
        )
        return true
    }
}
