/*
 * Backs the reservations screen with the API and identity manager taken from the app component.
 * Properties are a snapshot of the current user and tag state, and upcoming reservations come from
 * the identity manager. History is fetched page by page: late-canceled orders are split in two,
 * and fitness orders are merged into the re-sorted first page.
 */
package com.velvovex.mealpal.myreservations

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.domain.DeliveryReservation
import com.velvovex.mealpal.domain.OrderStatus
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.Localization

class MyReservationsRepositoryImplementation : MyReservationsRepository {

    val api: MealPalApi = MPApp.getOrBuildAppComponent().getMealPalApi()
    val identityManager: IdentityManager = MPApp.getOrBuildAppComponent().getIdentityManager()

    override fun buildProperties(): MyReservationsViewModel.Properties {
        // A workpals flag is true only when the tag value is exactly true, so a null value counts
        // as false.
        return MyReservationsViewModel.Properties(
            countryCode = identityManager.currentUser?.city?.countryCode,
            lunchWorkpalsEnabled = identityManager.lunchTags.value.workpalsEnabled == true,
            dinnerWorkpalsEnabled = identityManager.dinnerTags.value.workpalsEnabled == true,
            userId = identityManager.currentUser?.id,
            workspaceAddress = identityManager.currentUser?.workspace?.address?.address,
            timeNowInMills = System.currentTimeMillis()
        )
    }

    override suspend fun getUpcomingReservations(): List<Reservation> {
        return identityManager.fetchReservations()
    }

    /**
     * A null nextLink asks for the first page, and later pages pass the cursor returned with the
     * previous page.
     */
    override suspend fun fetchReservationsHistory(nextLink: String?): DeliveryReservation.Page {
        val orders = mutableListOf<DeliveryReservation>()
        val page = api.service.pastOrders(nextLink)

        // Fitness orders are only added to the first page
        if (nextLink == null) {
            api.service.pastFitnessOrders()?.forEach {
                orders.add(it.toDeliveryReservation())
            }
        }

        page.orders.forEach { reservation ->
            // Late canceled orders are split into a not picked up and a canceled entry
            if ((reservation.lateCanceledQuantity ?: 0) > 0) {
                // Example: quantity 3 at 9 credits with one late cancel costing 2 becomes a
                // canceled entry of quantity 1 at 2 credits and a not-picked-up entry of quantity
                // 2 at 7 credits.
                val canceled = reservation.copy().apply {
                    mealCreditPrice = lateCanceledMealCreditsSpent
                    quantity = lateCanceledQuantity ?: 0
                    status_display_string = OrderStatus.CANCELED.description
                    this.canceled = true
                }

                val notPickedUp = reservation.copy().apply {
                    quantity -= (lateCanceledQuantity ?: 0)
                    status_display_string = OrderStatus.NOT_PICKED_UP.description
                    mealCreditPrice = (mealCreditPrice ?: 0) - (lateCanceledMealCreditsSpent ?: 0)
                }

                // sortByDescending is stable and both entries share a date, so the not-picked-up
                // entry stays ahead of its canceled twin.
                orders.add(notPickedUp)
                orders.add(canceled)
            } else {
                orders.add(reservation)
            }
        }

        // The first page mixes delivery and fitness orders, so sort it by date, newest first
        if (nextLink == null && orders.size > 1) {
            orders.sortByDescending {
                Localization.defaultDateFormat.parse(it.date)
            }
        }

        // Only the orders list is replaced, so the page keeps its other fields, such as the next
        // cursor.
        page.orders = orders
        return page
    }
}
