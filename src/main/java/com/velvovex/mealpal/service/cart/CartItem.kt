/*
 * An immutable cart entry, matched by scheduleId and grouped under its date by CartService.
 */
package com.velvovex.mealpal.service.cart

data class CartItem(
    val scheduleId: String,
    val quantity: Int,
    val restaurantName: String,
    val restaurantAddress: String?,
    val mealName: String,
    val mealImage: String,
    val mealCredit: Int?,
    val date: String,
    val packaging: String?
)
