package app.map.listeners

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

/**
 * Hides the "poi-label" layer that the Mapbox style shows by default.
 */
class PoiLabelHidingStyleListener : Style.OnStyleLoaded {
    /**
     * Runs on each style load; if the style has no "poi-label" layer, nothing happens.
     */
    override fun onStyleLoaded(it: Style) { it.getLayer("poi-label")?.visibility(Visibility.NONE) }

}
