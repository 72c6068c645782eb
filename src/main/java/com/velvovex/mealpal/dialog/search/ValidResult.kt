/*
 * Holds the repository's Flowable, whose places arrive only after the consumer subscribes to it.
 */
package com.velvovex.mealpal.dialog.search

import com.velvovex.mealpal.model.SearchPlace
import io.reactivex.Flowable

class ValidResult(val result : Flowable<List<SearchPlace>>) : SearchResult()
