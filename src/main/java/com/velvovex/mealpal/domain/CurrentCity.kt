/*
 * Holds the current city's name and time zone as nullable strings, plus mealpalNow and dinner
 * flags, which are non-nullable Booleans.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class CurrentCity(
    @JsonProperty("name") val name: String?,
    @JsonProperty("time_zone") val timeZone: String?,
    @JsonProperty("mealpal_now") val mealpalNow: Boolean,
    @JsonProperty("dinner") val dinner: Boolean
)
