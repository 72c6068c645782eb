/*
 * Maps each delete-hold state to the plan screen's loading overlay, clearing loading on success
 * and sending errors to the app error handler.
 */
package com.velvovex.mealpal.fragment

import android.view.View
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.model.states.DeleteHoldState

private fun PlanFragment.observeDeleteHoldState(it: DeleteHoldState?) {
    // A null state and any unlisted subtype fall through to else and change nothing.
    when (it) {
        is DeleteHoldState.InProgress -> {
            binding.planLoadingContainer.visibility = View.VISIBLE
        }
        is DeleteHoldState.Success -> {
            binding.planLoadingContainer.visibility = View.GONE
            setLoading(false)
        }
        is DeleteHoldState.Error -> {
            binding.planLoadingContainer.visibility = View.GONE
            MPApp.getOrBuildAppComponent().getErrorHandler().showError(requireActivity(), it.error, null)
        }
        else -> {}
    }
}
