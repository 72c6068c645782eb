package com.velvovex.mealpal.viewmodel

/**
 * One-off events for the menu screens.
 */
sealed class MenuEvents {
    /** Asks the schedule list to scroll to the schedule with this id. */
    class ScrollToSchedule(val scheduleId: String) : MenuEvents()
}
