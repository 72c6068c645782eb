/*
 * Wraps a single verification code under the verification_code JSON key.
 */
package com.velvovex.mealpal.api.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are ignored on deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class VerificationRequest(
	@JsonProperty("verification_code")
	val verification_code: String
)
