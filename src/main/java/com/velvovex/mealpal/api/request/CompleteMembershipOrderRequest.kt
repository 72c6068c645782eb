/*
 * Completes a membership order for a schedule, pickup time and quantity. NON_NULL leaves out
 * token, credit_card_id or utm_content when any of them is null.
 */
package com.velvovex.mealpal.api.request

import com.fasterxml.jackson.annotation.JsonInclude

@JsonInclude(JsonInclude.Include.NON_NULL)
class CompleteMembershipOrderRequest(
    val schedule_id: String,
    val pickup_time: String,
    val quantity: Int,
    val source_attributes: SourceAttributes,
    val token: String?,
    val credit_card_id: String?,
    val utm_content: String? = null
)
