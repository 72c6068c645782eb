/*
 * A header cell that shows a date string above the reservation rows.
 */
package com.velvovex.mealpal.myreservations

import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellUpcomingDateBinding
import com.velvovex.mealpal.utils.recycler.ComparedBindingCell

class MyReservationDateCell(
    val date: String?
) : ComparedBindingCell<CellUpcomingDateBinding> {

    override val layoutId = R.layout.cell_upcoming_date

    /**
     * Any two date cells count as the same item, so the diff treats a new date as a content change
     * rather than a move; a null date equals another null date.
     */
    override fun isItemTheSame(any: ComparedBindingCell<*>) =
        any is MyReservationDateCell

    override fun isContentTheSame(any: ComparedBindingCell<*>) =
        (any as? MyReservationDateCell)?.date == date

    override fun bindToLifecycle(binding: CellUpcomingDateBinding, lifecycleOwner: LifecycleOwner) {
        binding.date = date
    }

}
