/*
 * Keeps one shared instance that, on each app wake-up, fetches the current refer-a-friend
 * campaign, publishes it to the campaign state flow and may emit an invite event. Wake-ups run
 * updateCamaign, which calls reloadCampaign and then processEvent. processEvent throttles each
 * event kind by comparing elapsed seconds with a configured period, stores the new show time in
 * shared preferences and then hands the event to collectors.
 */
package com.velvovex.mealpal.invite

import android.content.Context
import androidx.core.content.edit
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.response.ReferCampaignResponse
import com.velvovex.mealpal.utils.AppLifecycleObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.launchIn

class InviteManager {

    companion object {
        private const val KEY_LAST_RAF_TIME_DEFAULT = "KEY_LAST_RAF_TIME_DEFAULT"
        private const val KEY_LAST_RAF_TIME_PROMO = "KEY_LAST_RAF_TIME_PROMO"

        private val instanceLazy = lazy { InviteManager() }
        val instance: InviteManager
            get() = instanceLazy.value
    }

    sealed class Event(
        val receiverPrizeText: String?,
        val senderPrizeText: String?
    ) {
        class Default(
            receiverPrizeText: String?,
            senderPrizeText: String?
        ) : Event(receiverPrizeText, senderPrizeText)

        class Special(
            receiverPrizeText: String?,
            senderPrizeText: String?,
            val promoText: String?
        ) : Event(receiverPrizeText, senderPrizeText)
    }

    /**
     * With a rendezvous channel, send suspends until some collector of events takes the event.
     * receiveAsFlow gives each event to one collector only.
     */
    private val eventChannel = Channel<Event>(capacity = Channel.RENDEZVOUS)
    val events = eventChannel.receiveAsFlow()

    private val campaignState = MutableStateFlow<ReferCampaignResponse?>(null)
    val campaign = campaignState.asStateFlow()

    private val preferences by lazy { MPApp.app.getSharedPreferences("KEY_PREFS", Context.MODE_PRIVATE) }

    suspend fun reloadCampaign(): ReferCampaignResponse {
        val campaign = MPApp.app.api.service.currentReferAFriendCampaign()
        campaignState.value = campaign
        return campaign
    }

    suspend fun updateCamaign() {
        // Any failure of the network call ends the update quietly, with no event.
        val campaign = kotlin.runCatching { reloadCampaign() }.getOrNull() ?: return
        // A Special event is tried only for an active campaign. If its throttle rejects it,
        // control falls through to Default, so each update emits at most one event.
        if (campaign.isActive() && processEvent(Event.Special(campaign.receiverPrizeText, campaign.senderPrizeText, campaign.promoText))) return
        processEvent(Event.Default(campaign.receiverPrizeText, campaign.senderPrizeText))
    }

    suspend fun processEvent(event: Event): Boolean {
        val sharedPrefsManager = MPApp.app.sharedPrefsManager
        val config = MPApp.app.sharedPrefsManager.recoverConfig()
        val now = System.currentTimeMillis()

        // Periods are in seconds, for example 7 * 24 * 60 * 60 = 604800 for Default.
        val timeRule = when (event) {
            is Event.Default -> config?.rafEvergreenShowPeriod ?: 7 * 24 * 60 * 60 // 1 week by default
            is Event.Special -> config?.rafPromoCampaignShowPeriod ?: 1 * 24 * 60 * 60 // 1 day by default
        }

        val lastShown = when (event) {
            is Event.Default -> sharedPrefsManager.prefs.getLong(KEY_LAST_RAF_TIME_DEFAULT, -1L).takeIf { it != -1L }
            is Event.Special -> sharedPrefsManager.prefs.getLong(KEY_LAST_RAF_TIME_PROMO, -1L).takeIf { it != -1L }
        }

        // When nothing is stored, lastShown counts as 0, so the elapsed time spans the whole epoch
        // and the first check passes. A promo shown 100 s ago against 86400 returns false.
        val timePassedSinceLast = (now - (lastShown ?: 0)) / 1000

        if (timePassedSinceLast <= timeRule) return false

        // The show time is saved before send, so it is recorded even while send waits for a
        // collector.
        when (event) {
            is Event.Default ->
                sharedPrefsManager.prefs.edit {
                    putLong(KEY_LAST_RAF_TIME_DEFAULT, now)
                }
            is Event.Special ->
                sharedPrefsManager.prefs.edit {
                    putLong(KEY_LAST_RAF_TIME_PROMO, now)
                }
        }

        eventChannel.send(event)
        return true
    }

    init {
        // The scope is never cancelled, and SupervisorJob keeps later wake-ups running if one
        // update fails.
        AppLifecycleObserver.wakeUpTime
            .onEach { updateCamaign() }
            .launchIn(CoroutineScope(Dispatchers.Default + SupervisorJob()))
    }
}
