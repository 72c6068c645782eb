/*
 * Runs a step-by-step flow for changing a reservation's pickup time. Each State subclass does one
 * step in process() and returns a Result describing what to show or ask next. Results carry the
 * data needed to build the following State, such as the loaded reservation. Initial loads the
 * reservation and decides whether someone else must approve first. ReadyToSelect sends the chosen
 * time and then hands control to ChangePickupStatusCase, whose later steps are wrapped by
 * StateFromStatus.
 */
package com.velvovex.mealpal.changereservation.cases

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.domain.CartDeliveryOrders
import com.velvovex.mealpal.domain.DeliverySchedule
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.manager.PlannerUtils
import com.velvovex.mealpal.utils.suspendCall
import com.velvovex.mealpal.workpals.models.PickupMethod
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ChangePickupTimeCase {
    sealed class State {
        class Initial(private val reservationId: String): State() {
            override suspend fun process(): Result {
                // A reservation that cannot be loaded throws here, whereas ReadyToSelect falls
                // back to the reservation it already holds.
                val fetchedReservation = PlannerUtils.fetchReservation(reservationId)
                    ?: throw IllegalStateException()
                // The deadline is checked first, so a late change never reaches the approval or
                // time selection results.
                if (fetchedReservation.tooLateToChange()) return Result.TooLateToChange()

                // A branch yields null when no other person is involved, and the elvis below turns
                // that into NeedSelectTime. For example, PickupForOthers with an empty recipient
                // list goes straight to time selection.
                val result = when (fetchedReservation.pickupMethod) {
                    PickupMethod.PickupForOthers -> {
                        val recipients = fetchedReservation.reservationRecipients
                            ?.takeIf { it.isNotEmpty() }
                            ?.map { it.name }

                        if (recipients != null) {
                            Result.NeedApproveChange(fetchedReservation, recipients)
                        } else {
                            null
                        }
                    }
                    PickupMethod.LookingForPickUp,
                    PickupMethod.FlexibleLookingForPickup -> {
                        val name = fetchedReservation.pickupIntentOwner?.name

                        if (name != null) {
                            Result.NeedApproveCancelPickup(fetchedReservation, name)
                        } else {
                            null
                        }
                    }
                    PickupMethod.PickupForMyself -> null
                } ?: Result.NeedSelectTime(fetchedReservation)

                return result
            }
        }

        class ChangeApproved(
            private val reservation: Reservation
        ): State() {
            /**
             * Reached after approval is given, so Initial's checks are not repeated and the result
             * is time selection.
             */
            override suspend fun process() = Result.NeedSelectTime(reservation)
        }

        class ChangeUnapproved: State() {
            override suspend fun process() = Result.ChangeUnapproved()
        }

        class ReadyToSelect(
            private val reservation: Reservation,
            private val selectedTime: String
        ): State() {
            override suspend fun process(): Result {
                // Delivery reservations are changed through a delivery order holding a single
                // schedule entry, keyed by reservation.id with the total quantity. Other
                // reservations use updatePickupTime with the reservation ID.
                val call = if (reservation.for_delivery) {
                    MPApp.instance.plannerManager.updateDeliveryOrders(
                        reservation.reservationId,
                        CartDeliveryOrders(null, null, null, listOf(
                            DeliverySchedule(
                                schedule_id = reservation.id,
                                quantity = reservation.totalQuantity,
                                pickup_time = selectedTime
                            )
                        ), SourceAttributes(SourceAttributes.Location.CART), null, null)
                    )
                } else {
                    MPApp.instance.plannerManager.updatePickupTime(
                        reservation.reservationId,
                        selectedTime
                    )
                }

                // The request is awaited before the reservation is reloaded below.
                suspendCall { call }

                // Reload the reservation so the pickup status flow continues with its current pickup method
                val refetchedReservation = PlannerUtils.fetchReservation(reservation.id)
                    ?: return Result.ChangeSuccess(reservation)
                // If the reload returns null, the flow has already ended with ChangeSuccess for
                // the old reservation. Otherwise the status flow starts with firstChange false and
                // skipChange true, using the refetched pickup method.
                val nextCmd = ChangePickupStatusCase.State.NewPickupMethod(
                    ChangePickupStatusCase.StateData(
                        reservation = refetchedReservation,
                        firstChange = false,
                        skipChange = true
                    ),
                    refetchedReservation.pickupMethod
                )
                // The reservation is read back from the command's state data, so it is the
                // refetched one.
                return Result.FromPickupStatus(nextCmd.state.reservation, nextCmd.process())
            }
        }

        class ChangeStatusEnded(private val reservation: Reservation): State() {
            override suspend fun process() = Result.ChangeSuccess(reservation)
        }

        class StateFromStatus(
            private val reservation: Reservation,
            private val statusState: ChangePickupStatusCase.State
        ): State() {
            /**
             * Runs one step of the status flow and pairs its result with this reservation.
             */
            override suspend fun process() = Result.FromPickupStatus(reservation, statusState.process())
        }

        abstract suspend fun process(): Result
    }

    sealed class Result {
        class TooLateToChange: Result()
        class ChangeUnapproved: Result()
        class FromPickupStatus(
            val reservation: Reservation,
            val result: ChangePickupStatusCase.Result
        ): Result()
        class NeedSelectTime(val reservation: Reservation): Result() {
            companion object {
                /**
                 * The pattern letter k gives hours 1 to 24, so five minutes past midnight formats
                 * as "24:05".
                 */
                fun formatTime(timeZoneId: String?, timeInMillis: Long): String {
                    val timeFormat = SimpleDateFormat(
                        "k:mm",
                        Locale
                            .getDefault()
                    )
                    // If the lookup throws, for example on a null ID, the formatter keeps the
                    // default zone. An unrecognized ID yields GMT rather than an error.
                    val timeZone = runCatching { TimeZone.getTimeZone(timeZoneId) }.getOrNull()
                    if (timeZone != null) timeFormat.timeZone = timeZone

                    return timeFormat.format(Date(timeInMillis))
                }
            }
        }
        class NeedApproveChange(
            val reservation: Reservation,
            val recipients: List<String>
        ): Result()
        class NeedApproveCancelPickup(
            val reservation: Reservation,
            val ownerName: String
        ): Result()

        /**
         * Returned both by ChangeStatusEnded and when the reservation cannot be reloaded after an
         * update.
         */
        class ChangeSuccess(val reservation: Reservation): Result()
    }
}
