/*
 * Ends the order flow once the auto-refill bonus claim returns: a result or an error both set
 * OrderCompleted on the view model's state.
 */
package com.velvovex.mealpal.viewmodel

import com.velvovex.mealpal.model.states.MarketplaceOrderTimePickerState
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class AutorefillBonusesObserver(
    private val viewModel: OrderPreviewViewModel
) : Observer<List<Any>> {

    /**
     * A failed claim still reports completion, because this observer is only subscribed after
     * refreshUser has reloaded the user.
     */
    override fun onError(e: Throwable) {
        viewModel.getState().value = MarketplaceOrderTimePickerState.OrderCompleted()
    }

    override fun onNext(response: List<Any>) {
        viewModel.getState().value = MarketplaceOrderTimePickerState.OrderCompleted()
    }

    override fun onSubscribe(d: Disposable) {
        viewModel.disposables.add(d)
    }

    override fun onComplete() { // Do nothing
    }
}
