/*
 * Maps the reply to a suburbs pickup attempt: status, confirmation screen, instructions,
 * restaurant and meals. Every field except expiresAt and pickedUpAt is non-null, so a missing one
 * fails construction. Both times stay raw strings.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SuburbsPickupAttemptResponse(
    @JsonProperty("confirmation_screen_name") val confirmationScreenName: String,
    @JsonProperty("pickup_instructions") val pickupInstructions: String,
    @JsonProperty("status") val status: String,
    @JsonProperty("meals") val meals: List<SuburbsPickupMeal>,
    @JsonProperty("restaurant_name") val restaurantName: String,
    @JsonProperty("restaurant_address") val restaurantAddress: String,
    @JsonProperty("expires_at") val expiresAt: String?,
    @JsonProperty("picked_up_at") val pickedUpAt: String?
)
