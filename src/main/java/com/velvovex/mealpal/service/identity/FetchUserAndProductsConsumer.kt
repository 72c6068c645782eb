package com.velvovex.mealpal.service.identity

import com.velvovex.mealpal.domain.MealPalUser
import com.velvovex.mealpal.domain.Product
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Subscribes to IdentityManager.userWithProducts and tells the listener when the user and both
 * products arrived, or why the fetch failed.
 */
class FetchUserAndProductsConsumer(
    private val listener: IdentityManager.UserWithProductsListener
) : Observer<Triple<MealPalUser, Product, Product>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(result: Triple<MealPalUser, Product, Product>) {
        listener.onSuccess()
    }

    override fun onError(e: Throwable) {
        listener.onError(e)
    }

    override fun onComplete() {}
}
