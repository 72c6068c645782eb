/*
 * Resolves the ViewModelProvider.Factory for a view model from two inputs: a fragment and a lazily
 * computed store owner. invoke reads the owner first and only falls back to the fragment when the
 * owner offers no default factory.
 */
package com.velvovex.mealpal.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's default view model factory, falling back to the fragment's.
 */
class PlanFragmentSpecialInlinedViewModelsDefault5(
    @JvmField val `$this_viewModels`: Fragment,
    @JvmField val `$owner$delegate`: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val factory: ViewModelProvider.Factory?
        val owner = `$owner$delegate`.value
        // Owners that implement HasDefaultViewModelProviderFactory supply their own factory.
        // Otherwise factory stays null, and the elvis below returns the fragment's
        // defaultViewModelProviderFactory, so the result is never null.
        if (owner is HasDefaultViewModelProviderFactory) {
            factory = owner.defaultViewModelProviderFactory
        } else {
            factory = null
        }
        return factory ?: `$this_viewModels`.defaultViewModelProviderFactory
    }
}
