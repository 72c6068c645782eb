/*
 * Models deleting a hold: in progress, success, or an error with an optional throwable.
 */
package com.velvovex.mealpal.model.states

sealed class DeleteHoldState {
    class Success : DeleteHoldState()
    class Error(val error: Throwable?) : DeleteHoldState()
    class InProgress : DeleteHoldState()
}
