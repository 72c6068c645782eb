/*
 * Sealed states for early reactivation; Error carries a nullable API error, and Success carries no
 * data.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.ApiError

sealed class ReactivateEarlyState {
    class InProgress : ReactivateEarlyState()
    class Error(val error: ApiError?) : ReactivateEarlyState()
    class Success : ReactivateEarlyState()
}
