/*
 * Turns one matched user of a reservation into a list cell: the constructor captures the row
 * index, the reservation, the user and the shared view model, and bindToLifecycle copies them into
 * the generated binding.
 */
package com.velvovex.mealpal.myreservations

import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellWorkpalMatchForUpcomingsBinding
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.utils.recycler.BindingCell
import com.velvovex.mealpal.workpals.api.MatchUser
import com.velvovex.mealpal.workpals.ui.WorkpalUtil

class MatchCell(
    val position: Int,
    val reservation: Reservation,
    val matchUser: MatchUser,
    val viewModel: MyReservationsViewModel
) : BindingCell<CellWorkpalMatchForUpcomingsBinding> {

    override val layoutId = R.layout.cell_workpal_match_for_upcomings

    override fun bindToLifecycle(binding: CellWorkpalMatchForUpcomingsBinding, lifecycleOwner: LifecycleOwner) {
        binding.reservation = reservation
        // The count comes from the row index through WorkpalUtil.placeholderFor, not from the
        // user.
        binding.count = WorkpalUtil.placeholderFor(position)
        binding.matchUser = matchUser
        binding.viewModel = viewModel
    }

}
