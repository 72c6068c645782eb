/*
 * Recycler cell that inflates the reusable-packaging layout and, on each bind, hands the shared
 * MealViewModel to its data binding; it keeps no other state.
 */
package com.velvovex.mealpal.meal

import androidx.lifecycle.LifecycleOwner

import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellPackagingReusableBinding
import com.velvovex.mealpal.utils.recycler.BindingCell

internal class MealReusableBowlCell(
    private val viewModel: MealViewModel,
) : BindingCell<CellPackagingReusableBinding> {
    override val layoutId: Int = R.layout.cell_packaging_reusable

    override fun bindToLifecycle(binding: CellPackagingReusableBinding, lifecycleOwner: LifecycleOwner) {
        binding.setViewModel(viewModel)
    }
}
