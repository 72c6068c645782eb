/*
 * Binds the vegetarian filter row by handing the filter view model to its layout. It implements
 * BindingCell rather than the compared variant, so it defines no item or content checks.
 */
package com.velvovex.mealpal.filters

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellFilterVegeterianBinding
import com.velvovex.mealpal.utils.recycler.BindingCell

class VegetarianCell(private val viewModel: FilterViewModel) : BindingCell<CellFilterVegeterianBinding> {

    override val layoutId: Int = R.layout.cell_filter_vegeterian

    override fun bindToLifecycle(binding: CellFilterVegeterianBinding, lifecycleOwner: LifecycleOwner) {
        val b = binding as CellFilterVegeterianBinding
        b.viewModel = viewModel
    }

}
