/*
 * Two order outcomes, each paired with its own human-readable description text.
 */
package com.velvovex.mealpal.domain

enum class OrderStatus(val description: String) {
    CANCELED("Canceled late"),
    NOT_PICKED_UP("Not picked up")
}
