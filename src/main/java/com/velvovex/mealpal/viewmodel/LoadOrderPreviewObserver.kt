/*
 * Turns the order-preview request's result into view model state. A successful response publishes
 * its body as OrderPreviewSuccess, and a non-2xx response or a thrown error publishes Error. Its
 * subscription is added to the view model's disposables.
 */
package com.velvovex.mealpal.viewmodel

import com.velvovex.mealpal.api.response.OrderPreviewResponse
import com.velvovex.mealpal.model.states.MarketplaceOrderTimePickerState
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.Response

class LoadOrderPreviewObserver(
    private val viewModel: OrderPreviewViewModel
) : Observer<Response<OrderPreviewResponse>> {

    override fun onError(e: Throwable) {
        viewModel.getState().value = MarketplaceOrderTimePickerState.Error()
    }

    override fun onNext(response: Response<OrderPreviewResponse>) {
        if (response.isSuccessful) {
            viewModel.getState().value = MarketplaceOrderTimePickerState.OrderPreviewSuccess(response.body()!!)
        } else {
            viewModel.getState().value = MarketplaceOrderTimePickerState.Error()
        }
    }

    override fun onSubscribe(d: Disposable) {
        viewModel.disposables.add(d)
    }

    override fun onComplete() { // Do nothing
    }
}
