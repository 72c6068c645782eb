package com.velvovex.mealpal.fragment.delivery.main

import com.velvovex.mealpal.model.MapSchedule

class UpdateStickyRef(
    private val receiver: MapFragment
) : suspend (List<MapSchedule>) -> Any {
    /**
     * Returns whatever updateSticky yields, typed as Any to fit the suspend function type.
     */
    override suspend fun invoke(value: List<MapSchedule>): Any {
        return receiver.updateSticky(value)
    }
}
