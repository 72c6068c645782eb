/*
 * Represents one booked meal slot from the JSON plan, with its restaurant, meal, quantities and
 * timestamps kept as raw strings. Computed properties turn nullable raw fields into ready-to-use
 * values: the delivery and pickup flags default to false, and the pickup window becomes a short
 * time range.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * orderedQuantity and productOffering are var, so they can change after deserialization;
 * cancelUntil and restaurant are the only non-nullable fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class WeekdaySchedule (@JsonProperty("id") val id: String?,
                       @JsonProperty("is_delivery") val is_delivery: Boolean?,
                       @JsonProperty("schedule_id") val scheduleId: String?,
                       @JsonProperty("ordered_quantity") var orderedQuantity: Int?,
                       @JsonProperty ("late_canceled_quantity") val lateCanceledQuantity: Int?,
                       @JsonProperty("pickup_window_start") val pickupWindowStart: String?,
                       @JsonProperty("picked_up_at") val pickedUpAt: String?,
                       @JsonProperty("pickup_window_end") val pickupWindowEnd: String?,
                       @JsonProperty("product_offering") var productOffering: ProductType?,
                       @JsonProperty("encoded_google_calendar_link") val encodedGoogleCalendarLink: String?,
                       @JsonProperty("order_numbers") val orderNumbers: List<String>?,
                       @JsonProperty("mealpal_now") val mealpalNow: Boolean?,
                       @JsonProperty("emoji_word") val emojiWord: String?,
                       @JsonProperty("emoji_character") val emojiCharacter: String?,
                       @JsonProperty("emoji_url") val emojiUrl: String?,
                       @JsonProperty("reserve_until") val reserveUntil: String?,
                       @JsonProperty("late_cancelation_after") val lateCancellationAfter: String?,
                       @JsonProperty("redeem_until") val redeemUntil: String?,
                       @JsonProperty("cancel_until") val cancelUntil: String,
                       @JsonProperty("meal") val meal: WeekdayScheduleMeal?,
                       @JsonProperty("restaurant") val restaurant: WeekdayScheduleRestaurant,
                       @JsonProperty("delivery_time") val delivery_time: String?,
                       @JsonProperty("pickup_time") val pickup_time: String?
                        ) {
        val isDelivery: Boolean
        get() {
            // A null is_delivery yields false.
            return  (is_delivery == true)
        }

    val isPickedUp: Boolean
        get() {
            // Both a missing and an empty picked_up_at mean the meal has not been picked up.
            return (pickedUpAt != null && pickedUpAt != "")
        }

    val pickupTimeInterval: String
        get() {
            // If either bound is missing, the result is an empty string rather than a partial
            // range.
            if (pickupWindowStart == null || pickupWindowEnd == null) return ""
            // Parsing expects ISO zoned timestamps carrying an offset and throws on malformed
            // text.
            val startTime = ZonedDateTime.parse(pickupWindowStart)
            val endTime = ZonedDateTime.parse(pickupWindowEnd)

            // Each time is formatted in its own offset, and the AM/PM text follows the default
            // locale; a window from 11:30 to 14:00 renders as "11:30AM - 2:00PM".
            val formatter = DateTimeFormatter.ofPattern("h:mma")

            val acClock = formatter.format(startTime)
            val reserveUntil = formatter.format(endTime)

            return "%s - %s".format(acClock, reserveUntil)
        }

        val redeemUntilZonedTime: ZonedDateTime
        get() {
            // Only usable when redeemUntil holds an ISO zoned timestamp; a null or malformed value
            // makes parse throw.
            return ZonedDateTime.parse(redeemUntil)
        }

}
