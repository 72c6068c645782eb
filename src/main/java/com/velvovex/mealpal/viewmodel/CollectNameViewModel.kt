/*
 * Holds a later-assigned identity manager and a lazily created, untyped LiveData for collect-name
 * state.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velvovex.mealpal.service.identity.IdentityManager

/**
 * View model that holds the collect-name state.
 */
class CollectNameViewModel : DisposableViewModel() {
    lateinit var identityManager: IdentityManager

    /**
     * Internal visibility exposes the Lazy itself, so module code can check isInitialized without
     * creating the LiveData.
     */
    internal val collectNameStateLazy = lazy { MutableLiveData<Any>() }
    private val collectNameState by collectNameStateLazy

}
