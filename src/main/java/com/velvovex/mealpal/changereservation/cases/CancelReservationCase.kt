/*
 * Decides step by step how a reservation cancellation proceeds. createInitial wraps the found
 * reservation in State.Initial, and each process call returns a Result naming the prompt or
 * outcome for the caller. Initial checks, in order, whether it is too late to cancel, whether
 * there is an unapproved late cancel, whether there is an unapproved reorder, and whether workpals
 * are involved. A copy of CancellationState with an approval flag set lets a rerun pass the
 * matching check. CancellationApproved does the actual cancel and refreshes reservations.
 */
package com.velvovex.mealpal.changereservation.cases

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.domain.SpendingStrategy
import com.velvovex.mealpal.manager.PlannerUtils
import com.velvovex.mealpal.model.states.CancelScheduleState
import com.velvovex.mealpal.utils.suspendCall
import com.velvovex.mealpal.workpals.CoworkersManager
import com.velvovex.mealpal.workpals.models.PickupMethod

object CancelReservationCase {

    fun createInitial(scheduleId: String, reorder: Boolean): State.Initial {
        // Throws when no reservation matches the schedule id; both approval flags start false, so
        // the first run asks for every confirmation that applies.
        val reservation = PlannerUtils.findReservation(scheduleId) ?: throw IllegalStateException()
        return State.Initial(
            CancellationState(scheduleId, reservation, reorder, false, false)
        )
    }

    /**
     * Data class, so approvals are recorded by copy(); the flags only skip prompts in Initial and
     * never change what is cancelled.
     */
    data class  CancellationState(
        val scheduleId: String,
        val reservation: Reservation,
        val reorder: Boolean,
        val cancellationApproved: Boolean,
        val lateCancelApproved: Boolean
    )

    sealed class Result {

        class  CancelSucceed(val totalQuantity: Int): Result()

        class  TooLateToCancel(val cancelUntil: Long?) : Result()

        class Error(val throwable: Throwable) : Result()

        class ApproveCancellation(
            val state: CancellationState
        ): Result() {
            val reorder = state.reorder
        }

        class  IsLateCancel(
            val state: CancellationState,
            val strategy: SpendingStrategy?
        ) : Result() {
            val reservation = state.reservation
        }

        class  ApproveCancelWithWorkpals(
            val state: CancellationState,
            val workpalNames: List<String>
        ) : Result()

        class ApproveCancelWithOwner(
            val state: CancellationState,
            val ownerName: String
        ) : Result()
    }

    sealed class State {

        abstract suspend fun process(): Result

        class Initial(val state: CancellationState) : State() {
            override suspend fun process(): Result {
                // Checked first because no approval can override it; the deadline is returned so
                // the caller can show it and may be null.
                if (state.reservation.tooLateToChange()) {
                    val cancelUntil = state.reservation.cancelUntilInMills()
                    return Result.TooLateToCancel(cancelUntil)
                }

                // lateCancelApproved only suppresses this prompt; CancellationApproved reads
                // isLateCancel() again itself and passes it to cancelSchedule.
                val isLateCancel = state.reservation.isLateCancel() && !state.lateCancelApproved
                if (isLateCancel) {
                    val user = MPApp.app.identityManager.currentUser
                    // strategy is null when there is no current user; when is exhaustive over
                    // ProductType, so there is no else branch.
                    val strategy = when (state.reservation.product_offering) {
                        ProductType.lunch -> user?.lunchSpendingStrategy
                        ProductType.dinner -> user?.dinnerSpendingStrategy
                    }
                    return Result.IsLateCancel(state, strategy)
                }

                // For example reorder=true with cancellationApproved=false stops here; a
                // non-reorder skips straight to the workpal check.
                val isNotApprovedCancellation = state.reorder && !state.cancellationApproved
                if (isNotApprovedCancellation) {
                    return Result.ApproveCancellation(state)
                }

                val hasWorkpals = CoworkersManager.hasCoworkersAvailable(
                    state.reservation.product_offering,
                    state.reservation.for_delivery
                )

                // A null here means no workpal needs to be told, and it falls back below to a
                // plain ApproveCancellation.
                val result = if (hasWorkpals) {
                    when(state.reservation.pickupMethod) {
                        PickupMethod.PickupForMyself ->  null
                        PickupMethod.PickupForOthers -> {
                            // A null or empty recipient list both give null, so PickupForOthers
                            // with no recipients is treated like PickupForMyself.
                            state.reservation.reservationRecipients?.let { recipients ->
                                if (recipients.isNotEmpty()) {
                                    val workpalNames = recipients.map { it.name }
                                    Result.ApproveCancelWithWorkpals(state, workpalNames)
                                } else {
                                    null
                                }
                            }
                        }
                        PickupMethod.FlexibleLookingForPickup,
                        PickupMethod.LookingForPickUp -> {
                            // Gives null when there is no owner or the owner has no fullName.
                            state.reservation.pickupIntentOwner?.fullName?.let { fullName ->
                                Result.ApproveCancelWithOwner(state, fullName)
                            }
                        }
                    }
                } else  {
                    Result.ApproveCancellation(state)
                }

                return result ?: Result.ApproveCancellation(state)
            }
        }

        class CancellationApproved(val state: CancellationState) : State() {
            override suspend fun process(): Result {
                val isLateCancel = state.reservation.isLateCancel()

                // Any exception from the call, or an Error state rethrown below, becomes
                // Result.Error instead of escaping process().
                val result = runCatching {
                    val result = suspendCall {
                        MPApp.app.plannerManager.cancelSchedule(state.reservation, isLateCancel)
                    }

                    when (result) {
                        is CancelScheduleState.Success -> Unit
                        is CancelScheduleState.Error -> throw result.throwable
                    }

                    // Refreshing reservations is best effort; a failure here still counts as a successful cancel
                    runCatching {
                        MPApp.app.identityManager.fetchReservations()
                    }
                }

                // The quantity comes from the reservation held in state, not from the refreshed
                // reservations.
                return result.fold(
                    onSuccess = { Result.CancelSucceed(state.reservation.totalQuantity) },
                    onFailure = { Result.Error(it) }
                )
            }
        }
    }
}
