/*
 * Submits a donation hold through the API and publishes its progress in submitHoldState:
 * InProgress, then Success or an Error carrying the thrown cause.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.model.states.SubmitHoldState
import kotlinx.coroutines.launch

class DonateCycleViewModel : ViewModel() {
    /**
     * Must be assigned before createDonationHold runs; otherwise reading it throws inside the try
     * and surfaces as an Error state.
     */
    lateinit var mealPalApi: MealPalApi
    val submitHoldState = MutableLiveData<SubmitHoldState>()

    fun createDonationHold(productType: ProductType) {
        viewModelScope.launch {
            submitHoldState.value = SubmitHoldState.InProgress()
            submitHoldState.value = try {
                mealPalApi.createHold(productType, "", "donate_a_cycle")
                SubmitHoldState.Success()
            } catch (throwable: Throwable) {
                SubmitHoldState.Error(throwable)
            }
        }
    }
}
