/*
 * Binds one search result and the filter view model into the result row layout. Any two result
 * cells count as the same item, but their content is equal only when their results compare equal
 * with ==.
 */
package com.velvovex.mealpal.filters

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellFilterSearchResultBinding
import com.velvovex.mealpal.utils.recycler.ComparedBindingCell

class SearchResultCell(private val result: FilterViewModel.SearchResult, private val viewModel: FilterViewModel) : ComparedBindingCell<CellFilterSearchResultBinding> {

    override val layoutId: Int = R.layout.cell_filter_search_result

    override fun isContentTheSame(other: ComparedBindingCell<*>): Boolean {
        // The safe cast gives null for any other cell type, and null never equals the non-null
        // result, so the answer is false.
        return (other as? SearchResultCell)?.result == result
    }

    override fun isItemTheSame(other: ComparedBindingCell<*>): Boolean {
        return other is SearchResultCell
    }

    override fun bindToLifecycle(binding: CellFilterSearchResultBinding, lifecycleOwner: LifecycleOwner) {
        val b = binding as CellFilterSearchResultBinding
        b.viewModel = viewModel
        b.searchResult = result
    }

}
