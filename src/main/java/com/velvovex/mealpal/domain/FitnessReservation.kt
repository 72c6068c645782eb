/*
 * Reads a booked fitness class from JSON and converts it into the DeliveryReservation and
 * Reservation models used for orders. Both conversions draw on the outer id, the nested
 * FitnessClassReservation id, date, studio and image1. The nested object is declared non-null, and
 * only formattedSavedAmount is nullable.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Snake_case JSON keys are mapped explicitly, for example image_1 to image1 and
 * fitness_class_reservation to the nested object. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class FitnessReservation(
    @JsonProperty("id") val id: String,
    @JsonProperty("studio") val studio: String,
    @JsonProperty("class_name") val className: String,
    @JsonProperty("date") val date: String,
    @JsonProperty("image_1") val image1: String,
    @JsonProperty("meal_credit_price") val mealCreditPrice: Int,
    @JsonProperty("start_time") val startTime: String,
    @JsonProperty("formatted_saved_amount") val formattedSavedAmount: String?,
    @JsonProperty("fitness_class_reservation") val fitnessClassReservation: FitnessClassReservation,
) {
    /**
     * Arguments are passed by position, so their order must match the DeliveryReservation
     * constructor's parameter order. It reuses the values that toFitness uses: the outer id, the
     * nested reservation id, date, a WeekdayScheduleMeal built from studio and image1, lunch, and
     * className twice. It also passes formattedSavedAmount, and true as the last argument.
     */
    fun toDeliveryReservation(): DeliveryReservation {
        return DeliveryReservation(
            id,
            fitnessClassReservation.id,
            date,
            WeekdayScheduleMeal(name = studio, imageUrl = image1),
            null,
            ProductType.lunch,
            null,
            null,
            className,
            "",
            className,
            "",
            null,
            null,
            1,
            false,
            null,
            1,
            null,
            null,
            formattedSavedAmount,
            null,
            null,
            null,
            null,
            true,
        )
    }

    /**
     * Listed among upcoming orders as a lunch pickup of one: studio and image1 stand in for the
     * meal, className for the restaurant, and date for the pickup and delivery times. Price is
     * fixed at 1.
     */
    fun toFitness(): Reservation {
        // Named arguments keep each null or fixed value tied to its parameter regardless of the
        // Reservation constructor's order.
        return Reservation(
            id = id,
            reservationId = fitnessClassReservation.id,
            date = date,
            product_offering = ProductType.lunch,
            for_delivery = false,
            meal = WeekdayScheduleMeal(name = studio, imageUrl = image1),
            restaurant = ReservationRestaurant(className),
            totalQuantity = 1,
            pickup_time = date,
            delivery_time = date,
            delivery_address = null,
            pickupInstructions = null,
            _pickupMethod = null,
            flexiblePickupTime = null,
            pickupIntentOwner = null,
            reservationRecipients = null,
            packaging = null,
            containerStatus = null,
            mealCreditPrice = 1,
            extendedKitchenMealCreditPrice = null,
            classicKitchenSavingsMealCreditPrice = null,
            encodedGoogleCalendarLink = null,
            isFitness = true,
            _pickupWindowStart = null,
            _reserveUntil = null,
            _cancelUntil = null,
            _lateCancelationAfter = null,
            _redeemUntil = null,
        )
    }
}
