package com.velvovex.mealpal.api

/**
 * Useful to wrap the shared Http error codes in single place
 */
object HttpErrorCode {
    /**
     * An inclusive range: 400 and 499 are client errors, 500 is not.
     */
    val clientErrorRange = 400..499
}
