/*
 * Carries one saved map address from JSON and converts it into the Filter.Address used elsewhere.
 * Coordinates default to 0.0 and the text fields to null when keys are missing.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.velvovex.mealpal.domain.Filter

@JsonIgnoreProperties(ignoreUnknown = true)
class MapAddressResponse {
    @JsonProperty("lat")
    var lat = 0.0

    @JsonProperty("long")
    var long = 0.0

    @JsonProperty("full_address")
    var fullAddress: String? = null

    @JsonProperty("short_address")
    var shortAddress: String? = null

    @JsonProperty("name")
    var name: String? = null

    @JsonProperty("address_type")
    var addressType: String? = null

    @JsonProperty("is_default")
    var isDefault = false

    @JsonProperty("city_id")
    var cityId: String? = null

    /**
     * Without an annotation, this binds to the "id" key by property name.
     */
    var id: String? = null

    /**
     * Arguments are positional, so this order must match the Filter.Address constructor's
     * parameter order.
     */
    fun toFilterAddress(): Filter.Address {
        return Filter.Address(
            lat,
            long,
            fullAddress,
            shortAddress,
            name,
            addressType,
            cityId,
            id
        )
    }
}
