/*
 * Captures the same address list type as AddressesTypeToken, for Gson deserialization.
 */
package com.velvovex.mealpal.manager

import com.google.gson.reflect.TypeToken
import com.velvovex.mealpal.api.response.MapAddressResponse

class SuburbAddressesTypeToken : TypeToken<List<MapAddressResponse>>()
