/*
 * Runs cancel and reactivate requests for a product in viewModelScope and reports progress through
 * one CancelPlanState event. Each request first emits InProgress, then either Cancelled or
 * Reactivated, or Error if the request fails.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.adapter.CancelReason
import com.velvovex.mealpal.api.request.CancelSubscriptionRequest
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.model.states.CancelPlanState
import com.velvovex.mealpal.utils.SingleLiveEvent
import com.velvovex.mealpal.utils.suspendCall
import kotlinx.coroutines.launch

class CancelSubscriptionViewModel : ViewModel() {

    private val planStateEvent = SingleLiveEvent<CancelPlanState>()
    val planState = planStateEvent

    fun cancelSubscription(reason: CancelReason, type: ProductType) {
        viewModelScope.launch {
            planStateEvent.value = CancelPlanState.InProgress()
            try {
                // Cancellation sends type.name while reactivation sends productType.type, so the
                // two endpoints get different identifiers for the same product.
                MPApp.instance.api.service.cancelSubscription(type.name, CancelSubscriptionRequest(reason.id))
                // Reload the user together with their products after the cancellation
                suspendCall { MPApp.instance.identityManager.userWithProducts }
                // If the user reload throws, the catch emits Error even though the cancel request
                // had already succeeded.
                planStateEvent.value = CancelPlanState.Cancelled()
            } catch (exception: Throwable) {
                planStateEvent.value = CancelPlanState.Error(exception)
            }
        }
    }

    fun reactivateSubscription(productType: ProductType) {
        viewModelScope.launch {
            planStateEvent.value = CancelPlanState.InProgress()
            try {
                MPApp.instance.api.service.reactivateSubscription(productType.type)
            } catch (exception: Throwable) {
                planStateEvent.value = CancelPlanState.Error(exception)
                // Returning here means a failed request never leads to a product fetch or a
                // Reactivated event.
                return@launch
            }
            // A failed product fetch is swallowed because reactivation has already succeeded, so
            // Reactivated is still emitted, with a null plan.
            val productPlan = try {
                MPApp.instance.identityManager.fetchProduct(productType)
            } catch (exception: Throwable) {
                null
            }
            planStateEvent.value = CancelPlanState.Reactivated(productPlan)
        }
    }
}
