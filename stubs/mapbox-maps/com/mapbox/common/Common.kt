// Stand-in for the Mapbox Maps SDK (common), written from this app's calls: types and SDK-internal
// callback bodies that the app's merged callback classes name. Nothing runs behind the stand-in
// (no lifecycle monitor, events service or telemetry), so the bodies do nothing.
package com.mapbox.common

import com.mapbox.bindgen.Expected

class LifecycleState

object LifecycleMonitorAndroid {
    fun d(observerEntry: Map.Entry<*, *>, state: LifecycleState) = Unit
}

interface BatteryMonitorObserver

class MovementInfo

interface MovementModeObserver

class EventsServiceError

fun interface EventsServiceResponseCallback {
    fun run(error: EventsServiceError)
}

fun interface TelemetryUtilsResponseCallback {
    fun run(error: EventsServiceError)
}

fun interface FlushOperationResultCallback {
    fun run(result: Expected<*, *>)
}
