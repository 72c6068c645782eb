/*
 * A recycler cell that inflates the meal address layout and passes the shared MealViewModel to its
 * data binding, where the layout's expressions read it.
 */
package com.velvovex.mealpal.meal

import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellMealAddressBinding
import com.velvovex.mealpal.utils.recycler.BindingCell

class MealAddress(val viewModel: MealViewModel): BindingCell<CellMealAddressBinding> {
    override val layoutId: Int = R.layout.cell_meal_address

    override fun bindToLifecycle(binding: CellMealAddressBinding, lifecycleOwner: LifecycleOwner) {
        binding.viewModel = viewModel
    }
}
