/*
 * One invite record, with property names matching the snake_case JSON keys.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Every parameter has a default, so a missing key never fails deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InviteResponse(
    val id: String = "",
    val city_id: String? = null,
    val email: String? = null,
    val zip: String? = null,
    val duplicate: Boolean? = false,
    val skip_waitlist: Boolean? = false,
    val user_id: String? = null
)
