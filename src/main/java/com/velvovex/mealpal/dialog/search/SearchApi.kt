/*
 * Describes the place search: a suspending call returns a Flowable that delivers the matching
 * places when someone subscribes to it.
 */
package com.velvovex.mealpal.dialog.search

import com.velvovex.mealpal.model.SearchPlace
import io.reactivex.Flowable

interface SearchApi {
    suspend fun performSearch(query: String): Flowable<List<SearchPlace>>
}
