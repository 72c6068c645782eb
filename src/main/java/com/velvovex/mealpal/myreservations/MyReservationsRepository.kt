/*
 * Data source for the reservations screen: view properties, upcoming reservations, and pages of
 * past orders fetched with a next-link cursor.
 */
package com.velvovex.mealpal.myreservations

import com.velvovex.mealpal.domain.DeliveryReservation
import com.velvovex.mealpal.domain.Reservation

interface MyReservationsRepository {
    fun buildProperties(): MyReservationsViewModel.Properties

    suspend fun getUpcomingReservations(): List<Reservation>

    suspend fun fetchReservationsHistory(nextLink: String?): DeliveryReservation.Page
}
