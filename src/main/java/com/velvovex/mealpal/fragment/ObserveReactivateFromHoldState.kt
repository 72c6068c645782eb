/*
 * Reflects reactivate-from-hold progress on the plan screen: the loading overlay shows while in
 * progress and hides on success or error.
 */
package com.velvovex.mealpal.fragment

import android.view.View
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.model.states.ReactivateEarlyState

private fun PlanFragment.observeReactivateFromHoldState(it: ReactivateEarlyState?) {
    // Null or other states match else and leave the screen untouched.
    when (it) {
        is ReactivateEarlyState.InProgress -> {
            binding.planLoadingContainer.visibility = View.VISIBLE
        }
        is ReactivateEarlyState.Success -> {
            binding.planLoadingContainer.visibility = View.GONE
            // Success also resets the fragment's loading through setLoading, which the error
            // branch does not do.
            setLoading(false)
        }
        is ReactivateEarlyState.Error -> {
            binding.planLoadingContainer.visibility = View.GONE
            // This uses showApiError, while the other plan-state observers call showError.
            MPApp.getOrBuildAppComponent().getErrorHandler().showApiError(view, it.error)
        }
        else -> {}
    }
}
