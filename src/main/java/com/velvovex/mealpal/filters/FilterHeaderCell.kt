/*
 * Declares a header cell that holds a title, an optional click listener and an optional loading
 * flow. It hands itself to the layout as headerCell, so the layout reads these fields.
 */
package com.velvovex.mealpal.filters

import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellFilterHeaderBinding
import com.velvovex.mealpal.utils.recycler.ComparedBindingCell
import kotlinx.coroutines.flow.MutableStateFlow

class FilterHeaderCell(val title: String?, val clickListener: FiltersActivity.ClickListener?, val loading: MutableStateFlow<Boolean>?) : ComparedBindingCell<CellFilterHeaderBinding> {
    override val layoutId: Int get() {
        return R.layout.cell_filter_header
    }

    override fun bindToLifecycle(binding: CellFilterHeaderBinding, owner: LifecycleOwner) {
        binding.apply {
            headerCell = this@FilterHeaderCell
        }
    }

    /**
     * Any two header cells count as the same item, so a new title is diffed as a content change on
     * a single row.
     */
    override fun isItemTheSame(any: ComparedBindingCell<*>): Boolean {
        return any is FilterHeaderCell
    }

    override fun isContentTheSame(any: ComparedBindingCell<*>): Boolean {
        return (any as? FilterHeaderCell)?.title == title
    }
}
