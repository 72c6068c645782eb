/*
 * Produces the ViewModelStore of the lazily resolved owner.
 */
package com.velvovex.mealpal.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
        // The owner is resolved once, and every call returns that owner's current store.
        return ownerDelegate.value.viewModelStore
    }
}
