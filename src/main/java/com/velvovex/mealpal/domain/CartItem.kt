/*
 * Pairs a schedule id with a quantity for a cart, bound to snake_case JSON keys; quantity can
 * change after creation.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CartItem(
    @JsonProperty("schedule_id") val schedule_id: String,
    @JsonProperty("quantity") var quantity: Int)
