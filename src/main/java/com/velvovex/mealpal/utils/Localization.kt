package com.velvovex.mealpal.utils

import android.content.Context
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.ProductType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object Localization {
    /**
     * Takes two- or three-letter codes in any case; any other value, including empty, falls back
     * to English.
     */
    fun getLocaleForCountry(country: String): Locale =
        when (country.toLowerCase(Locale.getDefault())) {
            "ca", "can" -> Locale.CANADA
            "fr", "fra" -> Locale.FRANCE
            else -> Locale.ENGLISH
        }

    /**
     * A null code yields an empty string; every non-null code except the two matched ones yields
     * "$".
     */
    fun getCurrencySymbol(currencyCode: String?): String =
        when {
            currencyCode?.toLowerCase(Locale.ROOT) == "eur" -> "€"
            currencyCode?.toLowerCase(Locale.ROOT) == "gbp" -> "gbp"
            else -> currencyCode?.let { "$" } ?: "" // any other non-null currency code gets a dollar sign
        }

    /**
     * Locale.US keeps month names in English whatever the device locale; each call returns a new
     * instance the caller may change.
     */
    fun getDateFormatForCountry(countryCode: String): SimpleDateFormat {
        val patternString = when (countryCode.toUpperCase(Locale.ROOT)) {
            "SG" -> "dd MMM yyyy"
            "AU", "NZ", "GB", "FR" -> "dd MMMM yyyy"
            else -> "MMMM dd, yyyy"
        }
        return SimpleDateFormat(patternString, Locale.US)
    }

    fun formatDateForCountry(date: String, countryCode: String, isSaturday: Boolean): String {
        val dateFormat = getDateFormatForCountry(countryCode)

        return try {
            // A null parse result is treated the same as a ParseException: the input comes back
            // unchanged.
            val d = defaultDateFormat.parse(date) ?: return date //return as-is if parsing failed
            // optionally shift the date by one day
            val adjustedDate = if (isSaturday) {
                // Calendar carries over month and year ends, so day 31 plus one becomes day 1 of
                // the next month.
                val calendar = Calendar.getInstance().apply { time = d }
                calendar.add(Calendar.DATE, 1)
                calendar.time
            } else {
                d
            }
            dateFormat.format(adjustedDate)
        } catch (e: ParseException) {
            date // return as-is if parsing failed
        }
    }

    /**
     * Parses and formats "yyyy-MM-dd" in the device time zone, and this one instance is shared by
     * every caller.
     */
    val defaultDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    private val defaultDateTimeFormat = SimpleDateFormat("yyyy-MM-dd h:mmaa", Locale.US)

    /**
     * Builds a new instance on each call, in UTC, so the date string does not follow the device
     * zone.
     */
    fun createUtcDateFormat() = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }


    /**
     * Matches three-letter codes, while getSupportEmail matches two-letter ones; null uses the
     * default message.
     */
    fun getSupportMessage(countryCode: String?): String {
        return when (countryCode?.toLowerCase(Locale.ROOT)) {
            "aus", "nzl", "sgp" -> "Please contact hi@company.example for further assistance."
            "fra" -> "Merci de contacter bonjour@company.example pour obtenir de l’aide."
            "gbr" -> "Please contact hello@company-uk.example for further assistance"
            else -> "Please contact hello@company.example for further assistance."
        }
    }

    fun getSupportEmail(countryCode: String?): String {
        return when (countryCode?.toUpperCase(Locale.ROOT)) {
            "AU", "NZ" -> "hi@company.example"
            "FR"       -> "bonjour@company.example"
            "GB"       -> "hello@company-uk.example"
            else       -> "hello@company.example"
        }
    }

    /**
     * Chosen from the device locale's country, not from any account setting.
     */
    fun getAppSupportEmail(): String {
        return when (Locale.getDefault().country.toUpperCase(Locale.ROOT)) {
            "AU", "NZ" -> "hi+app@company.example"
            "GB"       -> "hello+app@company-uk.example"
            else       -> "hello+app@company.example"
        }
    }

    fun getDefaultTimeFormat(): SimpleDateFormat {
        return getTimeFormatForCountry(Locale.getDefault().country)
    }

    /**
     * A null code falls back to the device country; the "FR" pattern gives, for example, "14h05".
     */
    fun getTimeFormatForCountry(countryCode: String?): SimpleDateFormat {
        val patternString = when ((countryCode ?: Locale.getDefault().country)
            .toUpperCase(Locale.ROOT)) {
            "AU", "NZ", "GB" -> "HH:mm"
                "FR" -> "HH'h'mm"
            else -> "h:mm aa"
        }
        return SimpleDateFormat(patternString, Locale.US)
    }

    fun getProductTypeLabel(context: Context, type: ProductType?): String {
        return when (type) {
            ProductType.lunch -> context.getString(R.string.lunch)
            ProductType.dinner -> context.getString(R.string.dinner)
            else -> ""
        }
    }

    fun getTimePattern(country: String?): String {
        return when (country?.toUpperCase(Locale.ROOT)) {
            "FR", "FRA" -> "HH'h'mm"
            else -> "h:mma"
        }
    }

    fun getTodayDate(): String {
        val cal = defaultDateFormat.format(Date())
        return cal
    }

    /**
     * The day is read in UTC, so close to midnight it can differ from the local day. Any failure
     * gives null.
     */
    fun formatDayWithOrdinal(date: Date): String? = runCatching{
        val dayFormat = SimpleDateFormat("dd", Locale.US)
        dayFormat.setUtcTimeZone()
        val dayOfMonth = dayFormat.format(date).toInt()
        // 11 to 13 always take "th" (11th, 12th, 13th), while 21 gives "21st" and 22 gives "22nd".
        val suffix = if (dayOfMonth in 11..13) {
            "th"
        } else {
            when (dayOfMonth % 10) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
        }
        "$dayOfMonth$suffix"
    }.getOrNull()
}
