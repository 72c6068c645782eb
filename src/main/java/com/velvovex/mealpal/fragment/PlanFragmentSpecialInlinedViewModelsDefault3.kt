package com.velvovex.mealpal.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store of the lazily resolved owner.
 */
class PlanFragmentSpecialInlinedViewModelsDefault3(
    @JvmField val `$owner$delegate`: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    /**
     * Reading value resolves the owner on the first call; later calls reuse it.
     */
    override fun invoke(): ViewModelStore = `$owner$delegate`.value.viewModelStore
}
