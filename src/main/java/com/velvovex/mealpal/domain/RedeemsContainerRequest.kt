/*
 * Request body pairing a reservation id with a packaging value and an optional answer id that
 * defaults to null when not given.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RedeemsContainerRequest (
        @JsonProperty("reservation_id")
        val reservation_id: String,
        @JsonProperty("packaging")
        val packaging: String,
        @JsonProperty("answer_id")
        val answer_id: String? = null
) {
}
