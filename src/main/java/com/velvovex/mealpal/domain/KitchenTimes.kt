/*
 * Holds a kitchen's before, interval, open and close strings read from JSON, and turns open and
 * close into epoch milliseconds. Each call to time() builds new formatters, so calls share no
 * parser state. It returns null when the string is absent or matches neither pattern.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@JsonIgnoreProperties(ignoreUnknown = true)
class KitchenTimes(
    @JsonProperty("before") val before: String?,
    @JsonProperty("interval") val interval: String?,
    @JsonProperty("open") val open: String?,
    @JsonProperty("close") val close: String?
) {
    /**
     * The zone defaults to UTC. Passing null explicitly leaves the offset formatter on the JVM
     * default zone.
     */
    fun closeMills(restaurantTimeZone: String? = "UTC") = time(close, restaurantTimeZone)
    fun openMills(restaurantTimeZone: String? = "UTC") = time(open, restaurantTimeZone)
    companion object {
        private const val FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        private const val FORMAT2 = "yyyy-MM-dd'T'HH:mm:ss'Z'"

        // Deletes only the last occurrence of c, so an offset "+05:30" becomes "+0530", the form
        // the Z pattern letter parses; a string without c comes back as is.
        fun String.removeLast(c: Char): String {
            val index = lastIndexOf(c)
            if (index == -1) return this
            return subSequence(0, index).toString() + subSequence(index + 1, length).toString()
        }

        // Tries the offset format (after dropping the last ':' of the offset), then the UTC 'Z' format.
        private fun time(string: String?, timeZone: String?): Long? {
            val format = SimpleDateFormat(FORMAT, Locale.ENGLISH)
            val format2 = SimpleDateFormat(FORMAT2, Locale.ENGLISH)
            // The quoted 'Z' is matched as plain text and gives no zone to the parser, so the zone
            // is set here.
            format2.timeZone = TimeZone.getTimeZone("UTC")
            if (timeZone != null) {
                runCatching {
                    TimeZone.getTimeZone(timeZone)
                }.getOrNull()?.let {
                    format.timeZone = it
                }
            }
            // For "...T10:00:00Z" the last colon is the one in the seconds, so this parse fails
            // and the elvis branch parses the original string with format2.
            return string?.removeLast(':')?.let {
                runCatching {
                    format.parse(it)
                }.getOrNull()?.time
            } ?: string?.let {
                runCatching {
                    format2.parse(it)
                }.getOrNull()?.time
            }
        }
    }
}
