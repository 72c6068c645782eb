/*
 * Defines the data source for the filter screen. It records and lists search queries, applies
 * preferences with a query, searches meals, and exposes the current credits, preferences, query
 * and product eligibility.
 */
package com.velvovex.mealpal.filters

import kotlinx.coroutines.flow.StateFlow

interface FilterRepository {
    suspend fun addSearchQuery(query: String)
    suspend fun applyPreferences(preferences: FilterViewModel.Preferences, query: String)
    suspend fun searchMeals(query: String): List<FilterViewModel.SearchResult>
    fun hasFavoriteRestaurants(): Boolean
    val cityCredits: List<Int>
    val preferences: FilterViewModel.Preferences
    val searchQueriesFlow: StateFlow<List<String>>
    val searchQuery: String
    val isSelectedProductEligible: Boolean
}
