/*
 * Declares a list cell that binds the shared filter view model to the healthy filter layout and
 * ignores the lifecycle owner it is given.
 */
package com.velvovex.mealpal.filters

import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellFilterHealthyBinding
import com.velvovex.mealpal.utils.recycler.BindingCell

class HealthyCell(val viewModel: FilterViewModel) : BindingCell<CellFilterHealthyBinding> {
    override val layoutId: Int get() {
        return R.layout.cell_filter_healthy
    }

    override fun bindToLifecycle(binding: CellFilterHealthyBinding, owner: LifecycleOwner) {
        binding.apply {
            this.viewModel = this@HealthyCell.viewModel
        }
    }
}
