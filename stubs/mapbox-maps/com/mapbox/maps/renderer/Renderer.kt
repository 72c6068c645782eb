// Stand-in for the Mapbox Maps SDK, written from this app's calls: renderer types that the app's
// merged callback class names. There is no renderer behind the stand-in, so the callback does nothing.
package com.mapbox.maps.renderer

import com.mapbox.maps.MapView

class MapboxRenderer {
    companion object {
        fun a(listener: MapView.OnSnapshotReady, renderer: MapboxRenderer) = Unit
    }
}

class RendererError

interface RendererSetupErrorListener
