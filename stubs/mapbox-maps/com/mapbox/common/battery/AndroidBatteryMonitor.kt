// Stand-in for the Mapbox Maps SDK (common), written from this app's calls: a battery monitor
// callback body that the app's merged callback class names. No battery is monitored, so it does
// nothing.
package com.mapbox.common.battery

import com.mapbox.bindgen.Expected
import com.mapbox.common.BatteryMonitorObserver

object AndroidBatteryMonitor {
    fun a(observer: BatteryMonitorObserver, result: Expected<*, *>) = Unit
}
