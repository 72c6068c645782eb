// Stand-in for the Mapbox Maps SDK, written from this app's calls: the setting for the scale bar, which is
// kept but shows nothing.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin internal constructor() {
    var enabled = true
}

val MapView.scalebar: ScaleBarPlugin
    get() = scaleBarPlugin
