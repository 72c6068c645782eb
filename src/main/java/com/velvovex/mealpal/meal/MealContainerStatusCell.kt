/*
 * A recycler cell for the container status layout that binds the shared MealViewModel and writes
 * the given status text straight into the containerStatus view.
 */
package com.velvovex.mealpal.meal

import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellContainerStatusBinding
import com.velvovex.mealpal.utils.recycler.BindingCell

class MealContainerStatusCell(val viewModel: MealViewModel, val statusText: String?): BindingCell<CellContainerStatusBinding> {
    override val layoutId: Int = R.layout.cell_container_status

    override fun bindToLifecycle(binding: CellContainerStatusBinding, lifecycleOwner: LifecycleOwner) {
        binding.setViewModel(viewModel)
        // A null statusText leaves the view showing empty text.
        binding.containerStatus.text = statusText
    }
}
