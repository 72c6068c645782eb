/*
 * Plan change states: in progress, error, Success with a possibly null list of options, and
 * Changed, which carries no data.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.PlanChangeOptionResponse

sealed class PlanChangeState {
  class Error(val error: Throwable?) : PlanChangeState()
  class InProgress : PlanChangeState()
  class Success(
    val availablePlans: List<PlanChangeOptionResponse>?
  ) : PlanChangeState()
  class Changed : PlanChangeState()
}
