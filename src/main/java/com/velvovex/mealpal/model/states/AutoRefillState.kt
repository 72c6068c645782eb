/*
 * Tracks loading of the auto-refill configuration: in progress, failed with an error field,
 * enabled with its configuration response, or disabled.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.AutoRefillConfigurationResponse

sealed class AutoRefillState {

    class InProgress : AutoRefillState()
    class Error protected constructor() : AutoRefillState() {
        val error: Throwable? = null
    }
    class ConfigurationEnabled protected constructor() : AutoRefillState() {
        val configuration: AutoRefillConfigurationResponse? = null
    }
    /**
     * Disabled carries no configuration, unlike the enabled variant.
     */
    class ConfigurationDisabled : AutoRefillState()
}
