/*
 * Turns each search string from the upstream flow into a list of meal results through the view
 * model's repository, emitting one list per query it receives.
 */
package com.velvovex.mealpal.filters

import com.velvovex.mealpal.filters.FilterViewModel.SearchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchResultsFlow(
    private val upstream: Flow<String>,
    private val viewModel: FilterViewModel
) : Flow<List<SearchResult>> {
    override suspend fun collect(collector: FlowCollector<List<SearchResult>>) {
        upstream.collect { queryString ->
            collector.emit(viewModel.repository.searchMeals(queryString))
        }
    }
}
