/*
 * Maps a meal record from JSON, turning snake_case keys into camelCase properties. Every property
 * is nullable, so a missing key gives null instead of failing. As a data class, equality and copy
 * cover all twelve fields.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys that have no matching property are skipped rather than raising a deserialization error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Meal(
    @JsonProperty("id") val id: String?,
    @JsonProperty("name") val name: String?,
    @JsonProperty("description") val description: String?,
    @JsonProperty("cuisine") val cuisine: String?,
    @JsonProperty("image") val image: String?,
    @JsonProperty("image_url") val imageUrl: String?,
    @JsonProperty("veg") val veg: Boolean?,
    @JsonProperty("healthy") val healthy: Boolean?,
    @JsonProperty("portion_size_key") val portionSizeKey: String?,
    @JsonProperty("discount_percentage_markdown") val discountPercentageMarkdown: String?,
    @JsonProperty("retail_price_display_string") val retailPriceDisplayString: String?,
    @JsonProperty("portion") val portion: Int?,
)
