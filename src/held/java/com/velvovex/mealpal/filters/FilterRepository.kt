package com.velvovex.mealpal.filters

/**
 * Connects the filter screen to the app-wide filter state and the stored search history.
 */
interface FilterRepository {
    suspend fun addSearchQuery(query: String)
    suspend fun applyPreferences(preferences: FilterViewModel.Preferences, query: String)
    suspend fun searchMeals(query: String): List<FilterViewModel.SearchResult>
    fun hasFavoriteRestaurants(): Boolean
}
