package com.velvovex.mealpal.fragment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the view model store owner supplied by the owner producer.
 */
class PlanFragmentSpecialInlinedViewModelsDefault17(
    @JvmField val `$ownerProducer`: Function0<Any>,
) : Function0<ViewModelStoreOwner> {
    /**
     * Throws ClassCastException if the producer returns something other than a
     * ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner = `$ownerProducer`() as ViewModelStoreOwner
}
