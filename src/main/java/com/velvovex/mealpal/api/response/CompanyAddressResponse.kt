/*
 * Holds one address read from JSON, with its coordinates as strings and its parts split out.
 * Unknown keys are skipped, and the address can be listed as a SearchResultsItem.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.velvovex.mealpal.adapter.SearchResultsItem
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class CompanyAddressResponse : Serializable, SearchResultsItem {
    var id: String? = null
    var address: String? = null
    var lat: String? = null
    var long: String? = null
    var postcode: String? = null
    var region: String? = null
    var country: String? = null
    var locality: String? = null
    var place: String? = null
    var neighborhood: String? = null
    var fullAddress: String? = null

    override fun searchResultTitle(): String {
        // A null fullAddress gives an empty title rather than null.
        return fullAddress ?: ""
    }
}
