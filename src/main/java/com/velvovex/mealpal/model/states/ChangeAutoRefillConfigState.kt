/*
 * Models a change to the auto-refill configuration: in progress, success holding the resulting
 * configuration response, or failure holding a throwable.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.AutoRefillConfigurationResponse

sealed class ChangeAutoRefillConfigState {

    class Success protected constructor() : ChangeAutoRefillConfigState() {
        val config: AutoRefillConfigurationResponse? = null
    }
    class Failure protected constructor() : ChangeAutoRefillConfigState() {
        val throwable: Throwable? = null
    }
    class InProgress : ChangeAutoRefillConfigState()
}
