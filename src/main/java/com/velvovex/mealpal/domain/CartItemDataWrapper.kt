/*
 * Pairs a cart item with its display details and turns its date into epoch milliseconds.
 */
package com.velvovex.mealpal.domain

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

data class CartItemDataWrapper(
    val cartItem: CartItem,
    val restaurantName: String,
    val mealName: String,
    val mealImage: String,
    val mealCredit: Int?,
    val date: String,
    var deliveryTime: String?
) {
    fun dateInMills():Long {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        // Text that does not start with a yyyy-MM-dd date throws ParseException, and a match gives
        // that day's UTC midnight.
        return formatter.parse(date)?.time ?: throw IllegalStateException()
    }
}
