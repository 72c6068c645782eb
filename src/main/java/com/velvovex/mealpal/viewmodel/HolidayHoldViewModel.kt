/*
 * Submits a holiday promo hold for a product and tells the screen the result through a one-shot
 * event stream.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.ProductType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class HolidayHoldViewModel : ViewModel() {
    /**
     * A rendezvous Channel: send suspends until a collector of events takes the event, and each
     * event reaches only one collector.
     */
    private val eventChannel = Channel<Event>()
    val events = eventChannel.receiveAsFlow()

    fun startHolidayHold(productType: ProductType) = viewModelScope.launch {
        try {
            // Fixed resume date and reason for the holiday promo hold
            MPApp.app.api.submitHold(productType, "2023-01-01", "holiday_promo")
        } catch (t: Throwable) {
            eventChannel.send(Event.Error(t))
            return@launch
        }
        eventChannel.send(Event.Success)
    }

    sealed class Event {
        object Success : Event()
        class Error(val throwable: Throwable) : Event()
    }
}
