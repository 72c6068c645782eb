/*
 * Sealed states for loading referral tracker data; Success holds a non-null response, and Error
 * holds a nullable cause.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.ReferTrackerResponse

sealed class ReferralTrackerState {
    class InProgress : ReferralTrackerState()
    class Error(val error: Throwable?) : ReferralTrackerState()
    class Success(val response: ReferTrackerResponse) : ReferralTrackerState()
}
