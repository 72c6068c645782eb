/*
 * Deserializes a JSON string into map addresses, as a plain String-to-list function object.
 */
package com.velvovex.mealpal.manager

import com.velvovex.mealpal.api.response.MapAddressResponse
import com.velvovex.mealpal.utils.UtilsApp

internal object AddressesParser : (String) -> List<MapAddressResponse>? {
    override fun invoke(value: String): List<MapAddressResponse> {
        // Gson fills the list elements using the generic type from the token.
        return UtilsApp.gson.fromJson(value, AddressesTypeToken().type)
    }
}
