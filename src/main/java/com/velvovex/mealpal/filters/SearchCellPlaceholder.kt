/*
 * Shows the search row layout as a tappable placeholder. It makes the placeholder view visible and
 * hides the search icon, and a tap calls the activity's selectSearchMode. Every placeholder counts
 * as the same item with equal content.
 */
package com.velvovex.mealpal.filters

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellFilterSearchBinding
import com.velvovex.mealpal.utils.recycler.ComparedBindingCell

class SearchCellPlaceholder(
        private val viewModel: FilterViewModel,
        private val activity: FiltersActivity
) :
        ComparedBindingCell<CellFilterSearchBinding> {

    override val layoutId: Int = R.layout.cell_filter_search

    override fun isItemTheSame(other: ComparedBindingCell<*>): Boolean {
        // Only another placeholder matches, so a SearchCell in the same position counts as a
        // different item.
        return other is SearchCellPlaceholder
    }

    override fun isContentTheSame(other: ComparedBindingCell<*>): Boolean = true

    override fun bindToLifecycle(binding: CellFilterSearchBinding, lifecycleOwner: LifecycleOwner) {
        val b = binding as CellFilterSearchBinding
        b.viewModel = viewModel
        b.placeholder.visibility = View.VISIBLE
        b.searchIcon.visibility = View.GONE
        b.placeholder.setOnClickListener {
            activity.selectSearchMode()
        }
    }

}
