package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Fitness booking. studio and image1 stand in for a meal's name and thumbnail when this is
 * converted.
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
     * The arguments are positional, so their order must match the DeliveryReservation constructor
     * exactly. Product type is lunch, className fills two slots, and both quantity-like values are
     * 1.
     */
    fun toDeliveryReservation(): DeliveryReservation {
        return DeliveryReservation(
            id,
            fitnessClassReservation.id,
            date,
            WeekdayScheduleMeal(name = studio, thumbnail = image1),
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
     * date is reused for pickupTime, orderMinutes and totalTime. Price and quantity are fixed at
     * 1. isExpiredOrder is always true.
     */
    fun toFitness(): Reservation {
        return Reservation(
            id = id,
            orderId = fitnessClassReservation.id,
            productType = ProductType.lunch,
            pickupTime = date,
            orderMinutes = date,
            totalTime = date,
            price = 1,
            quantity = 1,
            restaurantId = null,
            isComplete = false,
            totalSavings = false,
            formattedSavings = "",
            formattedSubtotal = "",
            formattedTax = "",
            formattedTotal = "",
            formattedDeliveryFee = "",
            deliveryInstructions = "",
            schedule = WeekdayScheduleMeal(name = studio, thumbnail = image1),
            restaurant = ReservationRestaurant(className),
            restaurantName = null,
            latitude = null,
            longitude = null,
            deliveryAddress = null,
            paymentName = null,
            paymentMethodId = false,
            previousOrderId = 1,
            nextOrderId = null,
            messageSubtitle = null,
            messageTitle = null,
            messageTypeId = null,
            statusName = null,
            statusVerbose = null,
            isExpiredOrder = true,
        )
    }
}
