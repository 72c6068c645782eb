/*
 * Renders one reservation row and fills its container with one nested child view per matched user.
 * The diff callbacks identify rows by reservation id and compare content by model equality.
 * bindToLifecycle rebuilds the children on every bind: it turns loaded users into MatchCell
 * objects, clears the container, then inflates, binds and tags one child per cell.
 */
package com.velvovex.mealpal.myreservations

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellMyReservationBinding
import com.velvovex.mealpal.databinding.CellWorkpalMatchForUpcomingsBinding
import com.velvovex.mealpal.utils.recycler.CellUtils
import com.velvovex.mealpal.utils.recycler.ComparedBindingCell

class MyReservationCell(
    val model: MyReservationsModel,
    val viewModel: MyReservationsViewModel
) : ComparedBindingCell<CellMyReservationBinding> {

    override val layoutId = R.layout.cell_my_reservation

    override fun isItemTheSame(any: ComparedBindingCell<*>) =
        (any as? MyReservationCell)?.model?.reservation?.id == model.reservation.id

    override fun isContentTheSame(any: ComparedBindingCell<*>) =
        (any as? MyReservationCell)?.model == model

    override fun bindToLifecycle(binding: CellMyReservationBinding, lifecycleOwner: LifecycleOwner) {
        binding.model = model
        binding.viewModel = viewModel

        val container = binding.container
        // Only the Data match state yields children; any other state, or null users, gives an
        // empty list. For example, users [a, b] become MatchCell(0, …) and MatchCell(1, …).
        val cells = (model.matches as? MyReservationsModel.MatchState.Data)?.users?.mapIndexed { index, user ->
            // position, reservation, matchUser, viewModel
            MatchCell(index, model.reservation, user, viewModel)
        } ?: listOf()

        // Runs before the loop because the loop appends children to this same container on every
        // bind.
        with(CellUtils) { container.clearCells() }

        cells.forEach { cell ->
            val childBinding: CellWorkpalMatchForUpcomingsBinding = DataBindingUtil.inflate(
                LayoutInflater.from(container.context),
                cell.layoutId,
                container,
                true
            )

            cell.bindToLifecycle(childBinding, lifecycleOwner)
            childBinding.lifecycleOwner = lifecycleOwner
            // The root carries its own binding as its tag.
            childBinding.root.setTag(childBinding)
        }

    }

    /**
     * This bind path adds no children and only clears the container.
     */
    override fun bind(binding: CellMyReservationBinding) {
        with(CellUtils) { binding.container.clearCells() }
    }

}
