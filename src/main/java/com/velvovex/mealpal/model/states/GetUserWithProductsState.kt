/*
 * Loading states for a user with products; Success flags whether the lunch and dinner plans
 * change.
 */
package com.velvovex.mealpal.model.states

sealed class GetUserWithProductsState {
  class Error(val error: Throwable?) : GetUserWithProductsState()
  class InProgress : GetUserWithProductsState()
  class Success(
    val changeLunchPlan: Boolean,
    val changeDinnerPlan: Boolean
  ) : GetUserWithProductsState()
}
