/*
 * Holds a cancellation fee strategy, title and description read from JSON.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class CancellationFees(
    @JsonProperty("strategy")
    val strategy: String? = null,

    @JsonProperty("title")
    val title: String? = null,

    @JsonProperty("description")
    val description: String? = null
) {
    /**
     * This is true only when strategy is exactly "waived_fee"; a null or any other strategy gives
     * false.
     */
    val isWaivedFee: Boolean
        get() = (strategy == "waived_fee")
}
