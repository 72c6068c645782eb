/*
 * Carries an auto-refill bonus offer read from JSON: amounts in cents with a currency and symbol,
 * display messages, and start and end dates kept as strings. Unknown keys are skipped, and the
 * class is Serializable.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class AutoRefillBonusesResponse : Serializable {
    @JsonProperty("currency_symbol")
    var currencySymbol: String? = null
    var currency: String? = null
    @JsonProperty("amount_cents")
    var amountCents: Int? = null

    @JsonProperty("submit_message")
    var submitMessage: String? = null

    @JsonProperty("footer_message")
    var footerMessage: String? = null

    @JsonProperty("cancel_message")
    var cancelMessage: String? = null

    @JsonProperty("promo_message")
    var promoMessage: String? = null

    @JsonProperty("title_message")
    var titleMessage: String? = null

    @JsonProperty("required_minimum_balance_amount_cents")
    var requiredMinimumBalanceAmountCents: Int? = null

    @JsonProperty("required_auto_refill_amount_cents")
    var requiredAutoRefillAmountCents: Int? = null

    @JsonProperty("end_date")
    var endDate: String? = null

    @JsonProperty("start_date")
    var startDate: String? = null

    /**
     * This field keeps true when the JSON leaves it out.
     */
    var default: Boolean = true
}
