/*
 * Finds the planner weekdays that match today and tomorrow for an epoch-millisecond time, and
 * returns that day's open lunch or dinner reservations. The day of week for the time is computed
 * in the current city's time zone. Each weekday's parsed date is read in UTC. Every lookup reads
 * the planner flow's current value, so no weekday is found while it is null.
 */
package com.velvovex.mealpal.utils

import com.velvovex.mealpal.domain.Planner
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Weekday
import com.velvovex.mealpal.domain.WeekdaySchedule
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import kotlinx.coroutines.flow.StateFlow
import org.threeten.bp.ZonedDateTime

data class PlannerUtils(val planner: StateFlow<Planner?>) {

    /**
     * Returns the first weekday of the current planner that satisfies predicate, or null when the
     * planner, its weekday list or a match is absent.
     */
    private inline fun findWeekday(predicate: (Weekday) -> Boolean) = planner.value?.weekdays?.firstOrNull(predicate)

    private val utcTimeZone: TimeZone = TimeZone.getTimeZone("UTC")

    /**
     * Uses the current city's zone ID, and falls back to the device default zone when there is no
     * city or zone or when the lookup throws.
     */
    private fun resolveTimeZone(): TimeZone {
        return try {
            planner.value?.currentCity?.timeZone?.let { TimeZone.getTimeZone(it) } ?: Calendar.getInstance().timeZone
        } catch (e: Exception) {
            Log.logException(e)
            Calendar.getInstance().timeZone
        }
    }

    /**
     * True when weekday is the first planner weekday whose UTC day of week is one more than that
     * of time; e.g. a Tuesday time (3) matches a Wednesday-dated weekday (4).
     */
    fun isTomorrow(weekday: Weekday?, time: Long): Boolean {
        val calendar = GregorianCalendar.getInstance(resolveTimeZone())
        calendar.timeInMillis = time
        val todayDay = calendar.get(Calendar.DAY_OF_WEEK)
        return weekday == findWeekday { w ->
            calendar.timeZone = utcTimeZone
            calendar.time = w.parseDate()
            calendar.get(Calendar.DAY_OF_WEEK) == todayDay + 1
        }
    }

    /**
     * Weekdays without a parseable date are skipped rather than matched.
     */
    private fun findToday(weekday: Weekday, time: Long): Weekday? {
        val calendar = GregorianCalendar.getInstance(resolveTimeZone())
        calendar.timeInMillis = time
        val todayDay = calendar.get(Calendar.DAY_OF_WEEK)
        return findWeekday { w ->
            w.parseDate()?.let { date ->
                calendar.time = date
                calendar.timeZone = utcTimeZone
                calendar.get(Calendar.DAY_OF_WEEK) == todayDay
            } ?: false
        }
    }

    /**
     * Empty when that meal or its schedules are missing.
     */
    private fun getActiveSchedules(weekday: Weekday, type: ProductType): List<WeekdaySchedule> {
        return (if (type == ProductType.lunch) weekday.lunch else weekday.dinner)?.schedules?.filter { it.orderedQuantity != 0 }
            ?: listOf()
    }

    fun scheduledReservationsFor(type: ProductType, time: Long): List<WeekdaySchedule> {
        // Today is listed before tomorrow, so find returns today's matching reservations when
        // there are any, and tomorrow's otherwise.
        return listOf(findWeekday {it == findToday(it, time)}, findWeekday { isTomorrow(it, time) })
            .mapNotNull { it?.let { getActiveSchedules(it, type) } }
            .map { scheduleList -> scheduleList
                .filter { it.orderedQuantity != 0 }
                .filter { !it.isPickedUp }
                // keep reservations whose redemption window contains the given time (in epoch seconds)
                .filter { schedule ->
                    schedule.run {
                        // Restaurant close time for the meal, else the schedule's redeemUntil
                        // string.
                        val closeTime = (if (type == ProductType.lunch) restaurant.lunchCloseAt else restaurant.dinnerCloseAt)
                            ?: redeemUntil
                        // The window runs from one second before close up to redeemUntilZonedTime,
                        // exclusive; e.g. close at second 1000 and end at 1600 accept 999 through
                        // 1599.
                        ZonedDateTime.parse(closeTime).plusSeconds(-1).toEpochSecond().until(redeemUntilZonedTime.toEpochSecond())
                    }.contains(time / 1000)
                }
            }.find { it.isNotEmpty() }
            ?: emptyList()
    }
}
