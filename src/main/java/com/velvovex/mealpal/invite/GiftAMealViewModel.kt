/*
 * Runs a gift-a-meal invite screen: it checks a typed email, calls the invite API, refreshes the
 * current user and reports each outcome as a one-shot event. Ticket counts come from the identity
 * manager's current-user flow. sendQuota and sentCount are read once from its value when the model
 * is built, while remainingTickets is recomputed on every emission. If onboardingPages is set
 * before sendInvite, it supplies the meal name sent with the invite.
 */
package com.velvovex.mealpal.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.ApiException
import com.velvovex.mealpal.domain.MealPalUser
import com.velvovex.mealpal.invite.api.InviteApi
import com.velvovex.mealpal.invite.api.invite
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.onboarding.OnboardingPages
import com.velvovex.mealpal.service.identity.IdentityManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.math.min

class GiftAMealViewModel : ViewModel() {
    sealed class Event {
        object Close : Event()
        object AlreadySent : Event()
        object MealTicketSent : Event()
        class Error(val cause: Throwable) : Event()
        class Congratulations(val ticketCount: Int) : Event()
    }

    val userState: StateFlow<MealPalUser?> = MPApp.app.identityManager.currentUserFlow

    var onboardingPages: OnboardingPages? = null

    companion object {
        /**
         * Returns 0 when there is no user or no send count or limit. Example: quota 5, opening
         * count 2, limit 10 and current count 4 give min(5, 8) - 2 = 3.
         */
        fun calculateRemaining(sendQuota: Int, sentCount: Int, user: MealPalUser?): Int {
            val realSentCount = user?.mealTicketSendCount ?: return 0
            val maxSent = user.mealTicketSendLimit ?: return 0
            return min(sendQuota, maxSent - sentCount) - (realSentCount - sentCount)
        }
    }

    /**
     * With the default rendezvous capacity, send suspends until a collector takes the event, and
     * each event reaches only one collector.
     */
    private val events = Channel<Event>()

    val eventFlow = events.receiveAsFlow()

    /**
     * A missing user or limit, or a limit of at least 5, gives 5. Example: limit 3 gives 3, and
     * limit 8 gives 5.
     */
    val sendQuota = if (userState.value?.mealTicketSendLimit?.let { it >= 5 } != false) {
        5
    } else {
        val maxSent = userState.value!!.mealTicketSendLimit!!
        val sentCount = userState.value!!.mealTicketSendCount ?: 0

        if (maxSent >= 5 && sentCount < maxSent) {
            // Enough to return 5 tickets
            min(maxSent - sentCount, 5)
        } else {
            maxSent
        }
    }

    /**
     * This opening count is the baseline that calculateRemaining subtracts from later counts.
     */
    val sentCount = userState.value?.mealTicketSendCount ?: 0

    val invalidEmail = MutableStateFlow<String?>(null)
    val invalidEmailFlow = invalidEmail.asStateFlow()

    /**
     * Eager sharing with an initial value from the current user means value is already usable when
     * sendInvite reads it.
     */
    val remainingTickets = userState.map {
        calculateRemaining(sendQuota, sentCount, it)
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        calculateRemaining(sendQuota, sentCount, userState.value)
    )

    val emailInput = MutableStateFlow("")

    val sending = MutableStateFlow(false)
    val sendingFlow = sending.asStateFlow()

    fun dismiss() {
        viewModelScope.launch {
            events.send(Event.Close)
        }
    }

    fun sendInvite() {
        viewModelScope.launch {
            // When no tickets remain, it shows the congratulations event instead of calling the
            // API.
            if (remainingTickets.value <= 0) {
                events.send(Event.Congratulations(sendQuota))
                return@launch
            }

            val email = emailInput.value.trim()

            // The rejected text is kept so the screen can flag it, and no request is made.
            if (!IdentityManager.isValidEmail(email)) {
                invalidEmail.value = email
                return@launch
            }

            LogTag.GAMPage.ClickSendFreeMeal(email).log()

            sending.value = true
            // Failures from the invite call and from the user refresh both reach onFailure.
            runCatching {
                val response = InviteApi.instance.invite(email, onboardingPages?.mealName)
                // Reload the current user so the ticket counts are up to date
                MPApp.app.identityManager.updateCurrentUser()
                response
            }.onSuccess { user ->
                sending.value = false

                // The user returned by invite decides whether the limit has been reached.
                if (user.mealTicketSendCount == user.mealTicketSendLimit) {
                    events.send(Event.Congratulations(sendQuota))
                }

                invalidEmail.value = null
                emailInput.value = ""
            }.onFailure { t ->
                sending.value = false
                // Other exception types leave message null and fall through to the generic Error
                // event. API errors are matched by substring in their message.
                val exception = t as? ApiException
                val message = exception?.message
                if (message?.contains("ERROR_EMAIL_ADDRESS_IN_USE") == true) {
                    // Already invited.
                    events.send(Event.AlreadySent)
                    emailInput.value = ""
                } else if (message?.contains("ERROR_NO_REMAINING_TICKETS") == true) {
                    events.send(Event.Congratulations(sendQuota))
                    emailInput.value = ""
                } else if (message?.contains("MEAL_TICKET_ALREADY_SENT") == true) {
                    // Already invited.
                    events.send(Event.MealTicketSent)
                    emailInput.value = ""
                } else {
                    events.send(Event.Error(t))
                }
            }
        }
    }
}
