/*
 * Holds one city record that Jackson reads from JSON, using the key named on each property. Every
 * property is nullable, so a missing key leaves it null. stripePublicKey is the only mutable
 * property and defaults to null. getCityDescription builds a display label from name and
 * countryCodeAlphaTwo.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys in the JSON that have no matching property are skipped instead of making deserialization
 * fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class City(
    @JsonProperty("id") val id: String?,
    @JsonProperty("objectId") val objectId: String?,
    @JsonProperty("state") val state: String?,
    @JsonProperty("name") val name: String?,
    @JsonProperty("city_code") val cityCode: String?,
    @JsonProperty("latitude") val latitude: String?,
    @JsonProperty("longitude") val longitude: String?,
    @JsonProperty("timezone") val timezone: String?,
    @JsonProperty("country_code") val countryCode: String?,
    @JsonProperty("default_locale") val defaultLocale: String?,
    @JsonProperty("parent_city_name") val parentCityName: String?,
    @JsonProperty("dinner") val dinner: Boolean?,
    @JsonProperty("raf") val raf: Boolean?,
    @JsonProperty("offerings") val offerings: Offering?,
    @JsonProperty("countryCodeAlphaTwo") val countryCodeAlphaTwo: String?,
    @JsonProperty("lunchMarketplace") val lunchMarketplace: Boolean?,
    @JsonProperty("paused") val paused: Boolean?,
    @JsonProperty("timezone_offset_hours") val timezoneOffsetHours: Int?,
    @JsonProperty("signup_benefits") val signupBenefits: List<String>?,
    @JsonProperty("stripe_public_key") var stripePublicKey: String? = null
) {
    fun getCityDescription(): String {
        // Without a two-letter country code the label is just the name, or an empty string if the
        // name is also null; name "Paris" with code "FR" gives "Paris, FR".
        val localCountryCodeAlphaTwo = countryCodeAlphaTwo ?: return name ?: ""
        return "$name, $localCountryCodeAlphaTwo"
    }
}
