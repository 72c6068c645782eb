/*
 * Picks the ViewModelProvider.Factory used to build a view model, with the fragment supplying a
 * fallback factory.
 */
package com.velvovex.mealpal.fragment.delivery.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider13(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        val defaultViewModelProviderFactory: ViewModelProvider.Factory? = owner?.defaultViewModelProviderFactory
        // The owner's default factory is used only when the lazily resolved owner implements
        // HasDefaultViewModelProviderFactory and gives a factory. Otherwise the method uses the
        // fragment's own default factory.
        if (owner != null && defaultViewModelProviderFactory != null) {
            return defaultViewModelProviderFactory
        }
        return fragment.defaultViewModelProviderFactory
    }
}
