package com.velvovex.mealpal.api.request

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Body of PUT map_addresses/{id}; keys as in CreateMapAddressRequest, without the city.
 */
class UpdateMapAddressRequest {
    @JsonProperty("full_address")
    var fullAddress: String? = null

    @JsonProperty("address_type")
    var addressType: String? = null

    @JsonProperty("lat")
    var latitude: Double = 0.0

    @JsonProperty("long")
    var longitude: Double = 0.0

    @JsonProperty("is_default")
    var default: Boolean = false
}
