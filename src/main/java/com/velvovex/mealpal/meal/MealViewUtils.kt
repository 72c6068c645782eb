/*
 * Date-text and star-drawable helpers for meal screens, exposed to Java callers as MealViewUtils.
 * formatDateRange prefers an ISO timestamp and falls back to a pair of epoch-millisecond bounds.
 * Both paths print through Localization's country time format. getStarDrawable picks a filled or
 * an outlined star for each rating position.
 */
@file:JvmName("MealViewUtils")

package com.velvovex.mealpal.meal

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.utils.Localization

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * If isoDate is set but fails to parse, formatIsoDate returns null and the range is used instead.
 */
fun formatDateRange(range: Pair<Long, Long>?, isoDate: String?, countryId: String?) = isoDate?.let { formatIsoDate(it) } ?: when {
    range == null -> null
    else -> {

        val format = Localization.getTimeFormatForCountry(countryId)
        // Bounds are printed as UTC, so 43200000 ms shows as 12:00 under a 24-hour pattern
        // whatever the device zone.
        format.timeZone = TimeZone.getTimeZone("UTC")

        // A bound that fails to format prints as the text null, for example null-13:00; the result
        // is never null once a range is given.
        val left = try {
            format.format(range.first)
        } catch (e: Throwable) {
            null
        }

        val right = try {
            format.format(range.second)
        } catch (e: Throwable) {
            null
        }

        "$left-$right"
    }
}

fun formatIsoDate(isoDate: String?): String? {
    return isoDate?.let {
        // Only literal-Z timestamps without fractional seconds match this pattern; any other input
        // parses to null.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val target = try {
            dateFormat.parse(it)
        } catch (e: Throwable) {
            null
        }

        target?.let {
            // Output uses the current user's country format, not the countryId passed to
            // formatDateRange.
            Localization.getTimeFormatForCountry(MPApp.instance.userCountry)
                .format(it)
        }
    }
}

fun getStarDrawable(
    state: MealViewModel.State?,
    index: Int,
    context: Context
): Drawable? {
    if (state == null || state.header == null) return null
    val rating = state.header?.rating

    return when {
        // Uses <=, so with a rating of 3 every index up to 3 is filled; a null rating leaves all
        // stars outlined.
        rating != null && index <= rating -> {
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_star_filled
            )
        }
        else -> {
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_star_outlined
            )
        }
    }
}
