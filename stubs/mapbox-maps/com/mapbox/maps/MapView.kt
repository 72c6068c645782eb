// Stand-in for the Mapbox Maps SDK, written from this app's calls: a plain FrameLayout that draws
// nothing (layout attributes are ignored), holds the map state and the plugin settings, and passes a
// tap on it to the map click listeners.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.maps.plugin.attribution.AttributionPlugin
import com.mapbox.maps.plugin.compass.CompassPlugin
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.logo.LogoPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin

class MapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val mapboxMap = MapboxMap(this)

    internal val gesturesPlugin = GesturesPlugin()
    internal val logoPlugin = LogoPlugin()
    internal val attributionPlugin = AttributionPlugin()
    internal val compassPlugin = CompassPlugin()
    internal val scaleBarPlugin = ScaleBarPlugin()

    fun getMapboxMap(): MapboxMap = mapboxMap

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) mapboxMap.click(event.x, event.y)
        return true
    }
}
