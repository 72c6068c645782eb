// Stand-in for the Mapbox Maps SDK (common), written from this app's calls: location engine types
// and callback bodies that the app's merged callback class names. The stand-in tracks no location,
// so the bodies do nothing.
package com.mapbox.common.location.compat

import com.mapbox.common.location.LiveTrackingClient
import com.mapbox.common.location.LocationError

interface LocationEngineCallback

class LocationEngineImpl {
    companion object {
        fun a(engine: LocationEngineImpl, client: LiveTrackingClient) = Unit
        fun b(callback: LocationEngineCallback, error: LocationError) = Unit
        fun d(error: LocationError) = Unit
    }
}

object `LocationEngineImpl$liveTrackingObserver$1` {
    fun a(engine: LocationEngineImpl, updates: List<*>) = Unit
    fun b(engine: LocationEngineImpl, error: LocationError) = Unit
}
