/*
 * Updates the selected menu schedule when the list stops scrolling. On the idle state it finds the
 * first completely visible item and reads the schedule at that position in the provider's list. It
 * then writes that schedule's id to menuViewModel.selectedScheduleId. List positions are taken to
 * match indices in the provider's list. A null list, no visible item, an out-of-range index, a
 * null schedule or a null id all leave the selection unchanged.
 */
package com.velvovex.mealpal.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.model.MapSchedule
import com.velvovex.mealpal.viewmodel.MenuViewModel

/**
 * The stored recyclerView must use a LinearLayoutManager. Any other layout manager makes the cast
 * below throw.
 */
class ScrollListener(
  private val recyclerView: RecyclerView,
  private val menuViewModel: MenuViewModel,
  private val schedulesProvider: (() -> List<MapSchedule>?)
) : RecyclerView.OnScrollListener() {

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    super.onScrollStateChanged(recyclerView, newState)

    // The provider is called on every state change, not only on idle, so the list is current when
    // it is read. A null result skips the update.
    val schedules = schedulesProvider() ?: return
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      // Select the schedule of the first fully visible item once scrolling stops
      (this.recyclerView.layoutManager as LinearLayoutManager).let { layoutManager ->
        layoutManager
          .findFirstCompletelyVisibleItemPosition()
          .takeIf { it != RecyclerView.NO_POSITION }
          ?.let { firstIdx ->
            schedules
              .elementAtOrNull(firstIdx)
              ?.schedule
              ?.let { schedule ->
                schedule.id?.let { scheduleId ->
                  menuViewModel.selectedScheduleId.value = scheduleId
                }
              }
          }
      }
    }
  }
}
