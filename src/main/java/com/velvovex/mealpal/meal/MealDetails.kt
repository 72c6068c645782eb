/*
 * A recycler cell that inflates the meal details layout and passes the shared MealViewModel to its
 * data binding, where the layout's expressions read it.
 */
package com.velvovex.mealpal.meal

import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellMealDetailsBinding
import com.velvovex.mealpal.utils.recycler.BindingCell

class MealDetails(val viewModel: MealViewModel) : BindingCell<CellMealDetailsBinding> {
    override val layoutId: Int = R.layout.cell_meal_details

    override fun bindToLifecycle(binding: CellMealDetailsBinding, lifecycleOwner: LifecycleOwner) {
        binding.viewModel = viewModel
    }
}
