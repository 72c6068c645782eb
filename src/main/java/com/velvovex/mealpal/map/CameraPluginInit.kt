/*
 * When invoked on the camera animations plugin, registers a MapListener bound to this helper.
 */
package com.velvovex.mealpal.map

import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin

internal class CameraPluginInit(private val helper: MapHelper) :
    (CameraAnimationsPlugin) -> Unit {
    override fun invoke(plugin: CameraAnimationsPlugin) {
        plugin.addCameraAnimationsLifecycleListener(MapListener(helper))
    }
}
