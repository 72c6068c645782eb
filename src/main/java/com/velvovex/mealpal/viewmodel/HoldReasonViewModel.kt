/*
 * Runs the hold-related network calls for a screen and reports each outcome through its own event
 * holder. deleteHold and submitHold set InProgress, then replace it with Success or Error from one
 * try inside a coroutine on viewModelScope. patchHold does the same for its request, then reloads
 * the user's products through an Rx stream and only reports Success once that stream emits.
 * fetchCancellationFees is a plain suspend call that callers await directly instead of observing.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.request.PatchHoldRequest
import com.velvovex.mealpal.api.response.CancellationFees
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.model.states.DeleteHoldState
import com.velvovex.mealpal.model.states.PatchHoldState
import com.velvovex.mealpal.model.states.SubmitHoldState
import com.velvovex.mealpal.utils.SingleLiveEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class HoldReasonViewModel : DisposableViewModel() {
    /**
     * Each holder is built on first use, whether through its public property or a method writing
     * to it, so observers and writers share one instance.
     */
    private val submitHoldStateLazy = lazy { SingleLiveEvent<SubmitHoldState>() }
    private val deleteHoldStateLazy = lazy { SingleLiveEvent<DeleteHoldState>() }
    private val patchHoldStateLazy = lazy { SingleLiveEvent<PatchHoldState>() }

    /**
     * Any failure, including coroutine cancellation since Throwable is caught, yields null, so
     * callers cannot tell a missing result from an error.
     */
    suspend fun fetchCancellationFees(productType: ProductType): CancellationFees? {
        return try {
            MPApp.app.api.service.cancellationFees(productType.type)
        } catch (t: Throwable) {
            null
        }
    }

    fun deleteHold(holdId: String) {
        viewModelScope.launch {
            deleteHoldStateLazy.value.value = DeleteHoldState.InProgress()
            deleteHoldStateLazy.value.value = try {
                MPApp.app.api.service.deleteHold(holdId)
                DeleteHoldState.Success()
            } catch (t: Throwable) {
                DeleteHoldState.Error(t)
            }
        }
    }

    val submitHoldState: SingleLiveEvent<SubmitHoldState> by submitHoldStateLazy
    val deleteHoldState: SingleLiveEvent<DeleteHoldState> by deleteHoldStateLazy
    val patchHoldState: SingleLiveEvent<PatchHoldState> by patchHoldStateLazy
    fun patchHold(holdId: String, lastDay: String?) {
        viewModelScope.launch {
            patchHoldState.value = PatchHoldState.InProgress()
            try {
                // A null lastDay makes the !! throw here, so it is reported as Error just like a
                // failed request.
                MPApp.app.api.service.patchHold(holdId, PatchHoldRequest(lastDay!!))
            } catch (t: Throwable) {
                patchHoldState.value = PatchHoldState.Error(t)
                return@launch
            }

            // Success waits for the refreshed user data, so observers reading products after
            // Success see the changed hold; the subscription is kept in disposables.
            MPApp.app.identityManager.userWithProducts
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    // Every emission posts Success, so a stream that emits more than once posts it
                    // repeatedly.
                    override fun onNext(t: Any) {
                        patchHoldState.value = PatchHoldState.Success()
                    }

                    override fun onError(e: Throwable) {
                        patchHoldState.value = PatchHoldState.Error(e)
                    }

                    override fun onComplete() {

                    }

                })
        }
    }

    fun submitHold(type: ProductType, resumeDate: String?, reason: String?) {
        viewModelScope.launch {
            submitHoldStateLazy.value.value = SubmitHoldState.InProgress()
            submitHoldStateLazy.value.value =
                try {
                    MPApp.app.api.submitHold(type, resumeDate, reason)
                    SubmitHoldState.Success()
                } catch (t: Throwable) {
                    SubmitHoldState.Error(t)
                }
        }
    }
}
