/*
 * Holds one early renewal intent from JSON, reading the renewal_day key into renewalDay.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EarlyRenewalIntent(
    @JsonProperty("id") val id: String,
    @JsonProperty("renewal_day") val renewalDay: String,
)
