/*
 * Lists the outcomes the launch sequence reports to LaunchFragment; only Error and
 * AuthenticationRequired carry data.
 */
package com.velvovex.mealpal.onboarding.launch

import com.velvovex.mealpal.api.ApiError

sealed class LaunchState {

    class InProgress : LaunchState()

    class Error(val apiError: ApiError) : LaunchState()

    class AuthenticationRequired(val collectLead: Boolean) : LaunchState()

    class UpdateRequired: LaunchState()
}
