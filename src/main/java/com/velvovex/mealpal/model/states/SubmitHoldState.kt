/*
 * Sealed states of a hold submission: in progress, success, or failure.
 */
package com.velvovex.mealpal.model.states

sealed class SubmitHoldState {
    class Success : SubmitHoldState()
    class Error(val error: Throwable?) : SubmitHoldState()
    class InProgress : SubmitHoldState()
}
