/*
 * Runs a change of a reservation's pickup method as a small state machine, where each State's
 * process() returns a Result that either ends the flow or asks for the next input. Initial loads
 * the reservation and refuses late changes unless skipChange is set. It then asks for a new method
 * or for dropping the current arrangement, depending on pickupMethod. NewPickupMethod writes or
 * reads the status through CoworkersManager, and MatchApproved sends a chosen match to WorkpalApi.
 * StateData carries the reservation and both flags through every step.
 */
package com.velvovex.mealpal.changereservation.cases

import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.manager.PlannerUtils
import com.velvovex.mealpal.reserve.ReserveUtils
import com.velvovex.mealpal.workpals.CoworkersManager
import com.velvovex.mealpal.workpals.api.MatchBody
import com.velvovex.mealpal.workpals.api.WorkpalApi
import com.velvovex.mealpal.workpals.api.instance
import com.velvovex.mealpal.workpals.models.PickupMethod
import com.velvovex.mealpal.workpals.models.PickupStatus

object ChangePickupStatusCase {
    /**
     * skipChange bypasses the too-late check and makes NewPickupMethod read the current status
     * instead of setting a new one.
     */
    data class StateData(val reservation: Reservation, val firstChange: Boolean, val skipChange: Boolean)

    sealed class Result {
        class End(val ended: Boolean) : Result()
        class RequestNewPickupMethod(val data: StateData) : Result()

        class RequestDropPickupForOthers(val data: StateData, val names: List<String>) : Result()

        class RequestDropLookingForPickup(
            val data: StateData,
            val name: String?,
            val volunteerName: String?
        ) : Result()

        class TooLateToChange : Result()
        class ChangeSuccess(val data: StateData, val status: PickupStatus) : Result()
    }

    sealed class State {
        abstract suspend fun process(): Result

        class Initial(val reservationId: String, val firstChange: Boolean, val skipChange: Boolean = false) : State() {
            override suspend fun process(): Result {
                // A reservation that PlannerUtils cannot find makes this throw, so callers must
                // pass a known id.
                val reservation = PlannerUtils.findReservation(reservationId) ?: throw IllegalStateException()
                val data = StateData(reservation, firstChange, skipChange)
                if (!skipChange && data.reservation.tooLateToChange()) {
                    return Result.TooLateToChange()
                }
                // Null recipients become an empty list, so RequestDropPickupForOthers always gets
                // a list.
                return when (data.reservation.pickupMethod) {
                    PickupMethod.PickupForMyself -> Result.RequestNewPickupMethod(data)
                    PickupMethod.PickupForOthers -> Result.RequestDropPickupForOthers(
                        data,
                        data.reservation.reservationRecipients?.map { it.name } ?: emptyList()
                    )
                    // Both looking-for-pickup variants pass the intent owner's fullName as name
                    // and its name as volunteerName, and both are null when there is no owner.
                    PickupMethod.FlexibleLookingForPickup, PickupMethod.LookingForPickUp -> Result.RequestDropLookingForPickup(
                        data,
                        data.reservation.pickupIntentOwner?.fullName,
                        data.reservation.pickupIntentOwner?.name
                    )
                }
            }
        }

        class ChangeStateApproved(val data: StateData) : State() {
            override suspend fun process(): Result = Result.RequestNewPickupMethod(data)
        }

        class NewPickupMethod(val state: StateData, val newMethod: PickupMethod) : State() {
            override suspend fun process(): Result {
                // With skipChange set nothing is written, and the actual status is fetched so the
                // flow can carry on from it.
                val r = if (!state.skipChange) {
                    CoworkersManager.setPickupStatus(state.reservation, newMethod)
                } else {
                    CoworkersManager.getActualPickupStatus(state.reservation)
                }
                // A null result and NoChanges both end the flow with ended set to false.
                return when {
                    r == null -> Result.End(false)
                    r is PickupStatus.NoChanges -> Result.End(false)
                    // On a first change only a status carrying a pickup intent, recipients or matches counts
                    state.firstChange &&
                            (r as? PickupStatus.LookingForPickup)?.name == null &&
                            (r as? PickupStatus.PickupForOthers)?.names.isNullOrEmpty() &&
                            (r as? PickupStatus.MatchNeedApproved)?.matches.isNullOrEmpty() -> Result.End(false)
                    else -> Result.ChangeSuccess(state, r)
                }
            }
        }

        class MatchApproved(val state: StateData, val match: PickupStatus.PickupMatch) : State() {
            override suspend fun process(): Result {
                // The match is posted for this reservation, then success is reported as
                // LookingForPickup with the matched user's name, without reading the status back.
                val body = MatchBody(match.id, state.reservation.reservationId)
                WorkpalApi.instance.match(body)
                return Result.ChangeSuccess(state, PickupStatus.LookingForPickup(match.userName))
            }
        }

        class End(val ended: Boolean) : State() {
            override suspend fun process(): Result = Result.End(ended)
        }
    }

    /**
     * Starts straight at NewPickupMethod with skipChange true and the current method, so the
     * status comes from getActualPickupStatus. Because firstChange is false, any non-null status
     * other than NoChanges succeeds.
     */
    fun beginNewPickupMethod(reservation: Reservation): State.NewPickupMethod =
        State.NewPickupMethod(StateData(reservation, false, true), reservation.pickupMethod)
}
