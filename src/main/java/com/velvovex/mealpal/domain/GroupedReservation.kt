/*
 * Groups one restaurant's reservations of a single product type.
 */
package com.velvovex.mealpal.domain

class GroupedReservation(
    val restaurantId: String,
    val productType: ProductType,
    val schedules: List<Reservation>
)
