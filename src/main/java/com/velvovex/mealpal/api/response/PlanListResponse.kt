/*
 * Pairs a required list of plan options with an optional general disclaimer and ignores unknown
 * JSON fields.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class PlanListResponse(
    @JsonProperty("general_disclaimer") val generalDisclaimer: String? = null,
    @JsonProperty("plans") val plans: List<PlanChangeOptionResponse>
)
