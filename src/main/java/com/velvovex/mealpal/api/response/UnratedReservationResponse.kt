package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Read by Jackson from the API and carried between screens as Gson JSON. The constructor takes
 * the snake_case names its builders pass; readers use productOffering and Meal.imageUrl.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class UnratedReservationResponse(
    @JsonProperty("id") val id: String,
    @JsonProperty("reservation_date") val reservation_date: String?,
    @JsonProperty("meal") val meal: Meal,
    @JsonProperty("restaurant") val restaurant: Restaurant,
    @JsonProperty("product_offering") @JsonAlias("product_type") product_type: String
) {
    /**
     * A product type name such as "lunch"; callers fall back to lunch for an unknown one.
     */
    val productOffering: String = product_type

    /**
     * The pager's stable item id, taken from the reservation id.
     */
    fun uniqueId(): Long = id.hashCode().toLong()

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Meal(
        @JsonProperty("name") val name: String,
        @JsonProperty("description") val description: String?,
        @JsonProperty("image_url") image_url: String?
    ) {
        val imageUrl: String? = image_url
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Restaurant(
        @JsonProperty("id") val id: String,
        @JsonProperty("name") val name: String?
    )
}
