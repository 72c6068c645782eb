/*
 * Lists credit card validation errors by field: number, expiry date, CVC, or a generic error.
 */
package com.velvovex.mealpal.model.states

enum class CreditCardError {
    BAD_NUMBER, BAD_DATE, BAD_CVC, GENERIC
}
