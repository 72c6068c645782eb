package com.velvovex.mealpal.fragment

import com.velvovex.mealpal.viewmodel.PlanViewModel

/**
 * Every product state rebuilds the screen through updatePlanViews, with nothing filtered here.
 */
private fun PlanFragment.observeProductState(productState: PlanViewModel.ProductState) {
    updatePlanViews(productState)
}
