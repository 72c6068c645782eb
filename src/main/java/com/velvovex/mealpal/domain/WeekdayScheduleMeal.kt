/*
 * Meal details read from JSON with unknown keys ignored. Only name is non-null. A secondary
 * constructor builds a minimal meal from just a name and an image.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class WeekdayScheduleMeal(
    @JsonProperty("id") val id: String?,
    @JsonProperty("name") val name: String,
    @JsonProperty("image_url") val imageUrl: String?,
    @JsonProperty("ingredients") val ingredients: String?,
    @JsonProperty("veg") val veg: Boolean?,
    @JsonProperty("healthy") val healthy: Boolean?,
    @JsonProperty("portion_size_key") val portionSizeKey: String?,
    @JsonProperty("discount_percentage_markdown") val discountPercentageMarkdown: String?,
    @JsonProperty("retail_price_display_string") val retailPriceDisplayString: String?,
    @JsonProperty("portion") val portion: Int?,
    @JsonProperty("description") val description: String?,
    @JsonProperty("cuisine") val cuisine: String?,
    @JsonProperty("image") val image: String?
) {
    /**
     * Copies imageUrl into both imageUrl and image, so code reading either field sees the same
     * picture. Every other field, including id, is null.
     */
    constructor(name: String, imageUrl: String) : this(
        null,
        name,
        imageUrl,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        imageUrl
    )
}
