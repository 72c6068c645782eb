/*
 * Maps the order-completion response onto the view model's state. A successful response moves on
 * to refreshUser, while a non-2xx response or a thrown error becomes an error state. The
 * subscription joins the view model's disposables.
 */
package com.velvovex.mealpal.viewmodel

import com.velvovex.mealpal.api.ApiError
import com.velvovex.mealpal.model.states.MarketplaceOrderTimePickerState
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.Response

class CompleteMarketplaceOrderObserver(private val viewModel: OrderPreviewViewModel) :
    Observer<Response<*>> {
    override fun onError(e: Throwable) {
        // Only the exact message ERROR_PAYMENT_FAILED gets the payment-specific state. Any other
        // message, or none, falls through to the generic Error.
        if(ApiError.fromThrowable(e).errorMsg == "ERROR_PAYMENT_FAILED") {
            viewModel.getState().value = MarketplaceOrderTimePickerState.PaymentProcessingError()
        } else {
            viewModel.getState().value = MarketplaceOrderTimePickerState.Error()
        }
    }

    override fun onSubscribe(d: Disposable) {
        viewModel.disposables.add(d)
    }

    /**
     * Every response arrives here, including non-2xx ones, so the user is refreshed only when the
     * server accepted the order.
     */
    override fun onNext(t: Response<*>) {
        if (t.isSuccessful) {
            viewModel.refreshUser()
        } else {
            viewModel.getState().value = MarketplaceOrderTimePickerState.Error()
        }
    }

    override fun onComplete() {
        // Do nothing...
    }
}
