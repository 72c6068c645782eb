package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This class does not ignore unknown JSON keys.
 */
data class PickupLinksResponse(
    @JsonProperty("pickup_link_url")
    val pickup_link_url: String? = null
)
