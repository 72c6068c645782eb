// Stand-in for the Mapbox Maps SDK, written from this app's calls: telemetry callback bodies that the
// app's merged callback class names. The stand-in sends no telemetry, so they do nothing.
package com.mapbox.maps.module.telemetry

import com.mapbox.common.EventsServiceError

object MapTelemetryImpl {
    fun a(error: EventsServiceError) = Unit
    fun b(error: EventsServiceError) = Unit
    fun c(error: EventsServiceError) = Unit
}
