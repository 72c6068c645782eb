/*
 * Carries a money value decoded by Jackson: an integer count of cents, its currency code and a
 * display string, each possibly null.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Amount(
    @JsonProperty("amount_cents") val amountCents: Int?,
    @JsonProperty("amount_currency") val amountCurrency: String?,
    @JsonProperty("display_string") val displayString: String?)
