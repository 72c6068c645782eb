/*
 * Enumerates two adapter kinds: SUBSCRIPTION and OTHER_MEAL.
 */
package com.velvovex.mealpal.adapter.menu

enum class AdapterType {
    SUBSCRIPTION, OTHER_MEAL
}
