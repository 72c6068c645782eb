/*
 * When a scroll comes to rest, it reports the schedule at the first fully visible row to the menu
 * view model. The position indexes the list from schedulesProvider, so that list must match the
 * adapter's item order. A null list means nothing is reported.
 */
package com.velvovex.mealpal.fragment.delivery

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.model.MapSchedule
import com.velvovex.mealpal.viewmodel.MenuViewModel

class ScrollListener(
    private val recyclerView: RecyclerView,
    private val menuViewModel: MenuViewModel,
    private val schedulesProvider: () -> List<MapSchedule>?
) : RecyclerView.OnScrollListener() {

    override
    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            schedulesProvider()
                ?.let { schedules ->
                    // The list given at construction decides the position, not the scrolled view
                    val layoutManager = this.recyclerView.layoutManager as LinearLayoutManager
                    val pos = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // pos is -1 when no row is fully visible, and getOrNull returns null for that
                    // or for any index past the end of the list, so nothing is reported in those
                    // cases.
                    schedules.getOrNull(pos)?.schedule?.id?.let { menuViewModel.onScheduleSwiped(it, false) }
                }
        }
    }

}
