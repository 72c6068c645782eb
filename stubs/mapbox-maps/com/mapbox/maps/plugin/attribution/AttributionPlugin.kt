// Stand-in for the Mapbox Maps SDK, written from this app's calls: the setting for the attribution button, which is
// kept but shows nothing.
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView

class AttributionPlugin internal constructor() {
    var enabled = true
}

val MapView.attribution: AttributionPlugin
    get() = attributionPlugin
