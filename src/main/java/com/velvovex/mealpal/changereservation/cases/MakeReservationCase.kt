/*
 * Runs one attempt at making a meal reservation as a small state machine in which each State's
 * process() returns a Result. Initial checks the status of the user from a_2.i() and either sends
 * certain statuses to marketplace checkout or login, or reserves through PlannerUtils and then
 * looks up the new reservation. A failed reservation becomes Result.Error, and toRenewal can turn
 * it into a Renewal state. Renewal renews the subscription and then reruns Initial, so a caller
 * can keep processing until no next state is returned.
 */
package com.velvovex.mealpal.changereservation.cases

import com.mapbox.maps.plugin.annotation.generated.a_2
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.response.ApiReservationResponse
import com.velvovex.mealpal.domain.CartDeliveryOrders
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.manager.PlannerUtils

object MakeReservationCase {

    sealed class Result {
        class MarketplaceLogin(val scheduleId: String, val pickupTime: String, val quantity: Int) : Result()
        class MarketplaceCheckout(val scheduleId: String, val pickupTime: String, val quantity: Int) : Result()
        class Response(val reservation: Reservation) : Result()
        class Error(
            val renewable: Boolean,
            val productType: ProductType,
            val orders: CartDeliveryOrders,
            val error: ApiReservationResponse
        ) : Result() {
            /**
             * Builds the next state from the same product type, renewable flag and orders when
             * renewal is true; otherwise it returns null and the flow stops.
             */
            fun toRenewal(renewal: Boolean) =
                if (renewal) {
                    State.Renewal(productType, renewable, orders)
                } else {
                    null
                }
        }
    }

    sealed class State {
        abstract suspend fun process(): Result

        class Initial(private val renewable: Boolean, private val cartDeliveryOrders: CartDeliveryOrders) : State() {
            override suspend fun process(): Result {
                val user = a_2.i()
                // Only the first schedule drives the status routing and the final lookup, and
                // first() throws if schedules is empty.
                val schedule = cartDeliveryOrders.schedules.first()
                // Some user statuses are sent to the marketplace login or checkout instead of reserving directly
                when (user?.status) {
                    1 -> {
                        // A null city or flag counts as disabled here, so status 1 without the
                        // marketplace enabled throws instead of going to checkout.
                        if (user.city?.lunchMarketplace != true) {
                            throw IllegalStateException()
                        }
                        // pickup_time!! throws when the schedule has no pickup time, in this
                        // branch and in the two below.
                        return Result.MarketplaceCheckout(schedule.schedule_id, schedule.pickup_time!!, schedule.quantity)
                    }
                    7, 8, 9 ->
                        return Result.MarketplaceCheckout(schedule.schedule_id, schedule.pickup_time!!, schedule.quantity)
                    -1 ->
                        return Result.MarketplaceLogin(schedule.schedule_id, schedule.pickup_time!!, schedule.quantity)
                    else -> {
                    }
                }

                val result = PlannerUtils.reserveSchedule(MPApp.app.plannerManager, renewable, cartDeliveryOrders)
                if (result is PlannerUtils.Result.Error) {
                    return Result.Error(
                        renewable,
                        MPApp.app.filterManager.filterFlow.value.selectedProduct,
                        cartDeliveryOrders,
                        result.response
                    )
                }

                // A failed fetch becomes null and ends in the IllegalStateException below, just
                // like a missing match; a match needs the same id as the schedule and a null
                // isFitness.
                val reservation = runCatching { MPApp.app.identityManager.fetchReservations() }
                    .getOrNull()
                    ?.firstOrNull { it.id == schedule.schedule_id && it.isFitness == null }
                return if (reservation != null) {
                    Result.Response(reservation)
                } else {
                    throw IllegalStateException()
                }
            }
        }

        class Renewal(
            private val productType: ProductType,
            private val renewable: Boolean,
            private val cartDeliveryOrders: CartDeliveryOrders
        ) : State() {
            override suspend fun process(): Result {
                MPApp.app.api.service.renewalSubscription(productType.type)
                // Runs the whole status check and reservation again with the same arguments, so a
                // second failure can lead to another Renewal.
                return Initial(renewable, cartDeliveryOrders).process()
            }
        }
    }
}
