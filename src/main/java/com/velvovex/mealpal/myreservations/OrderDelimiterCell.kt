/*
 * A recycler cell that binds one text string into the orders delimiter layout.
 */
package com.velvovex.mealpal.myreservations

import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellOrdersDelimiterBinding
import com.velvovex.mealpal.utils.recycler.ComparedBindingCell

class OrderDelimiterCell(val text: String) : ComparedBindingCell<CellOrdersDelimiterBinding> {
    override val layoutId: Int = R.layout.cell_orders_delimiter

    override fun bindToLifecycle(binding: CellOrdersDelimiterBinding, lifecycleOwner: LifecycleOwner) {
        binding.text = text
    }

    /**
     * Any other OrderDelimiterCell counts as the same item, whatever its text.
     */
    override fun isItemTheSame(any: ComparedBindingCell<*>): Boolean = any is OrderDelimiterCell

    /**
     * Content is never reported equal, even when both cells hold identical text.
     */
    override fun isContentTheSame(any: ComparedBindingCell<*>): Boolean = false
}
