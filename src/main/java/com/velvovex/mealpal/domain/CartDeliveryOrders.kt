/*
 * Builds the order payload for a cart holding a single schedule. Callers go through construct,
 * which picks one of two shapes from isDelivery: delivery copies floor, phone and instructions
 * from the address, while the other branch leaves them null and attaches a matching meal
 * recommendation id.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.velvovex.mealpal.api.request.SourceAttributes

@JsonIgnoreProperties(ignoreUnknown = true)
data class CartDeliveryOrders(
    val floor: String?,
    val phoneNumber: String?,
    val instructions: String?,
    val schedules: List<DeliverySchedule>,
    val source_attributes: SourceAttributes,
    val tip_amount: Int?,
    val packaging: String?) {
    companion object {
        /**
         * Both branches wrap location in SourceAttributes, pass packaging through unchanged and
         * set tip_amount to null.
         */
        fun construct(
            isDelivery: Boolean,
            address: DeliveryAddress?,
            scheduleId: String,
            quantity: Int,
            pickupTime: String,
            location: SourceAttributes.Location,
            recommendations: RecommendationMenu?,
            packaging: String?): CartDeliveryOrders {

            if (isDelivery) {
                return CartDeliveryOrders(
                    address?.floor,
                    address?.phone_number,
                    address?.instructions,
                    listOf(DeliverySchedule(scheduleId, quantity, pickupTime)),
                    SourceAttributes(location),
                    null,
                    packaging)
            } else {
                // Takes the first recommended schedule whose id equals scheduleId; a null menu, no
                // match or a missing recommendation gives null, so schedules "a" and "b" with
                // scheduleId "c" yield no id.
                val recommendationId =
                    recommendations?.recommendedSchedules?.firstOrNull { it.id == scheduleId }?.mealRecommendation?.id
                return CartDeliveryOrders(
                    null,
                    null,
                    null,
                    listOf(DeliverySchedule(scheduleId, quantity, pickupTime, recommendationId)),
                    SourceAttributes(location),
                    null,
                    packaging)
            }
        }
    }
}
