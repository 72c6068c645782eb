/*
 * Maps one delivery-planner day: its date, holiday, kitchen state, cutoffs, payment-related flags
 * and schedules. Unknown keys are ignored, and only holiday, kitchenStatus and schedules are
 * nullable.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.velvovex.mealpal.domain.PlannerDay.WeekdayHoliday
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
class WeekDayDelivery(
    @JsonProperty("date") val date: String,
    @JsonProperty("holiday") val holiday: WeekdayHoliday?,
    @JsonProperty("kitchen_status") val kitchenStatus: KitchenStatus?,
    @JsonProperty("kitchen_mode") val kitchenMode: KitchenMode,
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ssZ")
    @JsonProperty("reserve_until") val reserveUntil: Date,
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ssZ")
    @JsonProperty("redeem_until") val redeemUntil: Date,
    @JsonProperty("borrowed_reservations_pending_cancelation") val borrowedReservationsPendingCancelation: Boolean,
    @JsonProperty("reservations_canceled_due_to_failed_payment") val reservationsCanceledDueToFailedPayment: Boolean,
    @JsonProperty("schedules") val schedules: List<WeekdaySchedule>?
)
