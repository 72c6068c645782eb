/*
 * Exposes savings progress and settings straight from the shared SavingsManager and turns user
 * actions into one-shot events. Each action logs its tag and then sends an Event through a
 * rendezvous Channel, so the launching coroutine suspends until a collector of events receives it.
 * receiveAsFlow delivers each event to a single collector only once.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.response.SavingsSettings
import com.velvovex.mealpal.api.response.UserSavings
import com.velvovex.mealpal.domain.ReferUrlBody
import com.velvovex.mealpal.domain.SourceAttributesV2
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.manager.SavingsManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SavingsViewModel : ViewModel() {

    val savingsState: StateFlow<Pair<UserSavings, SavingsSettings.Level>?> = SavingsManager.instance.progress
    val settings: StateFlow<SavingsSettings?> = SavingsManager.instance.settings

    private val eventChannel = Channel<Event>()
    val events: Flow<Event> = eventChannel.receiveAsFlow()

    fun close() {
        viewModelScope.launch {
            LogTag.Savings.ClickBackArrow.log()
            eventChannel.send(Event.Close)
        }
    }

    fun onShareClick() {
        viewModelScope.launch {
            LogTag.Savings.ClickShare.log()
            val body = ReferUrlBody(ReferUrlBody.Channel.Universal, SourceAttributesV2.Savings)
            // A failed referLink request becomes an Error event rather than an exception, so the
            // screen decides how to report it.
            runCatching { MPApp.instance.api.service.referLink(body) }.fold({
                eventChannel.send(Event.Share(it.landingUrl))
            }, {
                eventChannel.send(Event.Error(it))
            })
        }
    }

    sealed class Event {
        object Close : Event()
        class Share(val link: String) : Event()
        /**
         * cause is nullable, though onShareClick always passes the caught throwable.
         */
        class Error(val cause: Throwable?) : Event()
    }
}
