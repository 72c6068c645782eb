/*
 * Models collecting an address location: in progress, an error, or success.
 */
package com.velvovex.mealpal.model.states

sealed class CollectAddressLocationState {
    class InProgress : CollectAddressLocationState()
    class Error protected constructor() : CollectAddressLocationState() {
        val error: Throwable? = null
    }
    class Success protected constructor() : CollectAddressLocationState() {
        /**
         * Success exposes, as a Boolean, whether the marketplace experience applies.
         */
        val marketplaceExperience = false
    }
}
