/*
 * Models a plan change as in progress, successful, or failed with an optional throwable.
 */
package com.velvovex.mealpal.model.states

sealed class ChangePlanState {
    class InProgress : ChangePlanState()
    class Error(val throwable: Throwable?) : ChangePlanState()
    class Success : ChangePlanState()
}
