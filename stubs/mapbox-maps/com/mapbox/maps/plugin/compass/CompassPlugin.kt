// Stand-in for the Mapbox Maps SDK, written from this app's calls: the setting for the compass, which is
// kept but shows nothing.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

class CompassPlugin internal constructor() {
    var enabled = true
}

val MapView.compass: CompassPlugin
    get() = compassPlugin
