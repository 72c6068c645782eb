/*
 * Models a downgrade-or-cancel request: in progress, an error, or success carrying an optional
 * special offer response.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.SpecialOfferResponse

sealed class DowngradeCancelPlanState {
    class Error(val error: Throwable?) : DowngradeCancelPlanState()
    class InProgress() : DowngradeCancelPlanState()
    class Success(val response: SpecialOfferResponse?) : DowngradeCancelPlanState()
}
