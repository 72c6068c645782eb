/*
 * Enumerates lunch and dinner with their wire strings, parses a string to one of them
 * case-insensitively, and gives the other meal type.
 */
package com.velvovex.mealpal.domain

enum class ProductType(val type: String){
    lunch("lunch"), dinner("dinner");

    companion object {
        /**
         * A null or unmatched key returns null; "LUNCH" gives lunch.
         */
        fun of(key: String?): ProductType? = values().find { it.type.equals(key, true) } //ignoring case
    }

    fun getInverse(): ProductType {
        return when (this) {
            lunch -> dinner
            dinner -> lunch
        }
    }
}
