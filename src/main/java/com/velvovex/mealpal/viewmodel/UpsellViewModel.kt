package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velvovex.mealpal.model.states.UpsellState
import io.reactivex.disposables.Disposable

/**
 * Shared by the plan screens while an add-on plan is being added: upsellState holds the progress
 * of that request (null until one is made), and disposable the running request, which is disposed
 * when the view model is cleared.
 */
class UpsellViewModel : ViewModel() {

    val upsellState = MutableLiveData<UpsellState>()

    @JvmField
    val upsellStateLiveData: LiveData<UpsellState> = upsellState

    val state: LiveData<UpsellState> get() = upsellState

    var disposable: Disposable? = null

    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }
}
