/*
 * Callback that opens the meal details screen for a reservation, tagging the map as its source.
 */
package com.velvovex.mealpal.fragment.delivery.main

import com.velvovex.mealpal.activity.MealDetailsActivity
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.domain.Reservation

internal class UpdateStickyAction(private val fragment: MapFragment) : (Reservation) -> Unit {

    override fun invoke(reservation: Reservation) {
        // requireActivity throws if the fragment is detached when this runs.
        MealDetailsActivity.start(
            reservation.id,
            SourceAttributes.Location.MAP,
            fragment.requireActivity()
        )
    }
}
