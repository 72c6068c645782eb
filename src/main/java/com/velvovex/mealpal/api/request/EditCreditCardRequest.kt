/*
 * Sends a card token under the key token; it defaults to null.
 */
package com.velvovex.mealpal.api.request

import com.fasterxml.jackson.annotation.JsonProperty

class EditCreditCardRequest(
    @JsonProperty("token") val token: String? = null)
