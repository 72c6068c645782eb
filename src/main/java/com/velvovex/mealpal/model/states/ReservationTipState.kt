/*
 * Sealed states for tipping after a reservation; both Error and Available carry the ratting value
 * as given.
 */
package com.velvovex.mealpal.model.states

sealed class ReservationTipState {
    class InProgress : ReservationTipState()
    class Error(
        val ratting: Int,
        val t: Throwable?,
    ) : ReservationTipState()

    /**
     * The cent amount and the currency are nullable, and nothing here ties them to tipAvailable.
     */
    class Available(
        val ratting: Int,
        val kudosAvailable: Boolean,
        val tipAvailable: Boolean,
        val tipAmountCents: Int?,
        val tipCurrency: String?,
    ) : ReservationTipState()
}
