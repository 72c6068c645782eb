/*
 * Describes one planner date with its holiday, kitchen state and reserve_until and redeem_until
 * timestamps parsed from JSON. Callers pass isDelivery to the availability methods, which pick
 * between the two kitchen modes; isClosed is the negation of isAvailable.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Both timestamp properties use a pattern whose Z is quoted, so it is matched as a literal
 * character and the time is read in Jackson's configured zone rather than taken from the string.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class PlannerDay(
    @param:JsonProperty("date") val date: String,
    @param:JsonProperty("holiday") val holiday: WeekdayHoliday?,
    @param:JsonProperty("kitchen_status") val kitchenStatus: KitchenStatus?,
    @param:JsonProperty("kitchen_mode") val kitchenMode: KitchenMode,
    @param:JsonProperty("delivery_kitchen_mode") val deliveryKitchenMode: KitchenMode,

    @param:JsonFormat(
            pattern = "yyyy-MM-dd'T'HH:mm:ss'Z'",
            shape = JsonFormat.Shape.STRING
    )
    @param:JsonProperty("reserve_until") val reserveUntil: Date,

    @param:JsonFormat(
            pattern = "yyyy-MM-dd'T'HH:mm:ss'Z'",
            shape = JsonFormat.Shape.STRING
    )
    @param:JsonProperty("redeem_until") val redeemUntil: Date,

    @param:JsonProperty("borrowed_reservations_pending_cancelation") val borrowedReservationsPendingCancelation: Boolean,
    @param:JsonProperty("reservations_canceled_due_to_failed_payment") val reservationsCanceledDueToFailedPayment: Boolean,
) {

    fun currentKitchenMode(isDelivery: Boolean): KitchenMode {
        return if (isDelivery) deliveryKitchenMode else this.kitchenMode
    }

    /**
     * Available only for classic, flex or now, and any other mode counts as closed; for example, a
     * delivery call with deliveryKitchenMode classic returns true whatever kitchenMode holds.
     */
    fun isAvailable(isDelivery: Boolean): Boolean {
        val kitchenMode = currentKitchenMode(isDelivery)
        return ((kitchenMode === KitchenMode.classic) || (kitchenMode === KitchenMode.flex) || (kitchenMode === KitchenMode.now))
    }

    fun isClosed(isDelivery: Boolean): Boolean {
        return !this.isAvailable(isDelivery)
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class WeekdayHoliday(
        @param:JsonProperty("id") val id: String?,
        @param:JsonProperty("name") val name: String?
    )
}
