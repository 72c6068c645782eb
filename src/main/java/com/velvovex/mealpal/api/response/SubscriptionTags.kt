/*
 * Feature flags for a subscription read from JSON with unknown keys skipped: three flags must be
 * given, while the others are nullable and default to null.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriptionTags(
        @JsonProperty("cart_checkout_enabled") var cart_checkout_enabled: Boolean,
        @JsonProperty("cart_summary_available") val cart_summary_available: Boolean,
        @JsonProperty("delivery_available") var delivery_available: Boolean,

        @JsonProperty("workpals_enabled") val workpalsEnabled: Boolean? = null,
        @JsonProperty("delivery_tipping_enabled") val deliveryTippingEnabled: Boolean? = null,
        @JsonProperty("flexible_pickup_time_available") val flexiblePickupAvailable: Boolean? = null,
        @JsonProperty("credit_card_update_allowed") val credit_card_update_allowed: Boolean? = null
) {
    companion object {
        /**
         * Builds a tag set with the three required flags false and every optional flag null.
         */
        fun empty(): SubscriptionTags = SubscriptionTags(false, false, false)
    }
}
