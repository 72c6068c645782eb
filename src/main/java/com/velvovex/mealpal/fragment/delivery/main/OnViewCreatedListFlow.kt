/*
 * Exposes a State flow as a flow of MapSchedule lists; each collect wraps the given collector in
 * OnViewCreatedListCollector and then collects the upstream.
 */
package com.velvovex.mealpal.fragment.delivery.main

import com.velvovex.mealpal.model.MapSchedule
import com.velvovex.mealpal.viewmodel.MenuViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnViewCreatedListFlow(
    private val upstream: Flow<MenuViewModel.State>
) : Flow<List<MapSchedule>> {
    override suspend fun collect(collector: FlowCollector<List<MapSchedule>>) {
        upstream.collect(OnViewCreatedListCollector(collector))
    }
}
