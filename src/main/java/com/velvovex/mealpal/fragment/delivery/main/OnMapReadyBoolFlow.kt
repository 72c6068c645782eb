/*
 * Wraps a Schedules flow as a Boolean flow; each collect runs the upstream through an
 * OnMapReadyBoolCollector, so nothing runs until a collector subscribes.
 */
package com.velvovex.mealpal.fragment.delivery.main

import com.velvovex.mealpal.viewmodel.MenuViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnMapReadyBoolFlow(
    private val upstream: Flow<MenuViewModel.Schedules>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(OnMapReadyBoolCollector(collector))
    }
}
