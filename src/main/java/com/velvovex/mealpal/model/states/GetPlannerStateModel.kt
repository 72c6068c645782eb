/*
 * Sealed states for loading a planner: in progress, error, a success with one planner, or a
 * delivery success that holds separate lunch and dinner planners.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.domain.Planner

sealed class GetPlannerStateModel {
  class Error protected constructor() : GetPlannerStateModel() {
    val error: Throwable?
      get() = null
  }

  class InProgress : GetPlannerStateModel()

  class Success protected constructor() : GetPlannerStateModel() {
    val response: Planner?
      get() = null
  }

  class SuccessDelivery protected constructor() : GetPlannerStateModel() {
    val lunchResponse: Planner?
      get() = null
    val dinnerResponse: Planner?
      get() = null
  }
}
