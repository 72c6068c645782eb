/*
 * Reads the landing_url field from a response and ignores any other keys.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ReferUrlAnswer(
        @JsonProperty("landing_url")
        val landingUrl: String
  ) {
}
