/*
 * Sends either a rating for a reservation or a "did not have this meal" mark to the API, and
 * reports how it went through two streams. Each public method launches a coroutine in
 * viewModelScope and sets state to InProgress. It runs the service call inside runCatching, then
 * resets state to Normal, and then sends exactly one Event: the success event or DisplayError.
 * Because the channel is a rendezvous channel, that final send suspends until a collector of
 * events takes it.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.PortionSize
import com.velvovex.mealpal.api.request.RateReservationRequest
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RateReservationViewModel : ViewModel() {
    sealed class State {
        object Normal : State()
        /**
         * InProgress is a class rather than an object, so each call creates a fresh instance with
         * identity equality, and the StateFlow emits it even when the previous value was also
         * InProgress.
         */
        class InProgress : State()
    }

    sealed class Event {
        object MarkAsNotHaveThisMeal : Event()
        class MarkRated(val rating: Int) : Event()
        class DisplayError(val error: Throwable) : Event()
    }

    /**
     * Rendezvous channel: send waits until a collector takes the event. receiveAsFlow hands each
     * event to a single collector.
     */
    private val eventChannel = Channel<Event>()
    val events: Flow<Event> = eventChannel.receiveAsFlow()

    private val mutableState = MutableStateFlow<State>(State.Normal)
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * Builds the request from the form answers: more2Mins becomes 2, 1 or 0, categorized becomes a
     * fixed string or null, and a null comments becomes an empty string. A null portionSize throws
     * inside runCatching, so it ends as a DisplayError event rather than a crash.
     */
    fun rateReservation(reservationId: String, ratting: Int, portionSize: PortionSize?, comments: String?, categorized: RateViewModel.Describe?, more2Mins: Boolean?) {
        viewModelScope.launch {
            mutableState.value = State.InProgress()
            kotlin.runCatching {
                MPApp.instance.api.service.rateReservation(
                    reservationId,
                    RateReservationRequest(
                        ratting,
                        portionSize!!.size,
                        // 2 = yes, 1 = no, 0 = not answered
                        when (more2Mins) {
                            true -> 2
                            false -> 1
                            null -> 0
                        },
                        false,
                        when (categorized) {
                            RateViewModel.Describe.Healthy -> "healthy"
                            RateViewModel.Describe.ComfortFood -> "comfort_food"
                            RateViewModel.Describe.TreatYourself -> "treat_your_self"
                            RateViewModel.Describe.SuperFresh -> "super_fresh"
                            null -> null
                        },
                        comments.orEmpty()
                    )
                )
            }.also { mutableState.value = State.Normal }.apply {
                // State is reset before the event is sent, so the UI leaves InProgress even while
                // the send below is still waiting for a collector.
                when (isSuccess) {
                    true -> {
                        eventChannel.send(Event.MarkRated(ratting))
                    }
                    false -> {
                        // On a failed Result, exceptionOrNull always holds the thrown exception,
                        // so the !! cannot fail here.
                        eventChannel.send(Event.DisplayError(exceptionOrNull()!!))
                    }
                }
            }
        }
    }

    fun didNotHaveThisMeal(reservationId: String) {
        viewModelScope.launch {
            mutableState.value = State.InProgress()
            kotlin.runCatching {
                // The rating and the not-eaten mark go through the same endpoint; only the request
                // body differs.
                MPApp.instance.api.service.rateReservation(reservationId, RateReservationRequest.notRated())
            }.also {
                mutableState.value = State.Normal
            }.apply {
                when (isSuccess) {
                    true -> eventChannel.send(Event.MarkAsNotHaveThisMeal)
                    false -> eventChannel.send(Event.DisplayError(exceptionOrNull()!!))
                }
            }
        }
    }
}
