/*
 * A recycler cell for extended-kitchen pricing: before the cutoff it shows only a title with the
 * later credit price, and after the cutoff only a reminder and body.
 */
package com.velvovex.mealpal.meal

import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellMealExtendendBinding
import com.velvovex.mealpal.utils.ExtendedKitchenUtils
import com.velvovex.mealpal.utils.recycler.BindingCell
import com.velvovex.mealpal.utils.setViewVisible

class MealExtendedKitchenDetails(val viewModel: MealViewModel) : BindingCell<CellMealExtendendBinding> {
    override val layoutId: Int = R.layout.cell_meal_extendend
    override fun bindToLifecycle(binding: CellMealExtendendBinding, lifecycleOwner: LifecycleOwner) {

        binding.titleView.setViewVisible(!ExtendedKitchenUtils.isPastCutoff())
        binding.reminderView.setViewVisible(ExtendedKitchenUtils.isPastCutoff())
        binding.bodyView.setViewVisible(ExtendedKitchenUtils.isPastCutoff())

        // The header is read once from the current state snapshot, so later state changes appear
        // only when the cell is bound again.
        val reservation = viewModel.state.value.header

        // All three texts are set whether or not their views are visible.
        binding.titleView.text = "Hurry! At 10:30 AM, this meal will be "+(reservation?.extendedMealPrice)+" credits."
        binding.reminderView.text = "REMINDER:"
        binding.bodyView.text = "Order before 10:30 AM for greater savings."

    }
}
