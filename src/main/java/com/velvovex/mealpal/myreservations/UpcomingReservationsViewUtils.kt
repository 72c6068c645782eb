/*
 * Builds the display state for an upcoming reservation's pickup banner and formats its times.
 * PickupStatus fixes the colors, gravity and looking-for-pickup flag at construction from the
 * pickup intent owner and pickup method. Each subclass adds an HTML-derived description: ForPickup
 * asks isPickupImminent which message to show, and ForOthers chooses by recipient count.
 * formatPickupTime turns an HH:mm string into a locale's time format.
 */
package com.velvovex.mealpal.myreservations

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spanned
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.velvovex.mealpal.R
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.workpals.models.PickupMethod
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object UpcomingReservationsViewUtils {

    enum class DisclaimerState {
        ForYourSelf,
        FlexibleLookingForPickup,
        LookingForPickup,
        ForOthers
    }

    /**
     * All four concrete values are set in init; a subclass's description is initialized only after
     * this init has run.
     */
    abstract class PickupStatus(model: MyReservationsModel, context: Context) {
        val backgroundColor: ColorStateList?
        val textColor: Int
        abstract val description: Spanned
        val isLookingForPickup: Boolean
        val gravity: Int

        init {
            // A non-blank owner name selects mint with greyish brown text, while a null or blank
            // name selects red with white text.
            when (model.reservation.pickupIntentOwner?.name.isNullOrBlank()) {
                false -> {
                    backgroundColor = ContextCompat.getColorStateList(context, R.color.light_mint)
                    textColor = ContextCompat.getColor(context, R.color.greyish_brown)
                }
                true -> {
                    backgroundColor = ContextCompat.getColorStateList(context, R.color.red_selected)
                    textColor = ContextCompat.getColor(context, R.color.white)
                }
            }
            // Uses isNullOrEmpty, unlike the blank check above, so an owner name of only spaces
            // gives red colors but leaves this flag false.
            isLookingForPickup = model.reservation.pickupMethod == PickupMethod.LookingForPickUp &&
                model.reservation.pickupIntentOwner?.name.isNullOrEmpty()
            gravity = if (isLookingForPickup) Gravity.START else Gravity.CENTER
        }

        class ForPickup(
            model: MyReservationsModel,
            properties: MyReservationsViewModel.Properties?,
            context: Context
        ): PickupStatus(model, context) {
            /**
             * With no owner name, the message depends on whether pickup is imminent; with a name,
             * it includes the owner and the pickup or delivery time.
             */
            override val description =
                MyReservationsUtils.toSpanned(
                    if (model.reservation.pickupIntentOwner?.name.isNullOrEmpty()) {
                        context.getString(
                            if (isPickupImminent(model, properties)) {
                                R.string.workpals_looking_for_pickup_no_time
                            } else {
                                R.string.workpals_looking_for_pickup_no_volunteers
                            }
                        )
                    } else {
                        context.getString(
                            R.string.workpals_looking_for_pickup_complete,
                            model.reservation.pickupIntentOwner?.name,
                            model.pickupOrDeliveryTime
                        )
                    }
                )
        }

        class ForOthers(
            model: MyReservationsModel,
            pickupTime: String?,
            recipients: List<String>,
            context: Context
        ): PickupStatus(model, context) {
            /**
             * Exactly one recipient names that recipient; any other size, empty included, shows
             * the total meal count. Both messages carry the underlined pickup time, which stays
             * null if pickupTime is null.
             */
            override val description =
                if (recipients.size == 1) {
                    context.getString(
                        R.string.workpals_pickup_one_recipient_desc,
                        recipients.first(),
                        MyReservationsUtils.underline(pickupTime)
                    )
                } else {
                    // Sums count over all meals: counts 2 and 3 give "5", and no meals give "0".
                    val mealsCount = model.meals.fold(0) { acc, meal -> acc + meal.count }.toString()
                    context.getString(
                        R.string.workpals_pickup_multiple_recipients_desc,
                        mealsCount,
                        MyReservationsUtils.underline(pickupTime)
                    )
                }.let { MyReservationsUtils.toSpanned(it) }
        }
    }

    /** Whether the reservation is on the day of the given time and its pickup or delivery time
      * is less than 14 minutes after that time.
      */
    fun isPickupImminent(model: MyReservationsModel, properties: MyReservationsViewModel.Properties?): Boolean {
        if (properties != null) {
            val isoDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Formats now as a local date in the default zone; a failure gives null instead of
            // throwing.
            val nowTime = runCatching {
                isoDate.format(properties.timeNowInMills)
            }.getOrNull()
            if (nowTime == model.reservation.date) {
                // Takes the start of a range such as "11:30-12:00" and adds (11*3600 + 30*60)*1000
                // = 41,400,000 ms to local midnight of the date. A time without a colon, or with
                // non-numeric parts, throws here.
                val pickupTimestamp =
                    isoDate.parse(model.reservation.date)!!.time +
                    model.pickupOrDeliveryTime.split("-").first().split(":").let { (h, m) ->
                        h.toLong() * 60 * 60 + m.toLong() * 60
                    }.times(1000)

                // With pickup at 11:30 and now at 11:20, the gap is 600,000 ms, below 840,000, so
                // the result is true. A pickup time already past gives a negative gap and is also
                // true.
                if (pickupTimestamp - properties.timeNowInMills < 14 * 60 * 1000) {
                    return true
                }
            }
        }
        return false
    }

    /** Formats a pickup time with the time format of the given locale.
      * @param time A time in 24h HH:mm format
      * @param localeString The locale whose time format is used
      * @return The formatted time, or null if parsing or formatting fails
      */
    fun formatPickupTime(time: String, localeString: String) =
        SimpleDateFormat("HH:mm", Locale.ENGLISH)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .let { isoTimeFormat ->
            runCatching { isoTimeFormat.parse(time) }.getOrNull()
        }?.let { date ->
            Localization.getTimeFormatForCountry(localeString).apply {
                // Both formats use UTC, so "14:05" parses to 14:05 UTC and is formatted back at
                // the same clock time whatever the device zone; a parse or format failure returns
                // null.
                timeZone = TimeZone.getTimeZone("UTC")
            }.let { timeLocalFormat ->
                runCatching { timeLocalFormat.format(date) }.getOrNull()
            }
        }
}
