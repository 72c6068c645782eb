/*
 * A recycler cell for a past delivery reservation: it hands the reservation and the shared
 * reservations view model to the past-order layout binding, so that layout can read one and reach
 * the other.
 */
package com.velvovex.mealpal.myreservations

import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellMyOrderPastBinding
import com.velvovex.mealpal.domain.DeliveryReservation
import com.velvovex.mealpal.utils.recycler.ComparedBindingCell

class PastOrderCell(
    val model: DeliveryReservation,
    val viewModel: MyReservationsViewModel
): ComparedBindingCell<CellMyOrderPastBinding> {
    override val layoutId: Int = R.layout.cell_my_order_past

    override fun bindToLifecycle(binding: CellMyOrderPastBinding, lifecycleOwner: LifecycleOwner) {
        binding.apply {
            this.reservation = model
            this.viewModel   = this@PastOrderCell.viewModel
        }
    }

    /**
     * Every PastOrderCell matches any other as the same item, and the next method never reports
     * content equal, whatever reservation each holds.
     */
    override fun isItemTheSame(any: ComparedBindingCell<*>): Boolean = any is PastOrderCell

    override fun isContentTheSame(any: ComparedBindingCell<*>): Boolean = false
}
