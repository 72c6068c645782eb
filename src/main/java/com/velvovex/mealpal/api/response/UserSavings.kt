/*
 * Jackson reads savings JSON into this: a level, a total in cents and its formatted text. Unknown
 * JSON fields are skipped.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class UserSavings(
    @JsonProperty("level") val level: String,
    @JsonProperty("total_amount_cents") val total_amount_cents: Int,
    @JsonProperty("formatted_total_amount") val formatted_total_amount: String
)
