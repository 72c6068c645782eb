/*
 * Callable wrapper that passes a schedule id to MapHelper.highlightSchedule and suspends until
 * that call returns.
 */
package com.velvovex.mealpal.map

internal class HighlightScheduleRef(private val helper: MapHelper) {
    suspend operator fun invoke(id: String) {
        helper.highlightSchedule(id)
    }
}
