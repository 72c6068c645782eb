/*
 * Sealed navigation events from search: go to a chosen place, to meal details with a scheduleId
 * and source location, or to the current location.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.model.SearchPlace

sealed class SearchEvent {
    class NavToLocation(val searchPlace: SearchPlace) : SearchEvent()
    class NavToMealDetails(
        val scheduleId: String,
        val source: SourceAttributes.Location,
    ) : SearchEvent()

    class NavToCurrentLocation : SearchEvent()
}
