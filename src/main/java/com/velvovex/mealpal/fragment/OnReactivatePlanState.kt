/*
 * Drives the plan screen from reactivation results: the overlay shows during progress and hides on
 * reactivation, which also confirms with a toast, or on error, which reports through the error
 * handler.
 */
package com.velvovex.mealpal.fragment

import android.view.View
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.model.states.CancelPlanState

private fun PlanFragment.onReactivatePlanState(state: CancelPlanState?) {
    // Cancelled and null states leave the screen unchanged.
    when (state) {
        is CancelPlanState.Cancelled -> {}
        is CancelPlanState.InProgress -> {
            binding.planLoadingContainer.visibility = View.VISIBLE
        }
        is CancelPlanState.Reactivated -> {
            binding.planLoadingContainer.visibility = View.GONE
            setLoading(false)
            binding.mealpalToast.show(getString(R.string.success_account_reactivated))
        }
        is CancelPlanState.Error -> {
            binding.planLoadingContainer.visibility = View.GONE
            MPApp.getOrBuildAppComponent().getErrorHandler().showError(requireActivity(), state.error, null)
        }
        else -> {}
    }
}
