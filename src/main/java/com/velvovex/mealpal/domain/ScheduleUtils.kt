/*
 * Narrows map schedules before display. filterClosed drops schedules closing within 15 minutes.
 * sortAvailableToMap, only in kitchen mode with sold-out meals hidden, drops unreserved schedules
 * whose inventory has run out. Both read the current filter state on each call.
 */
package com.velvovex.mealpal.domain

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.manager.PlannerUtils
import com.velvovex.mealpal.model.MapSchedule
import org.threeten.bp.ZonedDateTime

object ScheduleUtils {

    fun filterClosed(it: List<MapSchedule>?): List<MapSchedule> {
        // Schedules closing within the next 15 minutes are dropped
        val now = ZonedDateTime.now()
            .plusMinutes(15)

        val isDelivery = MPApp.app.filterManager.filterFlow.value.delivery

        // Example: with a cutoff of 12:15, a close of 12:10 drops the schedule and 12:20 keeps it.
        // A null list gives an empty list.
        return it?.filter {
            val closeDateTime =
                when {
                    // Only the first time entry counts, and kitchen times take precedence over
                    // pickup times.
                    isDelivery -> it.restaurant.deliveryTimes?.firstOrNull()?.close
                    else -> it.restaurant.kitchenTimes?.firstOrNull()?.close
                        ?: it.restaurant.pickupTimes?.firstOrNull()?.close
                }?.let {
                    // Unparsable close text becomes null, which keeps the schedule.
                    runCatching { ZonedDateTime.parse(it) }.getOrNull()
                }

            closeDateTime == null || now.isBefore(closeDateTime)
        } ?: emptyList()
    }

    fun sortAvailableToMap(visibleSchedules: List<MapSchedule>): List<MapSchedule> {
        return if (PlannerUtils.isKitchenModeNow() && !MPApp.app.filterManager.filterFlow.value.soldOutMeals) {
            val scheduledMeals =
                MPApp.app.identityManager.reservations.value.map { reservation -> reservation.id }.toSet()
            visibleSchedules.filter {
                val isScheduled = scheduledMeals.contains(it.schedule.id)
                // Unscheduled meals stay while their inventory is unknown or not yet sold out
                isScheduled || MPApp.app.plannerManager.cache.inventoryForSchedule(it.schedule)
                    ?.let { inventory -> inventory.mpnAmount > 0 } ?: true
            }
        } else visibleSchedules
    }
}
