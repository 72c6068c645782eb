/*
 * Handles tipping for a reservation: it loads which tip options are available and sends kudos or a
 * currency tip, and reports each flow through its own LiveData of state objects. Every call
 * launches a coroutine in viewModelScope, sets an InProgress state first and then a result or
 * Error state. The send methods stop early once their state is Sent.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.TipType
import com.velvovex.mealpal.api.request.TipAttributes
import com.velvovex.mealpal.api.request.TipRequest
import com.velvovex.mealpal.model.states.ReservationTipState
import com.velvovex.mealpal.model.states.SendKudosState
import com.velvovex.mealpal.model.states.SendTipState
import kotlinx.coroutines.launch

class TipsViewModel : ViewModel() {
    val reservationTips = MutableLiveData<ReservationTipState>()
    val reservationTipsView = reservationTips
    val sendTipState = MutableLiveData<SendTipState>()
    val sendTipStateView = sendTipState
    val sendKudosState = MutableLiveData<SendKudosState>()
    val sendKudosStateView = sendKudosState

    /**
     * The rating is not used here; it is passed unchanged into both the Error and Available states
     * so the observer gets it back with the result.
     */
    fun fetchReservationTips(ratting: Int, reservationId: String) = viewModelScope.launch {
        reservationTips.value = ReservationTipState.InProgress()
        try {
            @Suppress("BlockingMethodInNonBlockingContext")
            MPApp.instance.api.service.getAvailableTips(reservationId)
        } catch (e: Throwable) {
            reservationTips.value = ReservationTipState.Error(
                ratting,
                e
            )
            // Returning here skips the let block, so a failed call publishes only the Error state.
            return@launch
        }.let { responses ->
            var hasKudos = false
            var hasTip = false
            var tipAmountCents: Int? = 0
            var tipCurrency: String? = ""
            // Entries of other types are ignored. If several currency entries arrive, the last
            // one's amount and symbol win. If there are none, hasTip stays false and the amount
            // and currency keep their starting values.
            responses.forEach { response ->
                if (response.type == TipType.KUDOS.type()) {
                    hasKudos = true
                } else if (response.type == TipType.CURRENCY.type()) {
                    tipAmountCents = response.attributes?.amountCents
                    tipCurrency = response.attributes?.currencySymbol
                    hasTip = true
                }
            }
            reservationTips.value = ReservationTipState.Available(
                ratting, hasKudos, hasTip, tipAmountCents, tipCurrency
            )
        }
    }

    fun sendKudos(reservationId: String?, location: String?) {
        viewModelScope.launch {
            // Only a Sent state blocks a new call. InProgress and Error do not, so a failed kudos
            // can be retried.
            if (sendKudosState.value is SendKudosState.Sent) return@launch
            sendKudosState.value = SendKudosState.InProgress()
            // The try expression's value becomes the new state: Sent when postTips returns, and
            // Error for any Throwable, including the NullPointerException that the !! checks throw
            // on a null reservationId or location.
            sendKudosState.value = try {
                @Suppress("BlockingMethodInNonBlockingContext")
                MPApp.instance.api.apply {
                    service.postTips(reservationId!!,
                        TipRequest(
                            type = "kudo",
                            amount = 1,
                            source_attributes = TipAttributes(
                                platform = "Android 2.9.20.22120",
                                location = location!!
                            )
                        )
                    )
                }
                // apply returns the api object, which is discarded, so reaching this line only
                // means postTips did not throw.
                SendKudosState.Sent()
            } catch (e: Throwable) {
                SendKudosState.Error(e)
            }
        }
    }

    fun sendTip(reservationId: String?, location: String?) {
        viewModelScope.launch {
            // This guard uses sendTipState, which is kept apart from the kudos state, so sending
            // kudos never blocks a tip.
            if (sendTipState.value is SendTipState.Sent) return@launch
            sendTipState.value = SendTipState.InProgress()
            sendTipState.value = try {
                @Suppress("BlockingMethodInNonBlockingContext")
                MPApp.instance.api.apply {
                    service.postTips(reservationId!!,
                        TipRequest(
                            type = "currency",
                            amount = 1,
                            source_attributes = TipAttributes(
                                platform = "Android 2.9.20.22120",
                                location = location!!
                            )
                        )
                    )
                }
                SendTipState.Sent()
            } catch (e: Throwable) {
                SendTipState.Error(e)
            }
        }
    }
}
