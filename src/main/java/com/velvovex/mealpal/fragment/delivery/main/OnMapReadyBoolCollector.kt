/*
 * Turns each Schedules value from upstream into a Boolean for the downstream collector: true when
 * its cropped list has entries, false when it is empty.
 */
package com.velvovex.mealpal.fragment.delivery.main

import com.velvovex.mealpal.viewmodel.MenuViewModel
import kotlinx.coroutines.flow.FlowCollector

class OnMapReadyBoolCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<MenuViewModel.Schedules> {
    override suspend fun emit(value: MenuViewModel.Schedules) {
        val schedules = value
        collector.emit(schedules.cropped.isNotEmpty())
    }
}
