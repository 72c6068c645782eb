/*
 * Backs the reservations screen: it exposes upcoming reservations from the repository's identity
 * manager, a screen state, screen properties, a pickup-change loading flag and a one-shot
 * navigation stream. Construction triggers onReloadClick, which fetches properties and upcoming
 * reservations side by side and moves state from Loading to Details or Error. Click handlers and
 * the pickup-status flow push Navigation events into a channel the UI consumes. loadMore pages
 * through delivery history on demand, turning failures into an Error state and an empty page.
 */
package com.velvovex.mealpal.myreservations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.changereservation.cases.ChangePickupStatusCase
import com.velvovex.mealpal.domain.DeliveryReservation
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.workpals.api.MatchUser
import com.velvovex.mealpal.workpals.api.timeInMills
import com.velvovex.mealpal.workpals.models.PickupStatus
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MyReservationsViewModel : ViewModel() {

    // --------------------------------------------------------------------------------------------------
    // Navigation API

    sealed class Navigation {
        class ShowReservations(val model: Reservation) : Navigation()
        class ShowFitness(val model: Reservation) : Navigation()
        class ShowThrowable(throwable: Throwable) : Navigation()
        class ShowNewPickupStatus(val result: ChangePickupStatusCase.Result) : Navigation()
        class ShowPastReservations(val model: DeliveryReservation) : Navigation()
    }

    sealed class State {
        object Loading : State()
        class Error(val throwable: Throwable) : State()
        object Details : State()
    }

    // End of Navigation API
    // --------------------------------------------------------------------------------------------------
    // Reservations

    private val repository: MyReservationsRepository = MyReservationsRepositoryImplementation()

    /**
     * Reaches identityManager through a cast, so the repository must stay a
     * MyReservationsRepositoryImplementation; Eagerly starts collecting at construction, and null
     * means nothing has been emitted yet.
     */
    val reservations: StateFlow<List<Reservation>?> =
        (repository as MyReservationsRepositoryImplementation).identityManager.reservations
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()
    /**
     * Never throws: any failure moves state to Error and yields a page with a null cursor and no
     * items.
     */
    suspend fun loadMore(cursor : String?): DeliveryReservation.Page = try {
        repository.fetchReservationsHistory(cursor)
    } catch (t: Throwable) {
        mutableState.value = State.Error(t)
        DeliveryReservation.Page(null, emptyList())
    }

    // End of Reservations
    // --------------------------------------------------------------------------------------------------
    // Properties

    data class Properties(
        val countryCode: String?,
        val lunchWorkpalsEnabled : Boolean,
        val dinnerWorkpalsEnabled : Boolean,
        val userId: String?,
        val workspaceAddress: String?,
        val timeNowInMills : Long,
    )

    /**
     * A rendezvous channel: each send suspends until a collector takes the event, and
     * receiveAsFlow hands each event to just one collector, so events are not replayed.
     */
    val navigationChannel = Channel<Navigation>()
    val navigation = navigationChannel.receiveAsFlow()

    private val mutableProperties = MutableStateFlow<Properties?>(null)
    val properties = mutableProperties.asStateFlow()


    private val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()

    // End of Properties
    // --------------------------------------------------------------------------------------------------

    fun onReloadClick() {
        viewModelScope.launch {
            // The inner launch fetches properties alongside the upcoming reservations instead of
            // before them, so a slow or failing properties call neither delays nor changes state.
            viewModelScope.launch {
                try {
                    mutableProperties.value = repository.buildProperties()
                } catch (t: Throwable) {
                    // A failed load keeps the previous properties.
                }
            }
            mutableState.value = State.Loading
            try {
                repository.getUpcomingReservations()
                mutableState.value = State.Details
            } catch (t: Throwable) {
                // send suspends until the event is collected, so State.Error is set only after
                // that.
                navigationChannel.send(Navigation.ShowThrowable(t))
                mutableState.value = State.Error(t)
            }
        }
    }

    // --------------------------------------------------------------------------------------------------
    // Clicks

    init {
        // Kotlin runs initializers in textual order, so this call must stay below repository,
        // mutableState, navigationChannel and mutableProperties, which it uses.
        onReloadClick()
    }

    fun onFitnessReservationClick(model: Reservation) {
        viewModelScope.launch {
            navigationChannel.send(Navigation.ShowFitness(model))
        }
    }

    fun onReservationClick(model: Reservation) {
        viewModelScope.launch {
            navigationChannel.send(Navigation.ShowReservations(model))
        }
    }

    /**
     * Overload chosen by the argument's static type, so a DeliveryReservation routes to
     * ShowPastReservations.
     */
    fun onReservationClick(model: DeliveryReservation) {
        viewModelScope.launch {
            navigationChannel.send(Navigation.ShowPastReservations(model))
        }
    }

    // End of Clicks
    // --------------------------------------------------------------------------------------------------
    // Changing Pickup Status

    fun processNewState(state: ChangePickupStatusCase.State?) {
        viewModelScope.launch {
            // The flag is true while a non-null state is being processed; passing null is how it
            // is cleared.
            mutableLoading.value = state != null
            if (state == null) {
                return@launch
            }
            val result = try {
                state.process()
            } catch (t: Throwable) {
                null
            }

            // A thrown error and a null result are handled alike: the recursive call with null
            // only clears the loading flag.
            if (result == null) {
                processNewState(null)
            } else {
                navigationChannel.send(Navigation.ShowNewPickupStatus(result))
            }
        }
    }

    /** Accepts the workpal match's offer to pick up the reservation; null arguments are ignored. */
    fun selectMatch(reservation: Reservation?, matchUser: MatchUser?) {
        if (reservation == null || matchUser == null) return
        processNewState(
            ChangePickupStatusCase.State.MatchApproved(
                ChangePickupStatusCase.StateData(reservation, false, false),
                PickupStatus.PickupMatch(matchUser.timeInMills(), matchUser.id, matchUser.owner.name, matchUser.owner.avatar)
            )
        )
    }

    // End of Changing Pickup Status
    // --------------------------------------------------------------------------------------------------
}
