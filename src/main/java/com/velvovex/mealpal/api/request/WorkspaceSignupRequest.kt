package com.velvovex.mealpal.api.request

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys are those of WorkspaceBody; coordinates go out as the strings the address was read with.
 */
data class WorkspaceSignupRequest(
	@JsonProperty("company_id") val company_id: String?,
	@JsonProperty("company_name") val company_name: String?,
	@JsonProperty("address_id") val address_id: String?,
	@JsonProperty("floor") val floor: String?,
	@JsonProperty("country") val country: String?,
	@JsonProperty("place") val place: String?,
	@JsonProperty("postcode") val postcode: String?,
	@JsonProperty("address") val address: String?,
	@JsonProperty("full_address") val full_address: String?,
	@JsonProperty("lat") val lat: String,
	@JsonProperty("long") val long: String
)
