/*
 * Reports how a schedule cancellation ended; success records whether the cancellation was late.
 */
package com.velvovex.mealpal.model.states

sealed class CancelScheduleState {
    class Error(val throwable: Throwable) : CancelScheduleState()
    class Success(val isLate: Boolean) : CancelScheduleState()
}
