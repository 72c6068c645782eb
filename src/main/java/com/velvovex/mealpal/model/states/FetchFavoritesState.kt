/*
 * Models fetching favorite restaurants: in progress, an error, or success holding a list of
 * restaurant entries from GetRestaurantByIdResponse.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.GetRestaurantByIdResponse

sealed class FetchFavoritesState {
    class InProgress : FetchFavoritesState()
    class Error protected constructor() : FetchFavoritesState() {
        val error: Throwable? = null
    }
    class Success protected constructor() : FetchFavoritesState() {
        val response: List<GetRestaurantByIdResponse.Restaurant>? = null
    }
}
