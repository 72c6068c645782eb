/*
 * Holds a latitude and longitude that arrive from JSON as strings; latLng turns them into a pair
 * of doubles.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class Coordinates(
    @JsonProperty("latitude") val latitude: String?,
    @JsonProperty("longitude") val longitude: String?
) {
    fun latLng(): Pair<Double, Double>? {
        // Returns null if either value is missing or not a number, for example latitude "51.5"
        // with longitude "abc".
        val lat = latitude?.toDoubleOrNull() ?: return null
        val lng = longitude?.toDoubleOrNull() ?: return null
        return Pair(lat, lng)
    }
}
