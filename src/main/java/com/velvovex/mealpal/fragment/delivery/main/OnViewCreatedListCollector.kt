/*
 * Passes the schedules list from each State to the downstream collector.
 */
package com.velvovex.mealpal.fragment.delivery.main

import com.velvovex.mealpal.model.MapSchedule
import com.velvovex.mealpal.viewmodel.MenuViewModel
import kotlinx.coroutines.flow.FlowCollector

class OnViewCreatedListCollector(
    private val collector: FlowCollector<List<MapSchedule>>
) : FlowCollector<MenuViewModel.State> {
    override suspend fun emit(value: MenuViewModel.State) {
        val state = value
        val schedules = state.schedules()
        // States whose schedules() is null are dropped without emitting, but an empty non-null
        // list is still passed on.
        if (schedules != null) {
            collector.emit(schedules)
        }
    }
}
