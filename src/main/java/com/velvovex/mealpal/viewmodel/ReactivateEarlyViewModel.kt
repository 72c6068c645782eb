/*
 * Runs two subscription actions, reactivating from hold and starting a cycle early, and exposes
 * the progress of each as its own LiveData. Logout runs separately as a coroutine. Each action
 * posts InProgress synchronously, subscribes to an Rx observable, and posts Success or Error with
 * an ApiError from the subscribe callbacks. Each subscription is added to the disposables
 * inherited from DisposableViewModel.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.ApiError
import com.velvovex.mealpal.api.request.CycleStartRequest
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.model.states.ReactivateEarlyState
import com.velvovex.mealpal.model.states.StartCycleEarlyState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class ReactivateEarlyViewModel : DisposableViewModel() {
    private val mutableReactivateState = MutableLiveData<ReactivateEarlyState>()
    val reactivateState: LiveData<ReactivateEarlyState> = mutableReactivateState

    private val mutableStartCycleState = MutableLiveData<StartCycleEarlyState>()
    val startCycleState: LiveData<StartCycleEarlyState> = mutableStartCycleState

    fun onLogoutClick() {
        viewModelScope.launch { MPApp.instance.identityManager.logout() }
    }

    fun reactivateEarlyFromHold(productKey: String?) {
        mutableReactivateState.value = ReactivateEarlyState.InProgress()
        // No schedulers are applied here, unlike in startCycleEarly, so the callbacks run on
        // whatever thread the manager's observable emits on.
        val observable = MPApp.getOrBuildAppComponent().getSubscriptionManager().reactivateFromHold(productKey)
        disposables.add(observable.subscribe(
            { mutableReactivateState.value = ReactivateEarlyState.Success() },
            { mutableReactivateState.value = ReactivateEarlyState.Error(ApiError.fromThrowable(it)) }
        ))
    }

    fun startCycleEarly(productType: ProductType?) {
        mutableStartCycleState.value = StartCycleEarlyState.InProgress()
        val manager = MPApp.getOrBuildAppComponent().getSubscriptionManager()
        // currentUser!! is evaluated before anything subscribes, so a null user throws out of this
        // method itself rather than reaching the error callback.
        val observable = manager.mealPalApi.service.cycleStart(
            manager.identityManager.currentUser!!.id, CycleStartRequest(productType)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { manager.identityManager.userWithProducts }
        // Success is posted only after cycleStart succeeds and userWithProducts emits, once per
        // emission, on the main thread because flatMap follows observeOn. A failure in either step
        // becomes Error.
        disposables.add(observable.subscribe(
            { mutableStartCycleState.value = StartCycleEarlyState.Success() },
            { mutableStartCycleState.value = StartCycleEarlyState.Error(ApiError.fromThrowable(it)) }
        ))
    }
}
