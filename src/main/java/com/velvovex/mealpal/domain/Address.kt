/*
 * Holds a location as decoded by Jackson: every field may be null, unknown JSON keys are skipped,
 * and coordinates come from the "lat" and "long" keys kept as text rather than numbers.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Address(
    @JsonProperty("id") val id: String?,
    @JsonProperty("address") val address: String?,
    @JsonProperty("fullAddress") val fullAddress: String?,
    @JsonProperty("region") val region: String?,
    @JsonProperty("place") val place: String?,
    @JsonProperty("country") val country: String?,
    @JsonProperty("lat") val latitude: String?,
    @JsonProperty("long") val longitude: String?,
    @JsonProperty("postcode") val postcode: String?)
