/*
 * Models a delivery address read from JSON. Every field is nullable text, and the lat and long
 * strings can be turned into a numeric coordinate pair.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each JSON key maps to the property of the same name. Keys not declared here are skipped instead
 * of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryAddress(
    @JsonProperty("userId")
    val userId: String?,
    @JsonProperty("address")
    val address: String?,
    @JsonProperty("full_address")
    val full_address: String?,
    @JsonProperty("short_address")
    val short_address: String?,
    @JsonProperty("region")
    val region: String?,
    @JsonProperty("country")
    val country: String?,
    @JsonProperty("locality")
    val locality: String?,
    @JsonProperty("place")
    val place: String?,
    @JsonProperty("lat")
    val lat: String?,
    @JsonProperty("long")
    val long: String?,
    @JsonProperty("neighborhood")
    val neighborhood: String?,
    @JsonProperty("postcode")
    val postcode: String?,
    @JsonProperty("floor")
    val floor: String?,
    @JsonProperty("phone_number")
    val phone_number: String?,
    @JsonProperty("instructions")
    val instructions: String?
) {
    fun coordinates(): Pair<Double, Double>? {
        val latDouble = lat?.toDoubleOrNull()
        val longDouble = long?.toDoubleOrNull()
        return if (latDouble != null && longDouble != null) {
            Pair(latDouble, longDouble)
        } else {
            null
        }
    }
}
