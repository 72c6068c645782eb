/*
 * Holds one price entry read from JSON under snake_case keys; unknown keys are ignored, and every
 * property is nullable, so callers must handle absent prices.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class MenuPurchasePrice(
    @param:JsonProperty("id") val id: String?,

    @param:JsonProperty("price_including_tax") val priceIncludingTax: Double?,

    @param:JsonProperty("purchase_price") val purchasePrice: Double?,

    @param:JsonProperty("retail_price") val retailPrice: Double?,

    @param:JsonProperty("discount_percentage") val discountPercentage: Double?,
)
