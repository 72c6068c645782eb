/*
 * Maps a cart summary response to display price strings, a tip amount and tip options. Unknown
 * JSON fields are ignored, and every top-level field may be null.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Convenience data object of Cart resource request response.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CartSummaryResponse(
  @JsonProperty("meals_price_display_string") val mealsPrice: String?,
  @JsonProperty("delivery_price_display_string") val deliveryPrice: String?,
  @JsonProperty("total_price_display_string") val totalPrice: String?,
  @JsonProperty("tip_amount") val tipAmount: Int?,
  @JsonProperty("tip_options") val tipOptions: List<Amount>?
) {
  /**
   * Each tip option pairs a numeric value with its display text.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  data class Amount(
    @JsonProperty("value") val value: Int,
    @JsonProperty("display_string") val text: String
  )
}
