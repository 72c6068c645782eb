package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.velvovex.mealpal.adapter.SearchResultsItem
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class CompanyResponse : Serializable, SearchResultsItem {
    /**
     * Reading id before it is set, e.g. when the JSON lacks "id", throws
     * UninitializedPropertyAccessException.
     */
    lateinit var id: String
    var logo_url: String? = null
    var name: String? = null

    override fun searchResultTitle() = name ?: ""
}
