/*
 * Turns location search text into list rows and keeps only the latest search, because each call
 * cancels the previous job before launching a new one.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.domain.City
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.model.states.SearchEvent
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.utils.SingleLiveEvent
import com.velvovex.mealpal.utils.boldFirstMatch
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

open class SearchViewModel : DisposableViewModel() {

    lateinit var filterManager: FilterManager

    val listItems = MutableLiveData<List<SearchListItem>>()

    var city: City? = null

    val searchEvents = SingleLiveEvent<SearchEvent>()

    private var searchJob: Job? = null

    fun onLocationUpdated(text: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Blank text shows only the CurrentLocation row and returns before filterManager is
            // touched, so this path needs no initialised manager.
            if (text.isBlank()) {
                listItems.value = listOf(CurrentLocation())
                return@launch
            }

            runCatching() {
                filterManager.searchPlaces(
                    city ?: filterManager.currentCity,
                    text,
                    includePlaces = true
                )
            }
                .onFailure { if (isActive) CrashlyticsWrapper.recordException(it); return@launch }
                .getOrThrow()
                .map { LocationListItem(boldFirstMatch(it.name.orEmpty(), text), it) }
                .let { if (isActive) listItems.value = it }
        }
    }
}
