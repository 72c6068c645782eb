/*
 * Carries an amount in cents with its currency, written to JSON as amount_cents and
 * amount_currency.
 */
package com.velvovex.mealpal.api.request

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Field visibility ANY lets Jackson detect even private fields.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AddMoneyToWalletRequest(
    //this is sent in cents
    @get:JsonProperty("amount_cents") val amountCents: Int,
    @get:JsonProperty("amount_currency") val amountCurrency: String
)
