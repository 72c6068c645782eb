/*
 * Wraps PhoneLeads under the phone_number_lead key, defaulting to an empty lead.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PhoneLeadsResponse(
    val phone_number_lead: PhoneLeads = PhoneLeads()
)
