/*
 * Models the coworker reservation list that Jackson reads from JSON. Each group pairs a coworker
 * with an optional reservation, and each reservation holds its schedule, meal, restaurant and
 * optional pickup owner. The enums map snake_case JSON strings onto pickup methods and meal
 * groups. Reservation.timePeriodInMills turns a pickup window such as "11:30-12:00" into a pair of
 * milliseconds.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@JsonIgnoreProperties(ignoreUnknown = true)
class WorkspaceMenu(
        @JsonProperty("coworker_reservations") val coworkerReservations: List<ReservationGroup>
) {

    enum class PickupMethod {
        @JsonProperty("pickup_for_my_self")
        ForMyself,
        @JsonProperty("pickup_for_others")
        ForOthers,
        @JsonProperty("looking_for_pickup")
        ForPickUp
    }

    enum class MealGroup {
        @JsonProperty("standard")
        Standard,
        @JsonProperty("premium")
        Premium
    }

    /**
     * The reservation is nullable, so a coworker can be listed without a booking.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class ReservationGroup(
            @JsonProperty("coworker") val coworker: Coworker,
            @JsonProperty("reservation") val reservation: Reservation?
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Coworker(
            @JsonProperty("id") val id: String,
            @JsonProperty("is_current_user") val isCurrentUser: Boolean,
            @JsonProperty("pickup_time") val pickupTime: String?,
            @JsonProperty("name") val name: String,
            @JsonProperty("avatar") val avatar: String?,
            @JsonProperty("floor") val floor: String?
    )

    /**
     * pickupTime is the input to timePeriodInMills below, and owner is the only parameter with a
     * default.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Reservation(
            @JsonProperty("id") val id: String,
            @JsonProperty("pickup_time") val pickupTime: String,
            @JsonProperty("pickup_method") val pickupMethod: PickupMethod?,
            @JsonProperty("schedule") val schedule: Schedule,
            @JsonProperty("meal") val meal: Meal,
            @JsonProperty("restaurant") val restaurant: Restaurant,
            @JsonProperty("for_delivery") val delivery: Boolean?,
            @JsonProperty("pickup_intent_owner") val owner: Owner? = null
    ) {

        /**
         * Convert pickup time from the given string to Pair<Long, Long>.
         */
        fun timePeriodInMills(): Pair<Long, Long>? {
            // Splits "HH:mm-HH:mm" on '-'. Any other number of parts, such as "11:30" alone, gives
            // null.
            val datetime = pickupTime.split('-')
            if (datetime.size != 2) {
                return null
            }
            // Parsing in UTC with no date part counts from the epoch day's midnight, so "11:30"
            // becomes 41400000 (11.5 h × 3600000).
            val timeFormat = SimpleDateFormat("HH:mm", Locale.US)
            timeFormat.timeZone = TimeZone.getTimeZone("UTC")
            // Any exception thrown by parse becomes null, and that makes the whole method return
            // null.
            val begin: Date? = try {
                timeFormat.parse(datetime[0])
            } catch (e: Throwable) {
                null
            }
            if (begin == null) {
                return null
            }
            val end: Date? = try {
                timeFormat.parse(datetime[1])
            } catch (e: Throwable) {
                null
            }
            if (end == null) {
                return null
            }
            // Values come back as parsed, so "23:00-01:00" yields (82800000, 3600000), with the
            // end below the begin.
            return Pair(begin.time, end.time)
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Owner(
        @JsonProperty("id") val id: String,
        @JsonProperty("name") val name: String
    )

    /**
     * mealCreditPrice is nullable while amount is not, so only the price may be missing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Schedule(
            @JsonProperty("id") val id: String,
            @JsonProperty("amount") val amount: Int,
            @JsonProperty("meal_credit_price") val mealCreditPrice: Int?
    )

    /**
     * image and mealGroup may be null, while name and description are required.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Meal(
            @JsonProperty("id") val id: String,
            @JsonProperty("name") val name: String,
            @JsonProperty("description") val description: String,
            @JsonProperty("image") val image: String?,
            @JsonProperty("meal_group") val mealGroup: MealGroup?
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Restaurant(
            @JsonProperty("id") val id: String,
            @JsonProperty("name") val name: String,
            @JsonProperty("address") val address: String
    )
}
