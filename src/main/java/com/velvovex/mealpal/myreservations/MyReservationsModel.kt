package com.velvovex.mealpal.myreservations

import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.workpals.api.MatchUser

/**
 * Holds data needed to display a single reservation.
 */
data class MyReservationsModel(
    val reservation: Reservation,
    val matches: MatchState,
    val meals: List<Meal>,
    val pickupRecipients: List<String>?
) {

    data class Meal(
        val id: String, val name: String, val count: Int
    )

    /** Distinguish between match not yet loaded (Loading), matched users loaded (Data),
     * and error response for getting matches (Error).
     */
    sealed class MatchState {
        class Loading() : MatchState()
        class Error(e: Throwable) : MatchState()
        class Data(val users: List<MatchUser>) : MatchState()

        /**
         * True only for Data with a non-empty user list. Loading and Error both return false.
         */
        fun hasMatches() = (this as? Data)?.users?.isNotEmpty() ?: false
    }

    /**
     * Delivery reservations show delivery_time. All others show pickup_time.
     */
    val pickupOrDeliveryTime: String
        get() = if (reservation.for_delivery) reservation.delivery_time else reservation.pickup_time
}
