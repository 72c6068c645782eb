/*
 * Backs a filter and search screen: it loads saved filter preferences and the last query from a
 * FilterRepository, lets click handlers edit a draft copy held in a state flow, and writes that
 * draft back only when applyChanges runs. One-shot navigation events go out through a channel, and
 * SearchResultsFlow fetches results from the search text.
 */
package com.velvovex.mealpal.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.ProductType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class FilterViewModel : ViewModel() {

    sealed class Navigation {
        object Finish : Navigation()
        class MoveToSchedule(val result: SearchResult) : Navigation()
        object AskAboutFavorites : Navigation()
        object SearchWasEnded : Navigation()
    }

    data class SearchResult(
        val searchText: String,
        val restaurantName: String,
        val mealName: String?,
        val scheduleId: String
    )

    data class Preferences(
        val credits: List<Int>,
        val cuisines: List<Pair<String, String>>,
        val isVegetarian: Boolean,
        val isHealthy: Boolean,
        val onlyForFavoriteRestaurants: Boolean,
        val showSoldOutMeals: Boolean,
        val showReservedByCoworkers: Boolean,
        val productType: ProductType
    )

    val repository: FilterRepository = FilterRepositoryImplementation()

    /**
     * A rendezvous channel, so each send suspends inside its launched coroutine until the screen
     * collects the event, and each event reaches a single collector instead of being replayed.
     */
    private val _navigation = Channel<Navigation>()

    val navigation = _navigation.receiveAsFlow()

    val availableCuisines = MPApp.app.filterManager.cuisineOptions

    val availableCredits = repository.cityCredits

    /**
     * Draft preferences, seeded once from the repository; every toggle below replaces the whole
     * value with a copy, so collectors of preferencesState see each change.
     */
    private val _preferences: MutableStateFlow<Preferences> = MutableStateFlow(repository.preferences)

    val preferencesState: StateFlow<Preferences> = _preferences.asStateFlow()

    val preferences: MutableStateFlow<Preferences> get() = _preferences

    /**
     * Valid when between one and all offered cuisines are chosen; like creditsValid and
     * hasExtraFilters, it is computed once from the preferences loaded at construction and is not
     * recomputed by the handlers here.
     */
    val cuisinesValid: MutableStateFlow<Boolean> = MutableStateFlow(
        1 <= preferencesState.value.cuisines.size && preferencesState.value.cuisines.size <= availableCuisines.size
    )

    val isVegetarian: MutableStateFlow<Boolean> = MutableStateFlow( _preferences.value.isVegetarian)

    val hasExtraFilters: MutableStateFlow<Boolean> = MutableStateFlow(
        preferencesState.value.showReservedByCoworkers
                || preferencesState.value.showSoldOutMeals
                || preferencesState.value.onlyForFavoriteRestaurants
    )

    val creditsValid: MutableStateFlow<Boolean> = MutableStateFlow(
        1 <= preferencesState.value.credits.size && preferencesState.value.credits.size <= availableCredits.size
    )

    val isFilterAvailable = repository.isSelectedProductEligible

    val searchText: MutableStateFlow<String> = MutableStateFlow(repository.searchQuery)

    /**
     * Passes this view model so results are fetched through its repository whenever searchText
     * changes.
     */
    val searchResults: SearchResultsFlow = SearchResultsFlow(searchText, this)

    val recentSearches = repository.searchQueriesFlow

    fun applyChanges() {
        viewModelScope.launch {
            // Saves first, then sends Finish, so the screen closes only after the repository holds
            // the new draft and query.
            repository.applyPreferences(_preferences.value, searchText.value)
            _navigation.send(Navigation.Finish)
        }
    }

    fun onCancelClick() {
        viewModelScope.launch {
            _navigation.send(Navigation.Finish)
        }
    }

    fun onFavoriteClick() {
        viewModelScope.launch {
            val new = !_preferences.value.onlyForFavoriteRestaurants
            _preferences.value = _preferences.value.copy(onlyForFavoriteRestaurants = new)
            // Only switching the filter on while there are no favorites prompts the user;
            // dropFavorite switches it back off.
            if (new && !repository.hasFavoriteRestaurants()) {
                _navigation.send(Navigation.AskAboutFavorites)
            }
        }
    }

    fun onHealthyClick() {
        viewModelScope.launch {
            _preferences.value = _preferences.value.copy(isHealthy = !_preferences.value.isHealthy)
        }
    }

    fun onResetClick() {
        viewModelScope.launch {
            // Clears every filter but keeps the product type; the reset goes straight to the
            // repository with an empty query, while the draft in _preferences stays unchanged.
            val preferences = Preferences(
                emptyList(), emptyList(),
                false, false, false, false, false,
                productType = _preferences.value.productType
            )
            repository.applyPreferences(preferences, "")
            _navigation.send(Navigation.Finish)
        }
    }

    fun onSoldOutClick() {
        viewModelScope.launch {
            _preferences.value = _preferences.value.copy(showSoldOutMeals = !_preferences.value.showSoldOutMeals)
        }
    }

    fun onVegetarianClick() {
        viewModelScope.launch {
            _preferences.value = _preferences.value.copy(isVegetarian = !_preferences.value.isVegetarian)
        }
    }

    fun selectCredit(credit: Int) {
        viewModelScope.launch {
            val oldCredits = _preferences.value.credits
            // Toggles membership: an existing credit is removed and a new one goes to the front,
            // so with [3, 5] choosing 4 gives [4, 3, 5], and choosing 3 then gives [4, 5].
            val newCredits = if (oldCredits.contains(credit)) {
                oldCredits - credit
            } else {
                listOf(credit) + oldCredits
            }
            _preferences.value = _preferences.value.copy(credits = newCredits)
        }
    }

    fun selectResult(searchResult: SearchResult) {
        viewModelScope.launch {
            _navigation.send(Navigation.MoveToSchedule(searchResult))
        }
    }

    fun toggleCoworkersSharing() {
        viewModelScope.launch {
            _preferences.value = _preferences.value.copy(showReservedByCoworkers = !_preferences.value.showReservedByCoworkers)
        }
    }

    /**
     * Returns the launched Job; a blank query, empty or only whitespace, still updates searchText
     * and also signals that searching has ended.
     */
    fun updateSearchText(newQuery: String) = viewModelScope.launch {
        searchText.value = newQuery
        if (newQuery.isBlank()) {
            _navigation.send(Navigation.SearchWasEnded)
        }
    }

    fun dropFavorite() {
        viewModelScope.launch {
            _preferences.value = _preferences.value.copy(onlyForFavoriteRestaurants = false)
        }
    }

    /**
     * Suspends until the repository has recorded the query.
     */
    suspend fun storeSearchResult(value: String) {
        coroutineScope {
            repository.addSearchQuery(value)
        }
    }

}
