/*
 * Holds one meal period's state for a day, parsed from JSON: holiday, kitchen mode, two
 * cancellation flags and the booked schedules. It can also be built by copying the same fields
 * from a WeekDayDelivery.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.velvovex.mealpal.domain.PlannerDay.WeekdayHoliday

/**
 * Unknown JSON keys are skipped; holiday and schedules may be null, while kitchenMode and both
 * flags are non-nullable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class WeekdayProduct(
    @JsonProperty("holiday") val holiday: WeekdayHoliday?,
    @JsonProperty("kitchen_mode") val kitchenMode: KitchenMode,
    @JsonProperty("borrowed_reservations_pending_cancelation") val borrowedReservationsPendingCancelation: Boolean,
    @JsonProperty("reservations_canceled_due_to_failed_payment") val reservationsCanceledDueToFailedPayment: Boolean,
    @JsonProperty("schedules") val schedules: List<WeekdaySchedule>?
) {
    companion object {
        /**
         * Copies the fields one-to-one; both branches construct an object, so the result is never
         * null despite the nullable return type.
         */
        fun getWeekdayProductFromWDD(wdd: WeekDayDelivery): WeekdayProduct? {
            return try {
                WeekdayProduct(wdd.holiday,wdd.kitchenMode,wdd.borrowedReservationsPendingCancelation,wdd.reservationsCanceledDueToFailedPayment,wdd.schedules)
            } catch (e: Exception) {
                e.printStackTrace()
                WeekdayProduct(wdd.holiday,wdd.kitchenMode,wdd.borrowedReservationsPendingCancelation,wdd.reservationsCanceledDueToFailedPayment,wdd.schedules)
            }
        }
    }
}
