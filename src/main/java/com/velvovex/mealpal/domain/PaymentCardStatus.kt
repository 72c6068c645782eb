/*
 * Card states; undefined holds a null status, unlike valid and invalid.
 */
package com.velvovex.mealpal.domain

enum class PaymentCardStatus(val status: String?) {
    valid("valid"),
    invalid("invalid"),
    undefined(null)
}
