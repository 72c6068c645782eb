/*
 * Recycler cell for one workpal from a meal header: binding passes the view model, the user and
 * this cell's index (bound as count) into the cell_meal_workpal layout.
 */
package com.velvovex.mealpal.meal

import androidx.lifecycle.LifecycleOwner

import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellMealWorkpalBinding
import com.velvovex.mealpal.utils.recycler.BindingCell

internal class MealWorkpal(
    private val index: Int,
    private val workpal: MealHeader.User,
    private val viewModel: MealViewModel,
) : BindingCell<CellMealWorkpalBinding> {
    override val layoutId: Int = R.layout.cell_meal_workpal

    override fun bindToLifecycle(binding: CellMealWorkpalBinding, lifecycleOwner: LifecycleOwner) {
        binding.viewModel = viewModel
        binding.user = workpal
        binding.count = index
    }
}
