/*
 * In-progress, success and error outcomes of a holiday hold request.
 */
package com.velvovex.mealpal.model.states

sealed class HolidayHoldState {
  class InProgress : HolidayHoldState()

  class Success : HolidayHoldState()

  class Error(val error: Throwable?) : HolidayHoldState()
}
