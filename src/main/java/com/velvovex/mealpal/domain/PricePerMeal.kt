/*
 * Meal price read from JSON as a nullable whole number (Int), alongside its currency and currency
 * symbol.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class PricePerMeal(
    @param:JsonProperty("price") val price: Int?,
    @param:JsonProperty("currency") val currency: String?,
    @param:JsonProperty("currency_symbol") val currencySymbol: String?,
)
