/*
 * Scrolls the carousel to the item whose schedule id matches, and a null or unmatched id does
 * nothing.
 */
package com.velvovex.mealpal.fragment.delivery.main

internal fun MapFragment.scrollToSchedule(scheduleId: String?) {
  if (scheduleId == null) return
  val position =
    menuAdapter?.schedules.orEmpty().indexOfFirst { item -> item.schedule.id == scheduleId }
  if (position != -1) {
    binding.scheduleList.scrollToPosition(position)
  }
}
