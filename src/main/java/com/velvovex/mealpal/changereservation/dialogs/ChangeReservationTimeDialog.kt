/*
 * Lets the user move a reservation to another time slot. The restaurant's delivery or kitchen
 * periods are cut into fixed-length windows, and finished windows are dropped. The remaining
 * windows are labelled in the restaurant's time zone and offered in a suspending picker. When no
 * window remains, the too-late dialog is shown and null is returned. Otherwise the result is the
 * chosen window's start and end in epoch milliseconds.
 */
package com.velvovex.mealpal.changereservation.dialogs

import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.dialog.PickerDialog
import com.velvovex.mealpal.domain.KitchenTimes
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.utils.Localization
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.min

object ChangeReservationTimeDialog {
    suspend fun pickReservationTime(activity: FragmentActivity, reservation: Reservation): Pair<Long, Long>? {
        val currMills = System.currentTimeMillis()
        val format = Localization.getTimeFormatForCountry(MPApp.app.userCountry)

        // check if we can change the reservation
        val times: List<KitchenTimes> = if (reservation.for_delivery) {
            reservation.restaurant.delivery_times ?: emptyList()
        } else {
            reservation.restaurant.kitchen_times ?: emptyList()
        }

        val timeZoneName = reservation.restaurant.timezoneName
        // Periods whose open or close time cannot be resolved are skipped. After flattening, a
        // window is kept while its end is still ahead, so a window already in progress stays
        // selectable.
        val data = times.mapNotNull { time ->
            val window = (time.interval?.toIntOrNull() ?: 30) * 60 * 1000
            val openMillis = time.openMills(timeZoneName) ?: return@mapNotNull null
            val closeMillis = time.closeMills(timeZoneName) ?: return@mapNotNull null

            val windows = mutableListOf<Pair<Long, Long>>()
            var start = openMillis
            // For example, open 12:00, close 13:15 and 30 minutes give 12:00-12:30, 12:30-13:00
            // and 13:00-13:15, with the last window clipped by min.
            while (start < closeMillis) {
                val end = min(start + window, closeMillis)
                windows.add(start to end)

                start += window
            }

            windows
        }.flatten().filter { (_, end) ->
            end > currMills
        }

        if (data.isEmpty()) {
            // Without a cancel-until time, the body gets an empty string in its place.
            val time = reservation.cancelUntilInMills()?.let { format.format(Date(it)) }
            val body = activity.getString(R.string.to_late_to_change_body, time ?: "")
            TooLateToChangeDialog.show(activity, body)
            return null
        }

        val timeFormatter =
            SimpleDateFormat(
                Localization.getTimePattern(MPApp.app.userCountry),
                Locale.getDefault(),
            ).also { dateFormat ->
                runCatching {
                    // If the zone lookup throws, the formatter keeps its default zone.
                    TimeZone.getTimeZone(reservation.restaurant.timezoneName)
                }.getOrNull()?.let { dateFormat.timeZone = it }
            }

        val pairData = data.map { (start, end) ->
            val time = timeFormatter.format(Date(start)) + " - " + timeFormatter.format(Date(end))

            (start to end) to time
        }

        val currentPickup = reservation.pickupTimeInMills()
        // Only a window starting exactly at the current pickup time is preselected; otherwise
        // currentItem is null.
        val currentItem = pairData.find { (timeRange, _) ->
            timeRange.first == currentPickup
        }?.second

        val title = if (reservation.for_delivery) {
            activity.getString(R.string.select_delivery_time)
        } else {
            activity.getString(R.string.select_pickup_time)
        }
        val action = activity.getString(R.string.update_reservation)

        val pickedItem =
            PickerDialog.show(
                activity.supportFragmentManager,
                title = title,
                subtitle = action,
                items = ArrayList(pairData.map { it.second }),
                selectedValue = currentItem
            )

        // Labels map back to windows by text, so duplicate labels resolve to the first window.
        // Keeping the current label returns null, including a null pick against a null
        // currentItem.
        return if (pickedItem == currentItem) {
            null
        } else {
            pairData.find { it.second == pickedItem }?.first
        }
    }
}
