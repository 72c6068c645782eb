/*
 * Loads one reservation by schedule id and lets the screen change its quantity and time, cancel
 * it, or change its pickup status or time. It publishes an idle or in-progress state with a
 * cancellation policy, two flags for what is still allowed, and one-shot events sent through a
 * channel. `bind` must run first, because every action returns early while `reservation` is null.
 * Each action sets the in-progress state before its network work, and `handleError` restores the
 * idle state on failure.
 */
package com.velvovex.mealpal.changereservation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.changereservation.cases.CancelReservationCase
import com.velvovex.mealpal.changereservation.cases.ChangePickupStatusCase
import com.velvovex.mealpal.changereservation.cases.ChangePickupTimeCase
import com.velvovex.mealpal.domain.CartDeliveryOrders
import com.velvovex.mealpal.domain.CartPickupOrders
import com.velvovex.mealpal.domain.DeliverySchedule
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.domain.SpendingStrategy
import com.velvovex.mealpal.manager.PlannerUtils
import com.velvovex.mealpal.utils.isQuantityVisible
import com.velvovex.mealpal.utils.suspendCall
import com.velvovex.mealpal.workpals.CoworkersManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ChangeReservationViewModel: ViewModel() {
    /**
     * Stays null until `bind` finds the reservation, and every action checks it before doing
     * anything.
     */
    var reservation: Reservation? = null
    var location: SourceAttributes.Location? = null
    var productType: ProductType? = null
    var isCoworkerBooking: Boolean = false
    private val uiState = MutableStateFlow<UiState?>(null)
    val uiStateFlow = uiState.asStateFlow()
    /**
     * `Channel()` has no buffer, so `send` suspends until a collector takes the event, and
     * `receiveAsFlow` hands each event to only one collector.
     */
    private val events = Channel<Event>()
    val eventFlow = events.receiveAsFlow()
    /**
     * Both flags start as true and are set from the reservation's deadlines only when `bind` finds
     * it.
     */
    private val canChangeQuantity = MutableStateFlow(true)
    val canChangeQuantityFlow = canChangeQuantity.asStateFlow()
    private val canCancel = MutableStateFlow(true)
    val canCancelFlow = canCancel.asStateFlow()

    /**
     * If no reservation matches, a `Close` event is sent and nothing else is stored, so `location`
     * and `productType` keep their earlier values.
     */
    fun bind(scheduleId: String, location: SourceAttributes.Location?, productType: ProductType?) {
        viewModelScope.launch {
            val reservation = PlannerUtils.findReservation(scheduleId)
            if (reservation == null) {
                events.send(Event.Close)
            } else {
                this@ChangeReservationViewModel.reservation = reservation
                canChangeQuantity.value = !reservation.tooLateToChange()
                canCancel.value = !reservation.tooLateToCancel()
                isCoworkerBooking = CoworkersManager.hasCoworkersAvailable(reservation.product_offering, reservation.for_delivery)
                this@ChangeReservationViewModel.location = location
                this@ChangeReservationViewModel.productType = productType
                // The state is built after `reservation` is assigned, so the policy uses its
                // deadlines and not the `Long.MAX_VALUE` fallback.
                uiState.value = createIdleState()
            }
        }
    }

    fun createInProgressState(): UiState.InProgress {
        return UiState.InProgress(
            computeCancellationPolicy(),
            isQuantityVisible(reservation?.product_offering)
        )
    }

    fun createIdleState(): UiState.Idle {
        return UiState.Idle(
            computeCancellationPolicy(),
            isQuantityVisible(reservation?.product_offering)
        )
    }

    /**
     * Restores the idle state before emitting `Error`, so the screen leaves its progress display.
     * A null error means the server answered but rejected the request.
     */
    private suspend fun handleError(error: Throwable?) {
        uiState.value = createIdleState()
        events.send(Event.Error(error))
    }

    /**
     * The late-cancel deadline is checked first. For example, with cancelDeadline 800 and
     * lateCancelDeadline 1200, now 1300 gives `CannotCancel`, now 700 gives a regular cancel, and
     * now 1000 gives a late cancel. With no reservation, both deadlines are `Long.MAX_VALUE`, so
     * the result is a regular policy. Every variant carries the late-cancel deadline.
     */
    private fun computeCancellationPolicy(): CancellationPolicy {
        val cancelDeadline = reservation?.reserveUntilInMills() ?: Long.MAX_VALUE
        val lateCancelDeadline = reservation?.lateCancelationAfterInMills() ?: Long.MAX_VALUE
        val now = System.currentTimeMillis()
        // The spending strategy follows the product chosen in the filter state, not the
        // `productType` passed to `bind`. Any product other than dinner uses the lunch strategy,
        // and a null user leads to the non-credit variants.
        val product = MPApp.app.filterManager.filterState.value.selectedProduct
        val spending = when(product){
            ProductType.dinner -> getIdentityManager().currentUser?.dinnerSpendingStrategy
            else -> getIdentityManager().currentUser?.lunchSpendingStrategy
        }
        return when {
            now > lateCancelDeadline -> CancellationPolicy.CannotCancel(lateCancelDeadline)
            now < cancelDeadline ->
                if(spending == SpendingStrategy.credits)
                    CancellationPolicy.CancelRegularCredits(lateCancelDeadline)
                else
                    CancellationPolicy.CancelRegular(lateCancelDeadline)
            else ->
                if(spending == SpendingStrategy.credits)
                    CancellationPolicy.CancelLateCredits(lateCancelDeadline)
                else
                    CancellationPolicy.CancelLate(lateCancelDeadline)
        }
    }

    private fun getIdentityManager() = MPApp.app.identityManager

    /**
     * Sends the new quantity and time for the bound reservation. On success it returns to idle,
     * refreshes reservations and emits `ChangeQuantitySuccessful`. Any exception or rejected
     * response goes through `handleError` instead.
     */
    fun changeReservation(quantity: Int, pickupTime: String) {
        viewModelScope.launch {
            val reservation = this@ChangeReservationViewModel.reservation ?: return@launch
            uiState.value = createInProgressState()

            // Both paths send the quantity with the time, to the delivery or the pickup order.
            if (reservation.for_delivery) {
                // Only the schedule list and the source, tagged `CART`, are filled in; the other
                // arguments are null.
                val deliveryOrders = CartDeliveryOrders(
                    null,
                    null,
                    null,
                    listOf(DeliverySchedule(reservation.id, quantity, pickupTime)),
                    SourceAttributes(SourceAttributes.Location.CART),
                    null,
                    null
                )
                val response = try {
                    suspendCall { MPApp.app.plannerManager.updateDeliveryOrders(reservation.reservationId, deliveryOrders) }
                } catch (t: Throwable) {
                    handleError(t)
                    return@launch
                }
                // A false answer from the planner manager counts as a failure, but with no
                // exception to report.
                if(!response) {
                    handleError(null)
                    return@launch
                }
            } else {
                // Pickup orders are tagged with the `RESERVATION_DETAILS` source, unlike the
                // `CART` tag on the delivery path.
                val pickupOrders = CartPickupOrders(listOf(DeliverySchedule(reservation.id, quantity, pickupTime)), SourceAttributes(SourceAttributes.Location.RESERVATION_DETAILS))
                val observable = MPApp.app.api.service.cartUpdatePickupOrders(reservation.reservationId, pickupOrders)!!.map { it!! }
                val response = try {
                    suspendCall { observable }
                } catch (t: Throwable) {
                    handleError(t)
                    return@launch
                }
                // A response that arrives but is not successful counts as a failure with a null
                // error.
                if (!response.isSuccessful) {
                    handleError(null)
                    return@launch
                }
            }

            // The idle state is restored before the refresh, so a slow refresh does not keep the
            // progress state showing.
            uiState.value = createIdleState()
            try {
                getIdentityManager().fetchReservations()
            } catch (t: Throwable) {
                // a failed refresh does not undo the successful change
            }
            // Sent even when the refresh above failed.
            events.send(Event.ChangeQuantitySuccessful)
        }
    }

    /**
     * A null state only returns the screen to idle. Otherwise the case is processed and its result
     * is emitted, and `uiState` stays in progress until the next call changes it. Returns the
     * launched `Job`.
     */
    fun processState(state: CancelReservationCase.State?) = viewModelScope.launch {
        if (state == null)
            uiState.value = createIdleState()
        else {
            uiState.value = createInProgressState()
            val result = try {
                state.process()
            } catch (t: Throwable) {
                handleError(t)
                return@launch
            }
            events.send(Event.CancelReservationResult(result))
        }
    }

    /**
     * Follows the same flow as `processState`, but for a pickup-status case, and emits
     * `PickupStatusChangeRequested`.
     */
    fun processPickupStatus(state: ChangePickupStatusCase.State?) = viewModelScope.launch {
        if (state == null)
            uiState.value = createIdleState()
        else {
            uiState.value = createInProgressState()
            val result = try {
                state.process()
            } catch (t: Throwable) {
                handleError(t)
                return@launch
            }
            events.send(Event.PickupStatusChangeRequested(result))
        }
    }

    /**
     * Follows the same flow as `processState`, but for a pickup-time case, and emits
     * `TimeChangeResult`.
     */
    fun processPickupTime(state: ChangePickupTimeCase.State?) = viewModelScope.launch {
        if (state == null)
            uiState.value = createIdleState()
        else {
            uiState.value = createInProgressState()
            val result = try {
                state.process()
            } catch (t: Throwable) {
                handleError(t)
                return@launch
            }
            events.send(Event.TimeChangeResult(result))
        }
    }

    /**
     * Builds the first cancel-case state for the reservation id, passing `false`. A failure there
     * goes through `handleError`, and `processState` then runs the case in a coroutine of its own.
     */
    fun requestCancelReservation() {
        viewModelScope.launch {
            val reservation = this@ChangeReservationViewModel.reservation ?: return@launch

            val state = try {
                CancelReservationCase.createInitial(reservation.id, false)
            } catch (t: Throwable) {
                handleError(t)
                return@launch
            }

            processState(state)
        }
    }

    /**
     * Rechecks `tooLateToChange` when called instead of reading `canChangeQuantity`, so a deadline
     * that passed after `bind` is still caught.
     */
    fun requestChangeQuantity() {
        viewModelScope.launch {
            val reservation = this@ChangeReservationViewModel.reservation ?: return@launch
            val event = if (reservation.tooLateToChange()) {
                Event.TooLateToChangeQuantity
            } else {
                Event.QuantityChangeRequested(reservation.totalQuantity)
            }
            events.send(event)
        }
    }

    /**
     * Both variants carry the same two values, so only the variant type tells the screen whether
     * work is in progress.
     */
    sealed class UiState(val policy: CancellationPolicy, val isDelivery:Boolean) {
        class InProgress(policy: CancellationPolicy, isDelivery: Boolean): UiState(policy,isDelivery)
        class Idle(policy: CancellationPolicy, isDelivery: Boolean): UiState(policy,isDelivery)
    }

    /**
     * Each variant stores the deadline given to it, which `computeCancellationPolicy` always sets
     * to the late-cancel deadline.
     */
    sealed class CancellationPolicy(val cancelDeadline: Long) {
        class CannotCancel(deadline: Long): CancellationPolicy(deadline)
        class CancelRegularCredits(deadline: Long): CancellationPolicy(deadline)
        class CancelRegular(deadline: Long): CancellationPolicy(deadline)
        class CancelLateCredits(deadline: Long): CancellationPolicy(deadline)
        class CancelLate(deadline: Long): CancellationPolicy(deadline)
    }

    /**
     * One-shot signals for the screen, delivered through the unbuffered channel above.
     */
    sealed class Event {
        class Error(val error: Throwable?): Event()
        class TimeChangeResult(val result: ChangePickupTimeCase.Result): Event()
        class PickupStatusChangeRequested(val result: ChangePickupStatusCase.Result): Event()
        class CancelReservationResult(val result: CancelReservationCase.Result): Event()
        object Close: Event()
        class QuantityChangeRequested(val quantity: Int): Event()
        object ChangeQuantitySuccessful: Event()
        object TooLateToChangeQuantity: Event()
    }

}
