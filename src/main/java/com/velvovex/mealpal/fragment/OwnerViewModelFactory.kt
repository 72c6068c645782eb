/*
 * Picks the ViewModel factory: the owner's default factory when the lazily obtained owner provides
 * one, else the fragment's own default.
 */
package com.velvovex.mealpal.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelFactory(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved on first access and reused after that.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else fragment.defaultViewModelProviderFactory
    }
}
