/*
 * Changes the plan to the one named in a special offer response. Progress goes through the state
 * returned by getChangePlanState: InProgress, then Success, or Error with the cause.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.request.ChangePlanRequest
import com.velvovex.mealpal.api.response.SpecialOfferResponse
import com.velvovex.mealpal.model.states.ChangePlanState
import com.velvovex.mealpal.utils.SingleLiveEvent
import kotlinx.coroutines.launch

class DowngradeCancelPlanViewModel : ViewModel() {

    private val _changePlanState: SingleLiveEvent<ChangePlanState> by lazy {
        SingleLiveEvent()
    }

    fun changePlan(specialOfferResponse: SpecialOfferResponse) {
        viewModelScope.launch {
            getChangePlanState().value = ChangePlanState.InProgress()
            getChangePlanState().value = try {
                // A null planId makes !! throw inside the try, so it ends as ChangePlanState.Error
                // rather than crashing.
                val request = ChangePlanRequest(plan_id = specialOfferResponse.planId!!)
                MPApp.app.api.service.changePlan(request)
                ChangePlanState.Success()
            } catch (throwable: Throwable) {
                ChangePlanState.Error(throwable)
            }
        }
    }

    fun getChangePlanState() = _changePlanState
}
