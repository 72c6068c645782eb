/*
 * Gives each screen location constant the lowercase string held in its location property.
 */
package com.velvovex.mealpal.api

enum class Location(val location: String) {
    MEAL_DETAILS("meal_details"),
    MEAL_RESERVED("meal_reserved"),
    KITCHEN_MAP("kitchen_map"),
    KITCHEN_LIST("kitchen_list"),
    FAVORITES_SCREEN("favorites_screen"),
    RATINGS("ratings"),
    MARKETPLACE("marketplace");
}
