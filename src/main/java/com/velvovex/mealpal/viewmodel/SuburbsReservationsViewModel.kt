/*
 * Groups the user's reservations that match the current filter's date and selected product by
 * restaurant and publishes the groups as LiveData. loadReservationInfos force-unwraps the filter
 * and reservation values held on the app instance, so both must already be set when it is called.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.controller.PickupController
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.domain.ReservationRestaurant

class SuburbsReservationsViewModel : DisposableViewModel() {
    class ReservationInfo(
        val meals: List<Reservation>,
        val restaurant: ReservationRestaurant
    )
    val reservationInfos = MutableLiveData<List<ReservationInfo>>()
    val reservationInfosView = reservationInfos
    lateinit var pickupController: PickupController

    fun loadReservationInfos() {
        val currentFilter = MPApp.instance.filterManager.filterFlow.value!!
        MPApp.instance.identityManager.reservations.value!!.filter {
            currentFilter.date == it.date &&
                    currentFilter.selectedProduct == it.product_offering
        }.groupBy { it.restaurant.id }
            .map {
                // groupBy never makes an empty group, so index 0 always exists, and its restaurant
                // stands for the whole group.
                ReservationInfo(it.value, it.value[0].restaurant)
            }.let {
                reservationInfos.value = it
            }
    }
}
