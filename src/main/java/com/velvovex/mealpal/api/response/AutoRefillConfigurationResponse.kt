package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * On serialization, null fields are left out of the JSON. forceRefill is never null, so it is
 * always written. Each name is given to the constructor parameter (read) and the getter (written).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class AutoRefillConfigurationResponse(
    @param:JsonProperty("auto_refill_amount_cents") @get:JsonProperty("auto_refill_amount_cents")
    val autoRefillAmountCents: Int? = null,

    @param:JsonProperty("minimum_balance_amount_cents") @get:JsonProperty("minimum_balance_amount_cents")
    val minimumBalanceAmountCents: Int? = null,

    @param:JsonProperty("currency")
    val currency: String? = null,

    @param:JsonProperty("force_refill") @get:JsonProperty("force_refill")
    val forceRefill: Boolean = false
)
