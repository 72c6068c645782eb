package com.velvovex.mealpal.dialog.search

/**
 * Sealed, so a when over search results must handle every subclass in this package.
 */
sealed class SearchResult
