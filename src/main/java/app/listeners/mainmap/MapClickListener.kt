package app.listeners.mainmap

import android.view.View
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.fragment.delivery.main.MapFragment
import kotlin.math.abs

/**
 * Position 0 switches to the list, 1 flags events, and any other position recentres on the filter
 * address.
 */
class MapClickListener(private val fragment: MapFragment, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(position) {
            0 -> {
                (fragment as MapFragment).apply {
                    try {
                        rootViewModel.mapToggled.value = true
                    } catch (t: Throwable) {
                        // A failure while toggling is shown as a snackbar anchored on the list
                        // button text instead of being thrown.
                        MPApp.getOrBuildAppComponent().getErrorHandler().showThrowableSnackbar(binding.listButtonText, t)
                    }
                }
            }
            1 -> {
                (fragment as MapFragment).apply {
                    mainViewModel.flagEvents.value = true
                }
            }
            else -> {
                with (fragment as MapFragment) {
                    mapHelper.apply {
                        // The map counts as centred on the filter address when it is within 0.005 degrees of it at zoom 11
                        val address = MPApp.app.filterManager.filterFlow.value.address
                        val lat = address.lat
                        val lon = address.long
                        val isAtFilterSearchCenter = if (lat != null && lon != null) {
                            val center = mapboxMap.cameraState.center
                            // For example, a filter latitude of 51.5000 against a camera at
                            // 51.5030 differs by 0.003 and counts, but zoom must equal 11.0
                            // exactly, so any fractional zoom never counts as centred.
                            abs(lat - center.latitude()) < 0.005 && abs(lon - center.longitude()) < 0.005 &&
                                mapboxMap.cameraState.zoom == 11.0
                        } else {
                            false
                        }

                        // Only animate to if the map is not at the address center and zoom, and if we have an address to go to
                        if (!isAtFilterSearchCenter && (address.lat != null) && (address.long != null)) {
                            // Point.fromLngLat takes longitude first. The zoom is set to 11 to
                            // match the centred check above.
                            val options = CameraOptions.Builder().center(
                                Point.fromLngLat(
                                    address.long!!,
                                    address.lat!!
                                )
                            ).zoom(11.0).build()

                            mapboxMap.easeTo(options)
                        }
                    }
                }
            }
        }
    }
}
