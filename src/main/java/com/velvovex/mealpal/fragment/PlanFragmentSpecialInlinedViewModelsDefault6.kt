package com.velvovex.mealpal.fragment

import androidx.fragment.app.Fragment

/**
 * Uses the fragment itself as the view model store owner.
 */
class PlanFragmentSpecialInlinedViewModelsDefault6(
    @JvmField val `$this_viewModels`: Fragment,
) : Function0<Fragment> {
    /**
     * Returns the fragment given at construction on every call.
     */
    override fun invoke(): Fragment = `$this_viewModels`
}
