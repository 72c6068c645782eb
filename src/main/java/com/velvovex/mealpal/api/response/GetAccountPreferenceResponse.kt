/*
 * Holds the account preference set read from a JSON response.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class GetAccountPreferenceResponse {

    /**
     * Getter and setter both map the "account_preference_set" key; reading it before Jackson sets
     * it throws UninitializedPropertyAccessException.
     */
    @get:JsonInclude(JsonInclude.Include.NON_NULL)
    @get:JsonProperty("account_preference_set")
    @set:JsonProperty("account_preference_set")
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    lateinit var accountPreferences: AccountPreferenceResponse
}
