/*
 * Refresh states: in progress, success with no payload, or error.
 */
package com.velvovex.mealpal.model.states

sealed class RefreshStateModel {
  class Error protected constructor() : RefreshStateModel() {
    val error: Throwable?
      get() = null
  }

  class InProgress : RefreshStateModel()

  class Success : RefreshStateModel()
}
