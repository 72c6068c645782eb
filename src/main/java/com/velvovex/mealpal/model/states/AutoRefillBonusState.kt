/*
 * Describes the outcomes of loading auto-refill bonuses: a claimable or redeemable bonus response,
 * an empty result of either kind, an error, or a load still in progress.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.AutoRefillBonusesResponse

sealed class AutoRefillBonusState {
    class ClaimableBonus protected constructor() : AutoRefillBonusState() {
        val bonus: AutoRefillBonusesResponse? = null
    }
    class RedeemableBonus protected constructor() : AutoRefillBonusState() {
        val bonus: AutoRefillBonusesResponse? = null
    }
    class Error : AutoRefillBonusState()
    /**
     * The two empty variants keep apart which kind of bonus came back with nothing.
     */
    class EmptyRedeemable : AutoRefillBonusState()
    class EmptyClaimable : AutoRefillBonusState()
    class InProgress : AutoRefillBonusState()
}
