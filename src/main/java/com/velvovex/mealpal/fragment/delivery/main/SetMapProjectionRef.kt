/*
 * Suspend function object that stores a new map rectangle on a MenuViewModel and then calls
 * cropAndShowSchedules.
 */
package com.velvovex.mealpal.fragment.delivery.main

import com.velvovex.mealpal.utils.MapRect
import com.velvovex.mealpal.viewmodel.MenuViewModel

class SetMapProjectionRef(
    private val receiver: MenuViewModel
) : suspend (MapRect) -> Unit {
    override suspend fun invoke(value: MapRect) {
        val rect: MapRect = value
        receiver.mapBoundaries = rect
        // The rectangle is also saved under "boundaries" in the SavedStateHandle; cropping is
        // called only after both writes.
        receiver.savedStateHandle["boundaries"] = rect
        receiver.cropAndShowSchedules()
    }
}
