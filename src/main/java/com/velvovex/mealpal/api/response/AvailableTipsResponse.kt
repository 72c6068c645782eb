/*
 * Reads one tip option from JSON as a type string and a nested attributes object that holds the
 * amount in cents, its currency code and its symbol. Unknown keys are skipped at both levels.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class AvailableTipsResponse {

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Attributes {
        @JsonProperty("amount_cents")
        var amountCents: Int? = null

        @JsonProperty("amount_currency")
        var amountCurrency: String? = null

        @JsonProperty("currency_symbol")
        var currencySymbol: String? = null
    }

    var type: String? = null
    var attributes: Attributes? = null
}
