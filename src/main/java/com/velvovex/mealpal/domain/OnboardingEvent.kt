/*
 * Event name and platform read from JSON; both are non-null, so a missing key fails
 * deserialization.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class OnboardingEvent(
    @param:JsonProperty("event") val event: String,
    @param:JsonProperty("platform") val platform: String,
)
