/*
 * Binds the filter search input row: it gives the layout the filter view model and keeps the bound
 * text field. If the shared search-mode flow is true at bind time, it focuses that field and
 * raises the keyboard. Any two SearchCell instances count as the same item with equal content.
 */
package com.velvovex.mealpal.filters

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputEditText
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellFilterSearchBinding
import com.velvovex.mealpal.utils.recycler.ComparedBindingCell
import com.velvovex.mealpal.utils.showKeyboard
import kotlinx.coroutines.flow.StateFlow

class SearchCell(
        private val viewModel: FilterViewModel,
        private val searchModeEnabled: StateFlow<Boolean>
) :
        ComparedBindingCell<CellFilterSearchBinding> {

    /**
     * Holds the input from the most recent bind, and null after unbind.
     */
    var searchInput: TextInputEditText? = null

    override val layoutId: Int = R.layout.cell_filter_search

    override fun isItemTheSame(other: ComparedBindingCell<*>): Boolean {
        return other is SearchCell
    }

    override fun isContentTheSame(other: ComparedBindingCell<*>): Boolean = true

    fun unbind(binding: ViewDataBinding) {
        // Clearing the reference stops the cell from holding on to a view that is no longer bound.
        searchInput = null
    }

    override fun bindToLifecycle(binding: CellFilterSearchBinding, lifecycleOwner: LifecycleOwner) {
        val b = binding as CellFilterSearchBinding
        b.viewModel = viewModel
        searchInput = b.input
        // The flow's current value is read once per bind, so turning search mode on later has no
        // effect until the next bind.
        if (searchModeEnabled.value) {
            searchInput?.requestFocus()
            searchInput?.showKeyboard()
        }
    }

}
