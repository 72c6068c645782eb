/*
 * Drives an account-deletion screen. onDeleteClick checks whether the user's lunch and dinner
 * products are set to cancel, and routes to deletion or to a blocking screen. processWipe takes
 * the outcome of a confirmation step and either closes or calls the wipe endpoint and logs out.
 * Results reach the UI as one-shot events, while isWiping exposes request progress.
 */
package com.velvovex.mealpal.user.wipe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.CycleAction
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.WipeBody
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class DeleteMyAccountViewModel : ViewModel() {

    // Events
    sealed class Event {
        object NavigateToDelete : Event()
        object NavigateToOops : Event()
        object Close : Event()
        object RestartApp : Event()
        class ShowError(e: Throwable) : Event()
    }
    /**
     * A default Channel has no buffer, so each send suspends until the UI collects it, and
     * receiveAsFlow hands each event to a single collector.
     */
    private val eventChannel = Channel<Event>()
    val events = eventChannel.receiveAsFlow()

    // Data
    private val _wipingState = MutableStateFlow(false)
    val isWiping = _wipingState.asStateFlow()

    fun onDeleteClick() {
        viewModelScope.launch {
            val app = MPApp.instance
            val lunchProduct = app.identityManager.getProduct(ProductType.lunch)
            val dinnerProduct = app.identityManager.getProduct(ProductType.dinner)
            // With only one product, a cancellation of that one is enough; with both, both must be cancelled
            val bothInCancellation = if (lunchProduct == null || dinnerProduct == null) {
                // With only lunch present and cancelled, the first check is true and deletion
                // proceeds; with neither product, both checks are false and the user goes to Oops.
                lunchProduct?.cycle?.action == CycleAction.cancel || dinnerProduct?.cycle?.action == CycleAction.cancel
            } else {
                lunchProduct.cycle?.action == CycleAction.cancel && dinnerProduct.cycle?.action == CycleAction.cancel
            }
            if (bothInCancellation) {
                 eventChannel.send(Event.NavigateToDelete)
            } else {
                eventChannel.send(Event.NavigateToOops)
            }
        }
    }

    fun onNevermindClick() {
        viewModelScope.launch {
            eventChannel.send(Event.Close)
        }
    }

    fun processWipe(succeed: Boolean) {
        viewModelScope.launch {
            if (succeed) {
                _wipingState.value = true
                val user = MPApp.currentUser() ?: return@launch
                // runCatching turns any exception thrown by the request into the failure branch
                // instead of crashing the coroutine.
                runCatching {
                    MPApp.instance.api.service.wipeUser(user.id, WipeBody(user.email))
                }.onSuccess {
                    _wipingState.value = false
                    // Logging out before sending RestartApp means the restarted app starts with no
                    // signed-in user.
                    MPApp.instance.identityManager.logout()
                    eventChannel.send(Event.RestartApp)
                }.onFailure {
                    _wipingState.value = false
                    eventChannel.send(Event.ShowError(e = it))
                }
            } else {
                eventChannel.send(Event.Close)
            }
        }
    }

}
