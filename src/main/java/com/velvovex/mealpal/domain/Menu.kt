/*
 * Holds a menu payload deserialized by Jackson: a required restaurant list plus an optional city,
 * date and address. Unknown keys are ignored, and only date can be reassigned.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class Menu(
        @JsonProperty("generated_at") val generatedAt: String? = null,
        @JsonProperty("date") var date: String? = null,
        @JsonProperty("restaurants") val restaurants: List<Restaurant>,
        @JsonProperty("city") val city: City?,
        @JsonProperty("full_address") val fullAddress: String? = null
)
