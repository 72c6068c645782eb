/*
 * Request body for a cart, binding each property to a snake_case JSON key; strategy, spending
 * strategy and items are required, while the tip may be null.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CartBodyRequest(
    @JsonProperty("strategy") val strategy: String,
    @JsonProperty("spending_strategy") val spending_strategy: SpendingStrategy,
    @JsonProperty("cart_items") val cart_items: List<CartItem>,
    @JsonProperty("tip_amount") val tip_amount: Int?
)
