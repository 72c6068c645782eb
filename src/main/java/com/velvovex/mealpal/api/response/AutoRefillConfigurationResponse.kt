package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * On serialization, null fields are left out of the JSON. forceRefill is never null, so it is
 * always written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class AutoRefillConfigurationResponse(
    @JsonProperty("auto_refill_amount_cents")
    val autoRefillAmountCents: Int? = null,

    @JsonProperty("minimum_balance_amount_cents")
    val minimumBalanceAmountCents: Int? = null,

    val currency: String? = null,

    @JsonProperty("force_refill")
    val forceRefill: Boolean = false
)
