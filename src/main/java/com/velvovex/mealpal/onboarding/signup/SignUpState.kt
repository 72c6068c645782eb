/*
 * Sign-up states the fragment reacts to: in progress, an API error, or bad data.
 */
package com.velvovex.mealpal.onboarding.signup

import com.velvovex.mealpal.api.ApiError

sealed class SignUpState {

    class InProgress : SignUpState()

    class Error(val apiError: ApiError) : SignUpState()

    class BadData : SignUpState()
}
