/*
 * Card details read from JSON, with status mapped to PaymentCardStatus; areAllFieldsEmpty lets
 * callers detect a parsed object that carries no data at all.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PaymentCard(
    @param:JsonProperty("id") val id: String?,
    @param:JsonProperty("last4") val last4: String?,
    @param:JsonProperty("funding") val funding: String?,
    @param:JsonProperty("brand") val brand: String?,
    @param:JsonProperty("fingerprint") val fingerprint: String?,
    @param:JsonProperty("externalCardId") val externalCardId: String?,
    @param:JsonProperty("status") val status: PaymentCardStatus?,
    @param:JsonProperty("riskLevel") val riskLevel: String?,
) {
    /**
     * True only when all eight properties are null; an empty string counts as present, so last4 =
     * "" makes this return false.
     */
    fun areAllFieldsEmpty(): Boolean {
        return id == null && last4 == null && funding == null && brand == null && fingerprint == null &&
                externalCardId == null && status == null && riskLevel == null
    }
}
