/*
 * Counts every item unit across all restaurant groups in a cart.
 */
package com.velvovex.mealpal.cart

object CartViewUtils {
    fun totalQuantity(cart: List<CartRestaurantGroup>?): Int? {
        // A null cart gives null; an empty list gives 0.
        return cart?.sumOf { it.cartItemsList.sumOf { it.quantity } }
    }
}
