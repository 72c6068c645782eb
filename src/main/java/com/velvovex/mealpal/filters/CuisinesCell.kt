/*
 * Declares a list cell for one cuisine option, held as a pair of strings, and binds that pair and
 * the shared filter view model to the cuisines layout.
 */
package com.velvovex.mealpal.filters

import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellFilterCuisinesBinding
import com.velvovex.mealpal.utils.recycler.BindingCell

class CuisinesCell(val model: Pair<String, String>, val viewModel: FilterViewModel) : BindingCell<CellFilterCuisinesBinding> {
    override val layoutId: Int get() {
        return R.layout.cell_filter_cuisines
    }

    override fun bindToLifecycle(binding: CellFilterCuisinesBinding, owner: LifecycleOwner) {
        binding.apply {
            this.cuisineFilter = model
            this.viewModel = this@CuisinesCell.viewModel
        }
    }
}
