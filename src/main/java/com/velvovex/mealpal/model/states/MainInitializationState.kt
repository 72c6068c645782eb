/*
 * Lists the outcomes of main initialization: the Tos steps, proceeding, an incomplete workspace
 * signup, reactivation needs, auto-refill dialog variants, a missing container scan, progress and
 * errors. Variants without data are singleton objects, so they can be compared by identity, while
 * those with payloads are classes.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.AutoRefillBonusesResponse
import com.velvovex.mealpal.api.response.MissingScansReservationResult

sealed class MainInitializationState {
    object RequiresTos : MainInitializationState()
    object TosSuccess : MainInitializationState()
    object Proceed : MainInitializationState()
    object IncompleteWorkspaceSignup : MainInitializationState()
    class Error(val error: Throwable) : MainInitializationState()
    object InProgress : MainInitializationState()
    object ShowAutoRefillDialogNoBonus : MainInitializationState()
    object ReactivationNeeded : MainInitializationState()
    /**
     * The default and custom dialog variants carry the same optional bonus type, so only the
     * variant itself tells them apart.
     */
    class ShowAutoRefillDialogDefault(val bonus: AutoRefillBonusesResponse?) : MainInitializationState()
    class ShowAutoRefillDialogCustom(val bonus: AutoRefillBonusesResponse?) : MainInitializationState()
    object OnHoldWithMarketplaceReactivation : MainInitializationState()
    class ShowMissingContainerScanner(val reservation: MissingScansReservationResult) : MainInitializationState()
}
