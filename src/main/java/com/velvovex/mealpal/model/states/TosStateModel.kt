/*
 * Tos states: in progress, success with no payload, or error.
 */
package com.velvovex.mealpal.model.states

sealed class TosStateModel {
  class Error protected constructor() : TosStateModel() {
    val error: Throwable?
      get() = null
  }

  class InProgress : TosStateModel()

  class Success : TosStateModel()
}
