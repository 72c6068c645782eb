// Stand-in for the Mapbox Maps SDK (common), written from this app's calls: location types and
// SDK-internal callback bodies that the app's merged callback classes name. The stand-in tracks no
// location, so the bodies do nothing and Google location services count as absent.
package com.mapbox.common.location

class LocationError

class LiveTrackingState

interface LiveTrackingClient

fun interface LocationClientStartStopCallback {
    fun run(error: LocationError)
}

object BaseLiveTrackingClient {
    fun a(error: LocationError) = Unit
    fun b(error: LocationError) = Unit
    fun c(observerEntry: MutableMap.MutableEntry<*, *>, state: LiveTrackingState) = Unit
}

object AndroidLiveTrackingClient {
    fun e(error: LocationError) = Unit
}

class GoogleLiveTrackingClient {
    companion object {
        fun interface ResolveSkipInvalidVersion {
            fun invoke(): Boolean
        }

        fun g(): Boolean = false
        fun i(error: LocationError) = Unit
    }
}

object LocationServiceImpl {
    fun b(error: LocationError) = Unit
}
