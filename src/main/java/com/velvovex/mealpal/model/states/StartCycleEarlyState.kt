/*
 * Sealed states for starting a cycle early; Error carries a nullable API error, and Success
 * carries no data.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.ApiError

sealed class StartCycleEarlyState {
    class InProgress : StartCycleEarlyState()
    class Error(val error: ApiError?) : StartCycleEarlyState()
    class Success : StartCycleEarlyState()
}
