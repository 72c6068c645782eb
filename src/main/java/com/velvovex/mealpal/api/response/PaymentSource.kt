/*
 * Holds a payment source's type string, which is compared against the companion's funding-source
 * constants.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class PaymentSource {
    var type: String? = null

    companion object {
        const val FUNDING_SOURCE_CARD = "card"

        const val FUNDING_SOURCE_WALLET = "wallet"

        const val FUNDING_SOURCE_NONE = "none"
    }
}
