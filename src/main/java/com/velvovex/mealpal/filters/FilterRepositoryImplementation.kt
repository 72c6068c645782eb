/*
 * Implements the filter repository on state held by the app's filter manager and the current user.
 * Saved queries are stored in shared preferences as newline-joined text and mirrored in a state
 * flow. When preferences are applied, choosing every option is stored as an empty list.
 */
package com.velvovex.mealpal.filters

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.manager.putOrRemove
import com.velvovex.mealpal.service.identity.IdentityUtils
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow

class FilterRepositoryImplementation : FilterRepository {
    override fun hasFavoriteRestaurants(): Boolean {
        // True only when a user exists and has at least one favorite restaurant id. A null user or
        // a null list gives false.
        return MPApp.currentUser()?.favoriteRestaurantsIds?.isNotEmpty() == true
    }

    override suspend fun addSearchQuery(query: String) {
        val filterManager = MPApp.app.filterManager
        if (!query.isBlank()) {
            val queries = filterManager.prefsManager.searchQueries.value
            // A query already saved in any letter case is skipped, so the list holds no
            // case-insensitive duplicates.
            if (queries.none { it.equals(query, true) }) {
                val sharedPrefsManager = filterManager.prefsManager
                // Only the three most recent queries are kept
                val updated = if (queries.size == 3) {
                    // Example: with [a, b, c] and query d, the oldest entry, a, is dropped, giving
                    // [b, c, d].
                    queries.minus(queries.first()) + listOf(query)
                } else {
                    queries + listOf(query)
                }
                // Stored as one newline-joined string. Then the state flow is set, so observers
                // see the same list.
                sharedPrefsManager.preferences.putOrRemove("SEARCH_QUERIES", updated.joinToString("\n"))
                sharedPrefsManager.searchQueriesState.value = updated
            }
        }
    }

    override suspend fun applyPreferences(preferences: FilterViewModel.Preferences, query: String) {
        // A selection whose size equals the number of city credits or cuisine options is stored as
        // an empty list. The counts are compared, not the contents.
        val of = MPApp.app.filterManager.filterFlow.value.copy(
            credits = if (preferences.credits.count() == cityCredits.count()) mutableListOf() else preferences.credits.toMutableList(),
            cuisines = if (preferences.cuisines.count() == MPApp.app.filterManager.cuisineOptions.count()) {
                mutableListOf()
            } else {
                // Only the first element of each cuisine pair is saved. The preferences getter
                // maps it back to the full option.
                preferences.cuisines.map { it.first }.toMutableList()
            },
            favoritesOnly = preferences.onlyForFavoriteRestaurants,
            healthyOnly = preferences.isHealthy,
            vegetarianOnly = preferences.isVegetarian,
            soldOutMeals = preferences.showSoldOutMeals,
            coworkerMeals = preferences.showReservedByCoworkers
        )
        MPApp.app.filterManager.queryFlow.value = query
        MPApp.app.filterManager.saveFilter(of)
    }

    override suspend fun searchMeals(query: String): List<FilterViewModel.SearchResult> {
        if (query.isBlank()) {
            return emptyList()
        }
        // Each match becomes a result that holds the query, the restaurant name, the schedule id
        // and the meal name, or an empty string when there is no meal.
        return MPApp.app.filterManager.searchMatches(query, MPApp.app.filterManager.filterFlow.value, true).map {
            FilterViewModel.SearchResult(query, it.restaurant.name, it.schedule.meal?.name ?: "", it.schedule.id)
        }
    }

    override val cityCredits: List<Int>
        get() {
            val inventoryManager = MPApp.app.filterManager
            // The filter's city code comes first and the current user's city is the fallback. A
            // null or unlisted code uses the default range.
            val cityCode = inventoryManager.filterFlow.value.cityCode ?: inventoryManager.identityManager.currentUser?.city?.cityCode
            // Uppercased with the root locale, so "nyc" and "NYC" match the same way on any device
            // locale.
            val credits = when(cityCode?.uppercase(Locale.ROOT)) {
                "NYC" -> FilterManager.queryLengthRange
                "SGP" -> FilterManager.wordLengthRange
                else -> FilterManager.nameLengthRange
            }
            return credits.toList()
        }
    override val preferences: FilterViewModel.Preferences
        get() {
            val filter = MPApp.app.filterManager.filterFlow.value
            val cuisinesOptions = MPApp.app.filterManager.cuisineOptions
            // Stored cuisine keys with no matching option are dropped.
            return FilterViewModel.Preferences(
                filter.credits,
                filter.cuisines.mapNotNull { cuisine -> cuisinesOptions.firstOrNull { it.first == cuisine } },
                filter.vegetarianOnly,
                filter.healthyOnly,
                filter.favoritesOnly,
                filter.soldOutMeals,
                filter.coworkerMeals,
                filter.selectedProduct
            )
        }
    override val searchQueriesFlow: StateFlow<List<String>>
        get() {
            return MPApp.app.filterManager.favoriteIdsFlow
        }
    override val searchQuery: String
        get() {
            return MPApp.app.filterManager.queryFlow.value
        }
    override val isSelectedProductEligible: Boolean
        get() {
            return IdentityUtils.isWorkpalsEnabled(MPApp.app.filterManager.filterFlow.value.selectedProduct)
        }

}
