/*
 * Models one day of a meal plan read from JSON: a yyyy-MM-dd date string plus optional lunch and
 * dinner products, which getWeekdayProduct selects by ProductType.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@JsonIgnoreProperties(ignoreUnknown = true)
class Weekday (@JsonProperty("date") val date: String,
                @JsonProperty("lunch") val lunch: WeekdayProduct?,
                @JsonProperty("dinner") val dinner: WeekdayProduct?) {
    fun getWeekdayProduct(productType: ProductType): WeekdayProduct? {
        return when(productType) {
            ProductType.lunch -> lunch
            ProductType.dinner -> dinner
        }
    }

    fun parseDate(): Date? {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
        // Reading the date in UTC yields midnight UTC, whatever the device time zone is.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.parse(date)
    }

    fun isAfterOrEqual(date: String): Boolean {
        // String comparison matches date order only when both values use zero-padded yyyy-MM-dd.
        return this.date.compareTo(date) >= 0
    }

    fun isBefore(date: String): Boolean {
        return this.date.compareTo(date) < 0
    }

}
