/*
 * Binds the sold-out filter row by handing the filter view model to its layout. It implements
 * BindingCell rather than the compared variant, so it defines no item or content checks.
 */
package com.velvovex.mealpal.filters

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellFilterSoldOutBinding
import com.velvovex.mealpal.utils.recycler.BindingCell

class SoldOutCell (private val viewModel: FilterViewModel) : BindingCell<CellFilterSoldOutBinding> {

    override val layoutId: Int = R.layout.cell_filter_sold_out

    override fun bindToLifecycle(binding: CellFilterSoldOutBinding, lifecycleOwner: LifecycleOwner) {
        val b = binding as CellFilterSoldOutBinding
        b.viewModel = viewModel
    }

}
