/*
 * Keeps the generic address list type, which erasure hides from Gson at runtime.
 */
package com.velvovex.mealpal.manager

import com.google.gson.reflect.TypeToken
import com.velvovex.mealpal.api.response.MapAddressResponse

class AddressesTypeToken : TypeToken<List<MapAddressResponse>>()
