/*
 * Outcomes of the card update. Only Error carries data: an ApiError whose cause the fragment
 * shows.
 */
package com.velvovex.mealpal.onboarding.updatecc

import com.velvovex.mealpal.api.ApiError

sealed class UpdateCcState {
    class InProgress : UpdateCcState()
    class Success : UpdateCcState()
    class LowRiskCC : UpdateCcState()
    class HighRiskCC : UpdateCcState()
    class MissingCC : UpdateCcState()
    class Error(val apiError: ApiError) : UpdateCcState()
}
