package com.velvovex.mealpal.workpals.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON fields are skipped; address maps to this package's Address.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Company(
    @JsonProperty("id") val id: String?,
    @JsonProperty("name") val name: String?,
    @JsonProperty("logo_url") val logoUrl: String?,
    @JsonProperty("address") val address: Address?
)
