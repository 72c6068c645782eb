/*
 * Declares a list cell that binds the shared filter view model to the restaurants filter layout
 * and ignores the lifecycle owner it is given.
 */
package com.velvovex.mealpal.filters

import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellFilterRestaurantsBinding
import com.velvovex.mealpal.utils.recycler.BindingCell

class FavoriteCell(val viewModel: FilterViewModel) : BindingCell<CellFilterRestaurantsBinding> {
    override val layoutId: Int get() {
        return R.layout.cell_filter_restaurants
    }

    override fun bindToLifecycle(binding: CellFilterRestaurantsBinding, owner: LifecycleOwner) {
        binding.apply {
            this.viewModel = this@FavoriteCell.viewModel
        }
    }
}
