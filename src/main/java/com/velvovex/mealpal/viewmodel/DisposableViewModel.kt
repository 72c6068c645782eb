package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * This ViewModel disposes of its disposables when it is cleared.
 */
open class DisposableViewModel : ViewModel() {
    val disposables = CompositeDisposable()

    /**
     * The same container as [disposables], under the name some subclasses use.
     */
    val compositeDisposable: CompositeDisposable
        get() = disposables

    /**
     * The same container as [disposables], under the name some subclasses use.
     */
    val disposable: CompositeDisposable
        get() = disposables

    override fun onCleared() {
        disposables.dispose()
    }
}
