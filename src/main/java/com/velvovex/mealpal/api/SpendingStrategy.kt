/*
 * Enum of spending strategies, each tied to a string key, with a companion map from key to
 * constant that is built once when the companion initialises.
 */
package com.velvovex.mealpal.api

import java.util.HashMap

enum class SpendingStrategy(private val strategy: String) {

    /**
     * The key of UNDEFINED is the literal text "null", not a Kotlin null.
     */
    UNDEFINED("null"),
    CREDITS("credits"),
    CURRENCY("currency"),
    MEALS("meals");

    companion object {
        private val lookup = HashMap<String, SpendingStrategy>()

        init {
            for (strategy in values()) {
                lookup[strategy.getStrategy()] = strategy
            }
        }
    }

    fun getStrategy() = strategy

}
