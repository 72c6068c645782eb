/*
 * Supplies CreationExtras on demand, resolving the store owner lazily and falling back to that
 * owner's default extras.
 */
package com.velvovex.mealpal.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

  override fun invoke(): CreationExtras {
        var extras: CreationExtras? = extrasProducer?.invoke()
        if (extras == null) {
            val owner = ownerDelegate.value
            // Owners with a default factory contribute their default extras, and any other owner
            // gets CreationExtras.Empty, so the result is never null.
            extras = if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
        return extras
    }
}
