/*
 * Toggles a restaurant's favorite status by calling the remote service and then mirroring the
 * change in the set reached through a_2.i(), reporting progress through a state flow.
 * favoriteState starts null and moves to InProgress at each toggle. It then ends in Error carrying
 * the thrown value, or in Success carrying the new flag: true after adding, false after removing.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.maps.plugin.annotation.generated.a_2
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.Location
import com.velvovex.mealpal.api.request.FavoriteRestaurantRequest
import com.velvovex.mealpal.model.states.ModifyFavoriteState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FavoritesViewModel : ViewModel() {

    /**
     * Only this class writes the state; callers observe the read-only favoriteState built from it.
     */
    private val modifyFavoriteState = MutableStateFlow<ModifyFavoriteState?>(null)
    val favoriteState = modifyFavoriteState.asStateFlow()

    // Removes the restaurant from the user's favorites if it is one, otherwise adds it.
    fun toggleFavorite(restaurantId: String?, location: Location) {
        // The branch is chosen once, at call time, before the coroutine runs.
        if (isFavorite(restaurantId)) {
            viewModelScope.launch {
                modifyFavoriteState.value = ModifyFavoriteState.InProgress()
                try {
                    // The request is built inside the try, so a null restaurantId makes the !!
                    // throw there and ends in Error instead of crashing.
                    MPApp.app.api.service.removeFavoriteRestaurant(
                        FavoriteRestaurantRequest(
                            restaurantId!!,
                            location.location,
                            "Android 2.9.20.22120"
                        )
                    )
                }catch (t: Throwable){
                    modifyFavoriteState.value = ModifyFavoriteState.Error(t)
                    // Leaving here keeps the local set unchanged whenever the server call throws.
                    return@launch
                }

                // If a_2.i() is null, the local update is skipped but Success is still emitted.
                a_2.i()?.removeFavoriteRestaurant(restaurantId)
                modifyFavoriteState.value = ModifyFavoriteState.Success(false)
            }
        } else {
            viewModelScope.launch {
                modifyFavoriteState.value = ModifyFavoriteState.InProgress()
                try {
                    MPApp.app.api.service.addFavoriteRestaurant(
                        FavoriteRestaurantRequest(
                            restaurantId!!,
                            location.location,
                            "Android 2.9.20.22120"
                        )
                    )
                } catch (t: Throwable){
                    modifyFavoriteState.value = ModifyFavoriteState.Error(t)
                    return@launch
                }

                a_2.i()?.addFavoriteRestaurant(restaurantId)
                modifyFavoriteState.value = ModifyFavoriteState.Success(true)
            }
        }
    }

    companion object {
        @JvmStatic
        fun isFavorite(restaurantId: String?): Boolean = a_2.i()
            ?.favoriteRestaurantsIds
            ?.contains(restaurantId) == true
    }
}
