/*
 * Wraps a failure from one search attempt so that the result stream keeps running for later
 * queries.
 */
package com.velvovex.mealpal.dialog.search

class ErrorResult(e : Throwable) : SearchResult()
