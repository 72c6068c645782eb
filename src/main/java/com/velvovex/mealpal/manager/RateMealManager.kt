/*
 * Holds the API and feature toggle manager plus a mutable pending flag.
 */
package com.velvovex.mealpal.manager

import com.velvovex.mealpal.api.MealPalApi

class RateMealManager(
    val api: MealPalApi,
    val featureToggles: FeatureToggleManager,
) {

    var isPending = false
}
