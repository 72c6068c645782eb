/*
 * Holds login outcomes as a kind of UserStatusState. A validation error carries a list of field
 * and Int pairs, so several fields can fail at once.
 */
package com.velvovex.mealpal.onboarding.login

import com.velvovex.mealpal.api.ApiError
import com.velvovex.mealpal.domain.MealPalUser
import com.velvovex.mealpal.model.states.UserStatusState

sealed class LoginState: UserStatusState() {
    class InProgress: LoginState()
    class Error(val apiError: ApiError): LoginState()
    class ValidationError(val fieldErrors: List<Pair<Field,Int>>):LoginState()
    class Success(user: MealPalUser): LoginState()
    class BadData: LoginState()

    enum class Field(){
        EMAIL,
        PASSWORD
    }
}
