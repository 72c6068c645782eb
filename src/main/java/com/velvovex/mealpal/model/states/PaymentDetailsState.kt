/*
 * Read-only snapshot of payment details: a loading flag, a wallet switch and wallet data,
 * auto-refill configuration and two bonus responses, an optional Int pair and an error.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.AutoRefillBonusesResponse
import com.velvovex.mealpal.api.response.AutoRefillConfigurationResponse
import com.velvovex.mealpal.api.response.WalletResponse

class PaymentDetailsState(
    val loading: Boolean,
    val walletEnabled: Boolean,
    val wallet: WalletResponse?,
    val autoRefillConfiguration: AutoRefillConfigurationResponse?,
    val autoRefillRedeemableBonus: AutoRefillBonusesResponse?,
    val autoRefillClaimableBonus: AutoRefillBonusesResponse?,
    val autoRefillEditionState: Pair<Int, Int>?,
    val error: Throwable?,
) {
    /**
     * No-arg initial state: loading is true, the wallet is disabled, and every other field is
     * null.
     */
    constructor() : this(
        true,
        false,
        null,
        null,
        null,
        null,
        null,
        null
    )
}
