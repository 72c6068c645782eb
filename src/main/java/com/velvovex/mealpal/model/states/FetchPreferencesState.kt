/*
 * Models fetching account preferences: in progress, an error with an optional ApiError, or success
 * with an optional preference response.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.ApiError
import com.velvovex.mealpal.api.response.AccountPreferenceResponse

sealed class FetchPreferencesState {
    class InProgress : FetchPreferencesState()
    class Error(val error: ApiError?) : FetchPreferencesState()
    class Success(val response: AccountPreferenceResponse?) : FetchPreferencesState()
}
