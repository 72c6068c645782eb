/*
 * Holds a phone lead's number, country code, marketing consent, zip, source and utm content as a
 * JSON body.
 */
package com.velvovex.mealpal.api.request

import com.fasterxml.jackson.annotation.JsonInclude

@JsonInclude(JsonInclude.Include.NON_NULL)
data class PhoneLeadsRequest(
	val phone_number: String,
	val country_code: String,
	val marketing_consent: Boolean,
	val zip: String,
	val source: String,
	val utm_content: String
)
