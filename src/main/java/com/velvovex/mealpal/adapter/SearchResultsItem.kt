/*
 * Contract for items that supply a title for search results.
 */
package com.velvovex.mealpal.adapter

interface SearchResultsItem {
    fun searchResultTitle(): String
}
