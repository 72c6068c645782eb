/*
 * Binds the meal header layout to a MealViewModel. The visibility flags are read once from the
 * view model's current state value when the cell binds to a lifecycle, so later state changes do
 * not show until the cell is bound again.
 */
package com.velvovex.mealpal.meal

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellMealHeaderBinding
import com.velvovex.mealpal.utils.ReusablePackageUtils
import com.velvovex.mealpal.utils.recycler.BindingCell

class MealHeaderCell(val viewModel: MealViewModel) : BindingCell<ViewDataBinding> {

    override fun bind(binding: ViewDataBinding) {
        // Any binding other than CellMealHeaderBinding fails this cast with a ClassCastException.
        super.bind(binding as CellMealHeaderBinding)
    }

    override val layoutId: Int = R.layout.cell_meal_header

    override fun bindToLifecycle(binding: ViewDataBinding, lifecycleOwner: LifecycleOwner) {
        val headerBinding = binding as CellMealHeaderBinding
        headerBinding.setViewModel(this.viewModel)

        headerBinding.footerVisible = ReusablePackageUtils.isReusablePackagingEnabled(viewModel.stateFlow.value.header?.packaging)

        // This value is null when the state has no header.
        headerBinding.headerVisible = viewModel.stateFlow.value.header?.healthy

    }
}
