/*
 * Starts a membership order for a schedule and quantity; utm_content is optional.
 */
package com.velvovex.mealpal.api.request

data class CreateMembershipOrderRequest(
    val schedule_id: String,
    val quantity: Int,
    val utm_content: String? = null
)
