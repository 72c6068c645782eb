/*
 * Models adding money as in progress, succeeded, or failed with an optional throwable.
 */
package com.velvovex.mealpal.model.states

sealed class AddMoneyState {
    class Success: AddMoneyState()
    class Failure(val throwable: Throwable?): AddMoneyState()
    class InProgress: AddMoneyState()
}
