/*
 * Holds a company's id, logo URL and name from JSON. As a search result, its title is the name, or
 * an empty string when the name is null.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.velvovex.mealpal.adapter.SearchResultsItem
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class CompanyResponse : Serializable, SearchResultsItem {
    var id: String? = null
    var logo_url: String? = null
    var name: String? = null

    override fun searchResultTitle() = name ?: ""
}
