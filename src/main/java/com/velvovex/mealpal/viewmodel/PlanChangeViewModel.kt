/*
 * Drives the change-plan screen. Each public call launches a coroutine in viewModelScope that
 * first posts an in-progress value, calls the app's API service inside runCatching, and then posts
 * either a success or an error value. Plan options and plan changes share one State stream, so a
 * change started after a fetch replaces the listed options with InProgress and then Changed or
 * Error. Downgrade and cancel data go to their own stream. The product type from the last options
 * fetch is kept for logging in onCleared.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.request.ChangePlanRequest
import com.velvovex.mealpal.api.response.PlanChangeOptionResponse
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.model.states.DowngradeCancelPlanState
import com.velvovex.mealpal.utils.SingleLiveEvent
import kotlinx.coroutines.launch

class PlanChangeViewModel : ViewModel() {

    // Result model

    sealed class State {
        object InProgress : State()
        /**
         * Carries the plans and the optional disclaimer exactly as the options call returned them.
         */
        class Success(val availablePlans: List<PlanChangeOptionResponse>, val generalDisclaimer: String?) : State()
        class Error(val throwable: Throwable) : State()
        object Changed : State() // successful change plan response
    }

    sealed class NavigationEvent {
        object NavigateToChangeCancel: NavigationEvent()
        object NavigateToDonateACycle: NavigationEvent()
    }

    val stateLiveData = MutableLiveData<State>()
    /**
     * Read-only views of the mutable streams: observers subscribe here, while the coroutines below
     * write to the mutable ones.
     */
    val stateView: LiveData<State> = stateLiveData

    val downgradeCancelLiveData = MutableLiveData<DowngradeCancelPlanState>()
    val downgradeCancelView: LiveData<DowngradeCancelPlanState> = downgradeCancelLiveData

    val navigationEvents = SingleLiveEvent<NavigationEvent>()
    val navigationView: LiveData<NavigationEvent> = navigationEvents

    private var selectedProductType: ProductType? = null

    fun fetchPlanChangeOptions(productType: ProductType) {
        viewModelScope.launch {
            // Recorded before the request, so onCleared logs this type even if the call then
            // fails.
            selectedProductType = productType
            stateLiveData.value = State.InProgress
            val call = runCatching {
                MPApp.app.api.service.changePlanOptions(productOffering = productType.type)
            }

            val throwable = call.exceptionOrNull()

            if (throwable == null) {
                val response = call.getOrThrow()
                val generalDisclaimer = response.generalDisclaimer
                stateLiveData.value = State.Success(response.plans, generalDisclaimer)
            } else {
                stateLiveData.value = State.Error(throwable)
            }

        }
    }

    fun changePlan(planId: String?) {
        viewModelScope.launch {
            stateLiveData.value = State.InProgress
            val call = runCatching {
                // A null planId throws inside runCatching, so it ends as State.Error and no
                // request is sent.
                MPApp.app.api.service.changePlan(ChangePlanRequest(planId!!))
            }

            val throwable = call.exceptionOrNull()

            if (throwable == null) {
                stateLiveData.value = State.Changed
            } else {
                stateLiveData.value = State.Error(throwable)
            }
        }
    }

    fun fetchDowngradeCancelPlan(product:String) {
        viewModelScope.launch {
            downgradeCancelLiveData.value = DowngradeCancelPlanState.InProgress()
            val call = runCatching {
                MPApp.app.api.service.getDowngradeCancelPlan(product)
            }

            val exception = call.exceptionOrNull()
            if (exception == null) {
                // Only the first element of the returned list becomes the success value.
                downgradeCancelLiveData.value =
                    DowngradeCancelPlanState.Success(call.getOrThrow().first())
            } else {
                downgradeCancelLiveData.value = DowngradeCancelPlanState.Error(exception)
            }
        }
    }

    override fun onCleared() {
        // Falls back to lunch when no options fetch ever set a product type.
        LogTag.ChangePlan.ClickBackArrow(selectedProductType ?: ProductType.lunch).log()
    }
}
