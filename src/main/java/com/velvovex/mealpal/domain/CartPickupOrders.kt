/*
 * Builds the body of a cart pickup request: one delivery schedule plus the pickup location. When
 * recommendations are supplied, it also adds the recommended meal ID for that schedule.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.velvovex.mealpal.api.request.SourceAttributes

/** Cart pickup orders together with their source attributes. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CartPickupOrders(
  val schedules: List<DeliverySchedule>,
  val source_attributes: SourceAttributes
) {
  companion object {
    fun construct(
      scheduleId: String,
      quantity: Int,
      pickupTime: String,
      location: SourceAttributes.Location,
      recommendations: RecommendationMenu?
    ): CartPickupOrders {
      // Extract recommended meal ID (if present)
      val dailyRecommendedMealId = recommendations?.recommendedSchedules
        ?.firstOrNull { it.id == scheduleId }?.mealRecommendation?.id

      // The list always holds exactly one schedule. The meal ID stays null when recommendations
      // are null or when no recommended schedule's id matches scheduleId.
      val schedules = listOf(
        DeliverySchedule(
          scheduleId,
          quantity,
          pickupTime,
          dailyRecommendedMealId
        )
      )
      val sourceAttributes = SourceAttributes(location)
      return CartPickupOrders(schedules, sourceAttributes)
    }
  }
}
