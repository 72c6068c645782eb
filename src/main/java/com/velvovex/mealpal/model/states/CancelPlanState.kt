/*
 * Models cancelling a plan: in progress, an error, cancelled, or reactivated with an optional
 * product.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.domain.Product

sealed class CancelPlanState {
    class Error(val error: Throwable?) : CancelPlanState()
    class InProgress() : CancelPlanState()
    class Cancelled : CancelPlanState()
    class Reactivated(val product: Product?) : CancelPlanState()
}
