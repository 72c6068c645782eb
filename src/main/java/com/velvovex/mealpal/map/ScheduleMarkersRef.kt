/*
 * Callable entry point that moves marker drawing for a schedule list onto Dispatchers.Default. The
 * caller suspends until drawing and camera cropping finish.
 */
package com.velvovex.mealpal.map

import com.velvovex.mealpal.model.MapSchedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ScheduleMarkersRef(receiver: MapHelper) {
    private val receiver = receiver
    suspend operator fun invoke(list: List<MapSchedule>) {
        withContext(Dispatchers.Default) {
            ScheduleMarkersDrawer(receiver, list).drawScheduleMarkers()
        }
    }
}
