/*
 * Builds the action subtitle for a meal screen from the header type, giving a weekday reservation
 * label or add-to-cart for meals, pick-up for upcoming, and null for past or missing headers.
 */
package com.velvovex.mealpal.meal

import android.content.Context
import com.velvovex.mealpal.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object MealFragmentViewUtils {
    fun getSubtitle(header: MealHeader?, context: Context): String? {
        val type = header?.type
        var subTitle = if (header != null && type == MealHeader.Type.Meal) {
            if (header.directReservation) {
                // reservationDate is read as epoch milliseconds, and when it is absent today's
                // weekday is used, so a Monday date yields Reserve_for formatted with "Monday".
                val date = header.reservationDate?.toLong()?.let { Date(it) }
                context.getString(
                    R.string.Reserve_for,
                    SimpleDateFormat(
                        "EEEE",
                        Locale.US
                    ).format(date ?: Date())
                )
            } else {
                context.getString(R.string.Add_to_cart)
            }
        } else if (type is MealHeader.Type.Upcoming) {
            context.getString(R.string.pick_up)
        } else if (type == null || type is MealHeader.Type.Past) {
            null
        } else {
            // Any other header type throws.
            throw NoWhenBranchMatchedException()
        }
        return subTitle
    }
}
