/*
 * When scrolling comes to rest, reports the schedule at the first fully visible list position to
 * the view model. The supplier is called on each state change, so the current list is read every
 * time.
 */
package com.velvovex.mealpal.fragment.delivery.main

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.model.MapSchedule
import com.velvovex.mealpal.viewmodel.MenuViewModel

class ScrollListener(
    val recyclerView: RecyclerView,
    val menuViewModel: MenuViewModel,
    val schedulesSupplier: () -> List<MapSchedule>?
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        val schedules = schedulesSupplier() ?: return

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The layout manager of the list this listener was built for, not of the scrolled view
            val layoutManager = this.recyclerView.layoutManager as LinearLayoutManager
            val visibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            // Skipped when no item is wholly visible, such as when one item is taller than the
            // list.
            if (visibleItemPosition != RecyclerView.NO_POSITION) {
                // The position is used as a list index; an out-of-range index or a missing
                // schedule or id sends nothing.
                schedules.getOrNull(visibleItemPosition)?.schedule?.id?.let { id ->
                    menuViewModel.onScheduleSwiped(id, false)
                }
            }
        }
    }
}
