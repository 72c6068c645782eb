/*
 * Carries one scheduled entry: schedule id, quantity, and an optional pickup time and
 * recommendation id.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliverySchedule(
    val schedule_id: String,
    val quantity: Int,
    val pickup_time: String?,
    val user_meal_recommendation_id: String? = null
)
