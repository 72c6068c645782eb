/*
 * Company address read from JSON with unknown fields ignored, which can also be matched against a
 * free-text search query.
 */
package com.velvovex.mealpal.workpals.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class Address(
    @JsonProperty("id") val id: String?,
    @JsonProperty("address") val address: String,
    @JsonProperty("full_address") val fullAddress: String?,
    @JsonProperty("floor") val floor: String?
) {
    /**
     * A null query returns false; otherwise the trimmed query is searched case-insensitively in
     * fullAddress when present, then in address.
     */
    fun contains(query: String?): Boolean {
        if (query == null) return false
        val filter = query.trim()
        return fullAddress?.contains(filter, ignoreCase = true) == true ||
                address.contains(filter, ignoreCase = true)
    }
}
