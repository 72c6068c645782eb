/*
 * Backs a referral screen. It holds the email being typed, a loading flag, the last invite result
 * and the referral campaign state, and it sends one-off UI actions through a channel that is
 * exposed as a flow. Each click handler logs a tag and then either emits an event straight away or
 * calls the API. processLink asks for a referral link for one channel and maps the answer to an
 * event. inviteFriend validates the email before posting an invitation.
 */
package com.velvovex.mealpal.viewmodel

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.request.InvitesRequest
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.api.response.BulkEmailInvitationsResponse
import com.velvovex.mealpal.api.response.ReferCampaignResponse
import com.velvovex.mealpal.domain.ReferUrlAnswer
import com.velvovex.mealpal.domain.ReferUrlBody
import com.velvovex.mealpal.domain.SourceAttributesV2
import com.velvovex.mealpal.invite.InviteManager
import com.velvovex.mealpal.log.api.LogTag
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ReferViewModel : ViewModel() {
    private val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()

    /**
     * Public so the view can write to it; inviteFriend reads a trimmed copy and clears it only
     * after a successful send.
     */
    val mutableEmail = MutableStateFlow("")

    /**
     * request is a plain constructor parameter, not a property, so a State keeps only the
     * response.
     */
    class State(
        request: InvitesRequest?,
        val response: BulkEmailInvitationsResponse,
    )

    private val mutableInviteState = MutableStateFlow<State?>(null)
    val inviteState = mutableInviteState.asStateFlow()

    /**
     * With RENDEZVOUS, send suspends until a collector takes the event, so each launched sender
     * waits while nothing collects.
     */
    private val eventChannel = Channel<Event>(Channel.RENDEZVOUS)
    val events = eventChannel.receiveAsFlow()

    /**
     * Read once at construction: a campaign is used only when isActive() is true, and nothing here
     * updates this flow afterwards.
     */
    private val mutableReferState = MutableStateFlow(
        InviteManager.instance.campaign.value?.takeIf { it.isActive() }?.let(ReferState::HasPromo) ?: ReferState.NoPromo
    )
    val referState = mutableReferState.asStateFlow()

    val friendlyUrl = MPApp.instance.identityManager.currentUser?.friendlyUrl?.let { "https://$it" }

    /**
     * Collects for the whole viewModelScope and starts as false; a null tag value also counts as
     * false.
     */
    val giftAMealAvailable = MPApp.instance.identityManager.userTags
        .map { tags -> tags.gift_a_meal_available == true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    sealed class Event {
        data object ShowEmailIsBlank : Event()
        data object ShowEmailIsIncorrect : Event()
        class ShowError(val error: Throwable?) : Event()
        class ShowCopyText(val text: String) : Event()
        class ShowTextClick(val text: String) : Event()
        class ShowMoreClick(val text: String) : Event()
        data object ShowInviteFromContacts : Event()
        data object ShowHistory : Event()
        data object ShowGiftAMeal : Event()
    }

    sealed class ReferState {
        data object NoPromo : ReferState()

        class HasPromo(val campaign: ReferCampaignResponse) : ReferState() {
            override val promo: ReferCampaignResponse get() = campaign
        }

        /**
         * HasPromo overrides this with its campaign, so NoPromo yields null.
         */
        open val promo: ReferCampaignResponse? get() = (this as? HasPromo)?.campaign
    }

    fun onMoreClick() {
        processLink(ReferUrlBody.Channel.Universal, LogTag.ReferTab.ClickMore) { Event.ShowMoreClick(it.landingUrl) }
    }

    fun onTextClick() {
        processLink(ReferUrlBody.Channel.Messenger, LogTag.ReferTab.ClickText) { Event.ShowTextClick(it.landingUrl) }
    }

    fun onCopyClick() {
        processLink(ReferUrlBody.Channel.PersonalFriendlyUrl, LogTag.ReferTab.ClickCopyLink) {
            Event.ShowCopyText(MPApp.instance.identityManager.currentUser?.friendlyUrl ?: it.landingUrl)
        }
    }

    fun onGiftAMealClick() {
        viewModelScope.launch {
            LogTag.ReferTab.ClickGAMBanner.log()
            eventChannel.send(Event.ShowGiftAMeal)
        }
    }

    fun inviteFromContactsClick() {
        viewModelScope.launch {
            LogTag.ReferTab.ClickInviteContacts.log()
            eventChannel.send(Event.ShowInviteFromContacts)
        }
    }

    fun inviteFriend() {
        viewModelScope.launch {
            val email = mutableEmail.value.trim()
            // Logged before validation, so blank and rejected attempts are logged as well.
            LogTag.ReferTab.ClickSendInvite(email).log()
            when {
                email.isBlank() -> eventChannel.send(Event.ShowEmailIsBlank)
                !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> eventChannel.send(Event.ShowEmailIsIncorrect)
                else -> {
                    val request = InvitesRequest.from(listOf(email), SourceAttributes.Location.INVITE)

                    mutableLoading.value = true
                    // A thrown exception is turned into a failed Result and reported as ShowError
                    // instead of propagating.
                    val result = runCatching { MPApp.instance.api.service.bulkEmailInvitationsObs(request) }
                    // Lowered before the result is handled, on both success and failure.
                    mutableLoading.value = false
                    result
                        .onSuccess {
                            mutableEmail.value = ""
                            mutableInviteState.value = State(request, it)
                        }
                        .onFailure { eventChannel.send(Event.ShowError(it)) }
                }
            }
        }
    }

    fun onHistoryClick() {
        viewModelScope.launch {
            eventChannel.send(Event.ShowHistory)
        }
    }

    /**
     * Returns the launched Job; the caller's mapping runs only on success.
     */
    fun processLink(
        channel: ReferUrlBody.Channel,
        tab: LogTag.ReferTab,
        parseResult: (ReferUrlAnswer) -> Event
    ) = viewModelScope.launch {
        val body = ReferUrlBody(channel, SourceAttributesV2.Refer)

        tab.log()
        mutableLoading.value = true
        val result = runCatching { MPApp.instance.api.service.referLink(body) }
        mutableLoading.value = false
        result.onSuccess { eventChannel.send(parseResult(it)) }.onFailure { eventChannel.send(Event.ShowError(it)) }
    }
}
