/*
 * Maps wallet JSON onto nullable fields: funded, promotional and total balances, each a display
 * string plus a unit amount. Keys absent from the JSON leave their fields null.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class WalletResponse {
    @JsonProperty("funded_balance_details") var fundedBalanceDetails: Balance? = null
    @JsonProperty("promotional_balance_details") var promotionalBalanceDetails: Balance? = null
    @JsonProperty("total_balance_details") var totalBalanceDetails : Balance? = null
    var currency: String? = null

    class Balance {
        @JsonProperty("display_string") var displayString: String? = null
        @JsonProperty("unit_amount") var unitAmount: Float? = null
    }

    companion object {
        const val WALLET_MAXIMUM_ALLOWABLE_BALANCE = 100000
    }
}
