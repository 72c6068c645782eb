/*
 * Wraps a domain schedule with its restaurant, price, inventory and user data. From these it
 * derives the values the map needs: coordinates, stock count, reservation state, coworkers and
 * recommendation.
 */
package com.velvovex.mealpal.model

import com.google.android.gms.maps.model.LatLng
import com.velvovex.mealpal.api.response.WorkspaceMenu
import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.domain.MenuInventory
import com.velvovex.mealpal.domain.MenuPurchasePrice
import com.velvovex.mealpal.domain.Restaurant
import com.velvovex.mealpal.domain.Schedule
import com.velvovex.mealpal.manager.RecommendationManager
import com.velvovex.mealpal.workpals.CoworkersManager

class MapSchedule(
    val schedule: Schedule,
    val restaurant: Restaurant,
    val price: MenuPurchasePrice?,
    val inventory: MenuInventory?,
    val kitchenModeNow: Boolean,
    val userSchedules: Set<String>,
    val filter: Filter
) {
    val coordinates: LatLng? by lazy {
        restaurant.coordinates?.let {
            // A coordinate that fails to parse or equals 0.0 counts as missing, so latitude "0"
            // with any longitude gives null coordinates.
            val lat = it.latitude?.toDoubleOrNull()?.takeIf { value -> value != 0.0 }
            val long = it.longitude?.toDoubleOrNull()?.takeIf { value -> value != 0.0 }
            if (lat == null || long == null) null else LatLng(lat, long)
        }
    }
    val inventoryCount = inventory?.amount(kitchenModeNow) ?: 0
    val reserved = userSchedules.contains(schedule.id)
    val workpals: List<WorkspaceMenu.ReservationGroup> =
        CoworkersManager.getInstance().getCoworkersForSchedule(schedule.id).orEmpty()
    /**
     * Computed on first read. It is null when there is no menu for the filter or this schedule is
     * absent from it, otherwise Loved or Recommended.
     */
    val recommended by lazy {
        RecommendationManager.instance.getMenu(filter)?.recommendedSchedules?.find {
            it.id == schedule.id
        }?.let {
            if (it.mealRecommendation.isLoved()) {
                Recommendation.Loved
            } else {
                Recommendation.Recommended
            }
        }
    }

    enum class Recommendation {
        Recommended,
        Loved
    }
}
