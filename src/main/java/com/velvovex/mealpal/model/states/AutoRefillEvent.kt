/*
 * Carries an auto-refill choice as a simple flag plus an optional value and an optional bonus
 * amount.
 */
package com.velvovex.mealpal.model.states

class AutoRefillEvent(
        val simple: Boolean,
        val value: Int?,
        val bonus: Int?
)
