/*
 * Shows start-cycle-early progress through the loading overlay, then opens an all-set dialog on
 * success or an oops dialog on error.
 */
package com.velvovex.mealpal.fragment

import android.view.View
import app.focus.FragmentDismissListener
import com.velvovex.mealpal.dialog.Dialogs
import com.velvovex.mealpal.model.states.StartCycleEarlyState

private fun PlanFragment.onStartCycleEarlyState(state: StartCycleEarlyState?) {
    // Null or unlisted states change nothing here.
    when (state) {
        is StartCycleEarlyState.InProgress -> {
            binding.planLoadingContainer.visibility = View.VISIBLE
        }
        is StartCycleEarlyState.Success -> {
            binding.planLoadingContainer.visibility = View.GONE
            setLoading(false)
            // Both dialogs go on the child fragment manager under the tag MealPalDialog, each with
            // its own dismiss listener id.
            Dialogs.showAllSet(context, FragmentDismissListener(13))
                .show(childFragmentManager, "MealPalDialog")
        }
        is StartCycleEarlyState.Error -> {
            binding.planLoadingContainer.visibility = View.GONE
            Dialogs.showOops(context, FragmentDismissListener(14))
                .show(childFragmentManager, "MealPalDialog")
        }
        else -> {}
    }
}
