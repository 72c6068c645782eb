/*
 * Supplies the CreationExtras used to create a view model, as a no-argument function object over a
 * Lazy store owner. Reading the delegate's value resolves the owner on the first call, and later
 * calls reuse that same owner.
 */
package com.velvovex.mealpal.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies creation extras: the producer's if any, else the owner's defaults, else empty extras.
 */
class PlanFragmentSpecialInlinedViewModelsDefault4(
    @JvmField val `$owner$delegate`: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    @JvmField
    val `$extrasProducer`: Function0<CreationExtras?>? = null

    override fun invoke(): CreationExtras {
        val extras: CreationExtras?
        if (`$extrasProducer` != null) {
            extras = `$extrasProducer`.invoke()
            if (extras != null) return extras
        }
        // If the owner is not a HasDefaultViewModelProviderFactory, the as? cast produces null and
        // the expression falls to CreationExtras.Empty. The returned extras are therefore non-null
        // in every path.
        val owner = `$owner$delegate`.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
