/*
 * Supplies CreationExtras for building a view model, falling back in order from a producer, to the
 * owner's defaults, to CreationExtras.Empty.
 */
package com.velvovex.mealpal.fragment.delivery.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider16(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    private val extrasProducer: Function0<CreationExtras>? = null

    override fun invoke(): CreationExtras {
        val function0 = extrasProducer
        var creationExtras: CreationExtras? = null
        if (function0 != null) {
            val defaultViewModelCreationExtras = function0.invoke() as CreationExtras?
            if (defaultViewModelCreationExtras != null) {
                return defaultViewModelCreationExtras
            }
        }
        // Reading ownerDelegate.value resolves the lazy owner on the first call. An owner that
        // does not implement HasDefaultViewModelProviderFactory gets no default extras, so the
        // method returns CreationExtras.Empty instead.
        val owner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        if (owner != null) {
            creationExtras = owner.defaultViewModelCreationExtras
        }
        return creationExtras ?: CreationExtras.Empty
    }
}
