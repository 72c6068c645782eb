/*
 * Two-state status; ordinal 0 is OPEN and 1 is CLOSED.
 */
package com.velvovex.mealpal.domain

enum class KitchenStatus {
    OPEN,
    CLOSED
}
