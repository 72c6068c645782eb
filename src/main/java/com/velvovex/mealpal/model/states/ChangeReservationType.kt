/*
 * Names which part of a reservation is being changed, either the pickup time or the quantity.
 */
package com.velvovex.mealpal.model.states

enum class ChangeReservationType {
    PICKUP_TIME, QUANTITY
}
