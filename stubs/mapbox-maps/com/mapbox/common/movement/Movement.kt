// Stand-in for the Mapbox Maps SDK (common), written from this app's calls: movement monitor
// callback bodies that the app's merged callback classes name. No movement is monitored, so they
// do nothing.
package com.mapbox.common.movement

import com.mapbox.common.MovementInfo
import com.mapbox.common.MovementModeObserver

object AndroidMovementMonitor {
    fun a(observer: MovementModeObserver, info: MovementInfo) = Unit
}

class GoogleActivityRecognition {
    companion object {
        fun a(tag: String, exception: Exception) = Unit
        fun b(result: Any?, tag: String) = Unit
    }
}
