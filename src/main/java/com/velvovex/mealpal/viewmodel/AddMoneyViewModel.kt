/*
 * Adds money to the wallet and then reloads it, reporting progress on stateEvents and the new
 * wallet on walletEvents.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.request.AddMoneyToWalletRequest
import com.velvovex.mealpal.api.response.WalletResponse
import com.velvovex.mealpal.model.states.AddMoneyState
import com.velvovex.mealpal.utils.SingleLiveEvent
import kotlinx.coroutines.launch

class AddMoneyViewModel : ViewModel() {

    private val stateEventSource = SingleLiveEvent<AddMoneyState>()
    /**
     * Both public fields are the same objects as the private sources, so observers see every value
     * posted here.
     */
    val stateEvents: SingleLiveEvent<AddMoneyState> = stateEventSource

    private val walletEventSource = SingleLiveEvent<WalletEvent>()
    val walletEvents: SingleLiveEvent<WalletEvent> = walletEventSource

    /**
     * Posts InProgress first, then runs both calls in order; wallet() runs only if the add
     * succeeds, and a failure of either becomes Failure.
     */
    fun addMoney(cents: Int, currencyCode: String) = viewModelScope.launch {
        val result = with(MPApp.app.api) {
            stateEventSource.value = AddMoneyState.InProgress()
            runCatching {
                service.addMoneyToWallet(AddMoneyToWalletRequest(cents, currencyCode))
                service.wallet()
            }
        }
        // On success, Success is posted before the wallet event.
        result.fold(
            onSuccess = { wallet ->
                stateEventSource.value = AddMoneyState.Success()
                walletEventSource.value = WalletEvent(wallet)
            },
            onFailure = { e ->
                stateEventSource.value = AddMoneyState.Failure(e)
            }
        )
    }

    /**
     * Carries the wallet as loaded after the add.
     */
    class WalletEvent(val walletResponse: WalletResponse)
}
