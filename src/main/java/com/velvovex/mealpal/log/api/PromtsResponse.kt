/*
 * Holds one prompt record from the prompts endpoint and matches its name to a known prompt type.
 * type walks Type in declaration order and returns the first entry whose key equals name, or null
 * if none does. isValid is true only when that match exists. Metadata has two required flags and
 * optional details.
 */
package com.velvovex.mealpal.log.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class PromtsResponse(
    @JsonProperty("name") val name: String,
    @JsonProperty("metadata") val metadata: Metadata
) {

    fun isValid(): Boolean {
        return type() != null
    }

    /**
     * The match is exact and case-sensitive. Name "rate_app" gives RateApp, while "Rate_App" gives
     * null and makes isValid false.
     */
    fun type(): Type? {
        Type.values().forEach {
            if (this.name == it.key) return it
        }
        return null
    }

    /**
     * Each key is the wire name read from responses and also the name that PromptBody sends back.
     */
    enum class Type(val key: String) {
        RateApp("rate_app"),
        UpdateWorkAddress("update_workaddress"),
        ProvideWorkAddress("provide_workaddress"),
        ProvidePhoneNumber("provide_phone_number"),
        ReservationPendingCancelation("reservation_pending_cancelation"),
        CreditCard("credit_card"),
    }

    /**
     * Only coworker_social_sharing_enabled and dismissable have no defaults. Every other field is
     * nullable and defaults to null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Metadata(
        @JsonProperty("coworker_social_sharing_enabled") val coworker_social_sharing_enabled: Boolean,
        @JsonProperty("dismissable") val dismissable: Boolean,
        @JsonProperty("company_id") val company_id: String? = null,
        @JsonProperty("company_name") val company_name: String? = null,
        @JsonProperty("company_address") val company_address: String? = null,
        @JsonProperty("company_address_unknown") val company_address_unknown: Boolean? = null,
        @JsonProperty("message") val message: String? = null,
        @JsonProperty("product_offering") val product_offering: String? = null,
        @JsonProperty("has_reservations_pending_cancelation") val has_reservations_pending_cancelation: Boolean? = null,
        @JsonProperty("has_canceled_reservations_due_to_failed_payment") val has_canceled_reservations_due_to_failed_payment: Boolean? = null,
        @JsonProperty("plan_rounded_cost_before_tax") val plan_rounded_cost_before_tax: String? = null,
    )
}
