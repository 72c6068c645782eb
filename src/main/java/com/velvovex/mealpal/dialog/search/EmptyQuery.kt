/*
 * Marks input too short to search, which SearchViewModel emits for queries under three characters.
 */
package com.velvovex.mealpal.dialog.search

object EmptyQuery : SearchResult()
