/*
 * Cart items grouped under one restaurant name and optional address.
 */
package com.velvovex.mealpal.cart

import com.velvovex.mealpal.service.cart.CartItem

data class CartRestaurantGroup(
    val restaurantAddress: String?,
    val restaurantName: String,
    val cartItemsList: List<CartItem>
)
