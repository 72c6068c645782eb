// Stand-in for the Mapbox Maps SDK, written from this app's calls: the setting for the logo, which is
// kept but shows nothing.
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView

class LogoPlugin internal constructor() {
    var enabled = true
}

val MapView.logo: LogoPlugin
    get() = logoPlugin
