/*
 * Holds a workspace record read from JSON, skipping unknown fields, and turns its address into a
 * filter address tagged "work".
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class Workspace(
    @param:JsonProperty("friendlyUrl") val friendlyUrl: String?,
    @param:JsonProperty("companyName") val companyName: String?,
    @param:JsonProperty("companyId") val companyId: String?,
    @param:JsonProperty("floor") val floor: String?,
    @param:JsonProperty("address") val address: Address?
) {
    fun getFilterAddress(): Filter.Address {
        // Throws a NullPointerException when the address, its latitude or its longitude is null,
        // so call this only on a workspace with a full address.
        return Filter.Address(address!!.latitude!!.toDouble(), address.longitude!!.toDouble(), address.fullAddress, null, null, "work", null, address.id)
    }
}
