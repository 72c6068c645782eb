/*
 * Declares a list cell that inflates the coworker-sharing filter layout and, on each bind, gives
 * the generated binding the shared filter view model, so the layout reads its state from it.
 */
package com.velvovex.mealpal.filters

import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellFilterSharingCoworkersBinding
import com.velvovex.mealpal.utils.recycler.BindingCell

class CoworkersSharingCell(val viewModel: FilterViewModel) : BindingCell<CellFilterSharingCoworkersBinding> {
    override val layoutId: Int get() {
        return R.layout.cell_filter_sharing_coworkers
    }

    override fun bindToLifecycle(binding: CellFilterSharingCoworkersBinding, owner: LifecycleOwner) {
        binding.apply {
            this.viewModel = this@CoworkersSharingCell.viewModel
        }
    }
}
