/*
 * Models a city mismatch check: in progress, an API error, or a popup that shows the user's city,
 * the selected city and a price per meal, all as strings.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.ApiError

sealed class CityMismatchStateModel {
    class InProgress : CityMismatchStateModel()
    class Error protected constructor() : CityMismatchStateModel() {
        val error: ApiError? = null
    }
    class ShowCityMismatchPopup protected constructor() : CityMismatchStateModel() {
        val userCity: String? = null
        val selectedCity: String? = null
        val pricePerMeal: String? = null
    }
}
