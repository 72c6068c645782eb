/*
 * Carries a phone number and its country code, which Jackson maps to the phone_number and
 * phone_country_code keys.
 */
package com.velvovex.mealpal.api.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class PhoneNumbersRequest(
	@JsonProperty("phone_number")
	val phone_number: String,
	@JsonProperty("phone_country_code")
	val phone_country_code: String
)
