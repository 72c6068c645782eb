/*
 * Sealed set of states for address work: progress, a failure with a nullable API error, and five
 * result markers.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.ApiError
import com.velvovex.mealpal.api.response.MapAddressResponse

sealed class MapAddressState {
    class InProgress : MapAddressState()
    class Error(val error: ApiError?) : MapAddressState()
    class Updated : MapAddressState()
    class Created : MapAddressState()
    /**
     * Only result that carries data, the list of addresses.
     */
    class Fetched(val addresses: List<MapAddressResponse>) : MapAddressState()
    class Deleted : MapAddressState()
    class ResolvedCurrent : MapAddressState()
}
