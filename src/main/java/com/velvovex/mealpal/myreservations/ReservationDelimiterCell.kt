/*
 * A list row that shows a title and calls the supplied callback when any part of it is tapped.
 */
package com.velvovex.mealpal.myreservations

import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellOrdersDelimiterBinding
import com.velvovex.mealpal.utils.recycler.ComparedBindingCell

class ReservationDelimiterCell(
  val title: String,
  private val onClick: () -> Unit
) : ComparedBindingCell<CellOrdersDelimiterBinding> {
  override val layoutId: Int = R.layout.cell_orders_delimiter

  override fun bindToLifecycle(binding: CellOrdersDelimiterBinding, lifecycleOwner: LifecycleOwner) {
    binding.text = title
    binding.root.setOnClickListener { onClick() }
  }

  /**
   * Any two delimiters count as the same item, and their content never counts as equal, so the row
   * is always rebound with the new title and callback.
   */
  override fun isItemTheSame(any: ComparedBindingCell<*>): Boolean = any is ReservationDelimiterCell

  override fun isContentTheSame(any: ComparedBindingCell<*>): Boolean = false
}
