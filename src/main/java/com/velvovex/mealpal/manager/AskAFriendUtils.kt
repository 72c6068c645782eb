/*
 * Shares a message asking a friend to pick up a reservation. It runs in the activity's lifecycle
 * scope and first finds the reservation in PlannerUtils or fetches it. It then requests a pickup
 * link for that reservation. Both values become a localized text that is handed to the system
 * share chooser. If either lookup yields null or throws, the general error dialog is shown
 * instead.
 */
package com.velvovex.mealpal.manager

import androidx.core.app.ShareCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.request.PickupLinksRequest
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.dialog.Dialogs
import com.velvovex.mealpal.meal.formatDateRange
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.setUtcTimeZone
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

object AskAFriendUtils {
    @JvmStatic
    fun show(activity: FragmentActivity, scheduleId: String, location: SourceAttributes.Location) {
        activity.lifecycleScope.launch {
            val result = runCatching {
                // checkNotNull turns a reservation missing from both sources into an
                // IllegalStateException, which runCatching captures as a failure.
                val reservation = checkNotNull(
                    PlannerUtils.findReservation(scheduleId)
                        ?: PlannerUtils.fetchReservation(scheduleId)
                )
                val pickupLink = MPApp.instance.api.service.pickupLinks(
                    PickupLinksRequest(
                        scheduleId,
                        SourceAttributes(location)
                    )
                )
                    .pickup_link_url
                // A null link fails the same way, and the pair carries both values out of
                // runCatching.
                reservation to checkNotNull(pickupLink)
            }
            // Stops here if the activity was destroyed while the block was suspended.
            ensureActive()
            // Any other failure in the block, including network errors, ends at the general error
            // dialog below.
            result.getOrNull()?.let { (reservation, pickupLink) ->
                val timeInMillis = reservation.reserveUntilInMills()
                // Days between today and the reservation day, counting across a year boundary
                val dayInterval = timeInMillis?.let { timeInDay ->
                    val reserveDay = Calendar.getInstance().apply { setTimeInMillis(timeInDay) }
                    val today = Calendar.getInstance().apply { setTimeInMillis(System.currentTimeMillis()) }
                    if (reserveDay.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                        reserveDay.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR)
                    } else {
                        // Uses today's year because its length decides how many days remain.
                        // Example: today is day 365 of 2023 and the reservation is day 2 of 2024,
                        // so 2 + 365 - 365 = 2.
                        val daysInYear = if (today.get(Calendar.YEAR) % 4 == 0) 366 else 365
                        reserveDay.get(Calendar.DAY_OF_YEAR) + daysInYear - today.get(Calendar.DAY_OF_YEAR)
                    }
                } ?: 0
                // A missing reservation time counts as 0, so it reads as today. Any interval other
                // than 0 or 1, including a negative one, shows the formatted reservation date.
                val time = when(dayInterval) {
                    0 -> activity.getString(R.string.ask_friend_to_pickup_today)
                    1 -> activity.getString(R.string.ask_friend_to_pickup_tomorrow)
                    else -> Localization.getDateFormatForCountry(MPApp.instance.userCountry).also {
                        // The formatter is switched to UTC before it formats dateInMills.
                        it.setUtcTimeZone()
                    }.format(
                        Date(reservation.dateInMills())
                    )
                        .let {
                            activity.getString(R.string.ask_friend_to_pickup_on_date, it)
                        }
                }
                // When there is no time period, the raw _redeemUntil value is used as the range
                // text.
                val dateRange = reservation.timePeriodInMills()
                    ?.let { formatDateRange(it, null, MPApp.instance.userCountry) }
                    ?: reservation._redeemUntil
                // The arguments are positional, so their order must match the placeholders in
                // ask_for_pickup_body.
                val text = activity.getString(
                    R.string.ask_for_pickup_body,
                    reservation.restaurant.name,
                    pickupLink,
                    time,
                    reservation.product_offering.name.lowercase(),
                    reservation.restaurant.fullAddress,
                    dateRange
                )
                ShareCompat.IntentBuilder(activity)
                    .setText(
                        text
                    )
                    .setType("text/plain")
                    .setChooserTitle(R.string.ask_a_friend_to_pick_up)
                    .startChooser();
            }
                ?: run {
                    // The listener does nothing, so the dialog only informs the user.
                    Dialogs.showGeneralError(activity, { _, _ -> }, "")
                }
        }

    }
}
