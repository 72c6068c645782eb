/*
 * Publishes MarketplaceOrderTimePickerState values for the order preview and completion flow
 * through one LiveData that the observers in this package write to. A preview sets InProgress and
 * calls createMembershipOrder. Once an order succeeds, refreshUser reloads the user and claims
 * auto-refill bonuses, ending in OrderCompleted or Error. The injected fields must be set before
 * any method runs.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.api.request.CreateMembershipOrderRequest
import com.velvovex.mealpal.manager.SharedPrefsManager
import com.velvovex.mealpal.model.states.MarketplaceOrderTimePickerState
import com.velvovex.mealpal.service.identity.IdentityManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.launch

class OrderPreviewViewModel : DisposableViewModel() {
    /**
     * Created on first access. getState returns this same mutable instance, so every observer
     * writes to one LiveData.
     */
    private val _state by lazy { MutableLiveData<MarketplaceOrderTimePickerState>() }

    @Inject
    lateinit var mealPalApi: MealPalApi

    @Inject
    lateinit var identityManager: IdentityManager

    @Inject
    lateinit var sharedPrefsManager: SharedPrefsManager

    fun getState(): MutableLiveData<MarketplaceOrderTimePickerState> = _state

    companion object {
        /**
         * Takes the view model as a parameter because companion code has no instance. Results
         * reach the state through LoadOrderPreviewObserver, which also registers the subscription.
         */
        fun loadOrderPreview(viewModel: OrderPreviewViewModel, scheduleId: String, quantity: Int) {
            viewModel.getState().value = MarketplaceOrderTimePickerState.InProgress()
            viewModel.mealPalApi.service.createMembershipOrder(CreateMembershipOrderRequest(scheduleId,
                    quantity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LoadOrderPreviewObserver(viewModel))
        }
    }

    fun fetchCoupons(quantity: Int, scheduleId: String) {
        viewModelScope.launch {
            _state.value = MarketplaceOrderTimePickerState.InProgress()
            // The outcome of the coupon call does not change the path. Whether the list is empty,
            // non-empty or the call fails, loadOrderPreview runs with the same schedule and
            // quantity.
            kotlin.runCatching {
                mealPalApi.service.userCoupons()
            }.onSuccess {
                if (it.isEmpty()) {
                    loadOrderPreview(this@OrderPreviewViewModel, scheduleId, quantity)
                } else {
                    loadOrderPreview(this@OrderPreviewViewModel, scheduleId, quantity)
                }
            }.onFailure {
                loadOrderPreview(this@OrderPreviewViewModel, scheduleId, quantity)
            }
        }
    }

    fun refreshUser() {
        viewModelScope.launch {
            // The bonus claim starts only after updateCurrentUser returns. If that call throws,
            // the state becomes Error and no bonuses are claimed.
            kotlin.runCatching {
                identityManager.updateCurrentUser()
            }.onSuccess {
                sharedPrefsManager.saveReservationHandled(false)
                mealPalApi.service.autoRefillClaimableBonuses()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AutorefillBonusesObserver(this@OrderPreviewViewModel))
            }.onFailure {
                getState().value = MarketplaceOrderTimePickerState.Error()
            }
        }
    }
}
