/*
 * Sealed states for a hold patch request; the cause in Error is non-null.
 */
package com.velvovex.mealpal.model.states

sealed class PatchHoldState {
    class Success : PatchHoldState()
    class Error(val error: Throwable) : PatchHoldState()
    class InProgress : PatchHoldState()
}
