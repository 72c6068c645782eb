package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.velvovex.mealpal.workpals.api.Workpal
import com.velvovex.mealpal.workpals.models.PickupMethod
import com.velvovex.mealpal.workpals.models.PickupMethodHelper
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.ZonedDateTime

/**
 * One upcoming order. id is the schedule id and reservationId the order's own id. Unknown keys are
 * skipped. The server's times stay as raw ISO-8601 strings (the _ fields) and are read through the
 * *Mills functions, which give null for a missing or unparseable time.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Reservation(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("reservation_id")
    val reservationId: String,
    @JsonProperty("date")
    val date: String,
    @JsonProperty("product_offering")
    val product_offering: ProductType,
    @JsonProperty("for_delivery")
    val for_delivery: Boolean,
    @JsonProperty("meal")
    val meal: WeekdayScheduleMeal,
    @JsonProperty("restaurant")
    val restaurant: ReservationRestaurant,
    @JsonProperty("quantity")
    val totalQuantity: Int,
    @JsonProperty("pickup_time")
    val pickup_time: String,
    @JsonProperty("delivery_time")
    val delivery_time: String,
    @JsonProperty("delivery_address")
    val delivery_address: String?,
    @JsonProperty("pickup_instructions")
    val pickupInstructions: String?,
    @JsonProperty("pickup_method")
    val _pickupMethod: String?,
    @JsonProperty("flexible_pickup_time")
    val flexiblePickupTime: Boolean?,
    @JsonProperty("pickup_intent_owner")
    val pickupIntentOwner: Workpal?,
    @JsonProperty("pickup_beneficiaries")
    val reservationRecipients: List<Workpal>?,
    @JsonProperty("packaging")
    val packaging: String?,
    @JsonProperty("container_status_display_string")
    val containerStatus: String?,
    @JsonProperty("meal_credit_price")
    val mealCreditPrice: Int?,
    @JsonProperty("extended_kitchen_meal_credit_price")
    val extendedKitchenMealCreditPrice: Int?,
    @JsonProperty("classic_kitchen_savings_meal_credit_price")
    val classicKitchenSavingsMealCreditPrice: Int?,
    @JsonProperty("encoded_google_calendar_link")
    val encodedGoogleCalendarLink: String?,
    @JsonProperty("is_fitness")
    val isFitness: Boolean?,
    @JsonProperty("pickup_window_start")
    val _pickupWindowStart: String?,
    @JsonProperty("reserve_until")
    val _reserveUntil: String?,
    @JsonProperty("cancel_until")
    val _cancelUntil: String?,
    @JsonProperty("late_cancelation_after")
    val _lateCancelationAfter: String?,
    @JsonProperty("redeem_until")
    val _redeemUntil: String?
) {
    // Recomputed from the raw strings on every read. A missing or unknown method counts as pickup
    // for myself, so callers can switch over all four methods.
    val pickupMethod: PickupMethod
        get() = PickupMethodHelper.fromApiString(_pickupMethod, flexiblePickupTime)
            ?: PickupMethod.PickupForMyself

    /**
     * date read as "yyyy-MM-dd" at UTC midnight, in epoch millis.
     */
    fun dateInMills(): Long {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        return formatter.parse(date)?.time ?: throw IllegalStateException()
    }

    /**
     * The current window, delivery_time for a delivery and pickup_time otherwise, as millis from
     * midnight UTC: "11:30-12:00" gives (41400000, 43200000). Null unless the string has exactly
     * one '-' and both halves parse as "HH:mm".
     */
    fun timePeriodInMills(): Pair<Long, Long>? {
        val period = (if (for_delivery) delivery_time else pickup_time).split('-')
        if (period.size != 2) {
            return null
        }
        // A new formatter on each call, since SimpleDateFormat is not thread-safe.
        val timeFormat = SimpleDateFormat("HH:mm", Locale.US)
        timeFormat.timeZone = TimeZone.getTimeZone("UTC")
        val begin = runCatching { timeFormat.parse(period[0]) }.getOrNull() ?: return null
        val end = runCatching { timeFormat.parse(period[1]) }.getOrNull() ?: return null
        return Pair(begin.time, end.time)
    }

    fun pickupWindowStart(): String? = _pickupWindowStart

    fun pickupTimeInMills(): Long? = isoMills(_pickupWindowStart)

    fun reserveUntilInMills(): Long? = isoMills(_reserveUntil)

    fun cancelUntilInMills(): Long? = isoMills(_cancelUntil)

    fun lateCancelationAfterInMills(): Long? = isoMills(_lateCancelationAfter)

    /**
     * Redeeming opens when the restaurant's lunch or dinner close time passes, the same window
     * start the planner uses for scheduled reservations. Null when that time is missing.
     */
    fun redeemAfterMills(): Long? =
        isoMills(if (product_offering == ProductType.lunch) restaurant.lunchCloseAt else restaurant.dinnerCloseAt)

    fun redeemUntilMills(): Long? = isoMills(_redeemUntil)

    /**
     * True once cancel_until has passed: quantity and time can no longer change and a cancel is
     * refused. False while cancel_until is missing.
     */
    fun tooLateToChange(): Boolean =
        cancelUntilInMills()?.let { System.currentTimeMillis() > it } ?: false

    /**
     * True once late_cancelation_after has passed, the point after which the change screen offers
     * no cancel at all. False while it is missing.
     */
    fun tooLateToCancel(): Boolean =
        lateCancelationAfterInMills()?.let { System.currentTimeMillis() > it } ?: false

    /**
     * True from reserve_until on, when the change screen shows the late cancellation policy. False
     * while reserve_until is missing.
     */
    fun isLateCancel(): Boolean =
        reserveUntilInMills()?.let { System.currentTimeMillis() >= it } ?: false

    // Parses an ISO-8601 time with offset or Z, e.g. "2024-05-06T10:30:00-04:00", to epoch millis.
    private fun isoMills(time: String?): Long? =
        time?.let { runCatching { ZonedDateTime.parse(it).toInstant().toEpochMilli() }.getOrNull() }
}
