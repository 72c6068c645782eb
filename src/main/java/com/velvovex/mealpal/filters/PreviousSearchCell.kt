/*
 * Declares a list cell that shows one earlier search text, bound together with the shared filter
 * view model, and tells a diffing list how to compare it with other cells.
 */
package com.velvovex.mealpal.filters

import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellFilterPreviousResultBinding
import com.velvovex.mealpal.utils.recycler.ComparedBindingCell

class PreviousSearchCell(val title: String, val viewModel: FilterViewModel) : ComparedBindingCell<CellFilterPreviousResultBinding> {
    override val layoutId: Int get() {
        return R.layout.cell_filter_previous_result
    }

    override fun bindToLifecycle(binding: CellFilterPreviousResultBinding, owner: LifecycleOwner) {
        binding.apply {
            this.viewModel = this@PreviousSearchCell.viewModel
            this.resultText = this@PreviousSearchCell.title
        }
    }

    /**
     * Any two previous-search cells count as the same item. Only a different title marks a content
     * change.
     */
    override fun isItemTheSame(any: ComparedBindingCell<*>): Boolean {
        return any is PreviousSearchCell
    }

    override fun isContentTheSame(any: ComparedBindingCell<*>): Boolean {
        if (any !is PreviousSearchCell) {
            return false
        }
        return any.title == title
    }
}
