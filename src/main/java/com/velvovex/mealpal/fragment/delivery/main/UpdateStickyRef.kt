/*
 * Suspend function object that passes a reservation list to the bound MapFragment's updateSticky
 * and returns that call's result.
 */
package com.velvovex.mealpal.fragment.delivery.main

import com.velvovex.mealpal.domain.Reservation

class UpdateStickyRef(
    private val receiver: MapFragment
) : suspend (List<Reservation>) -> Any {
    override suspend fun invoke(value: List<Reservation>): Any {
        return receiver.updateSticky(value)
    }
}
