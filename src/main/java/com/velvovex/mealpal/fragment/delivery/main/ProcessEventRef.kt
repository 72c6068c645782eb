/*
 * Suspend function object bound to a MapFragment that handles view-model events.
 */
package com.velvovex.mealpal.fragment.delivery.main

import com.velvovex.mealpal.viewmodel.MenuViewModel

class ProcessEventRef(
    private val receiver: MapFragment
) : suspend (MenuViewModel.Event) -> Unit {
    override suspend fun invoke(value: MenuViewModel.Event) {
        val event: MenuViewModel.Event = value
        // Only MoveTo events act, moving the fragment's map camera to the event's lat and lng;
        // every other event is ignored.
        if (event is MenuViewModel.Event.MoveTo) {
            receiver.mapHelper.moveCamera(event.lat, event.lng, null, null, true)
        }
    }
}
