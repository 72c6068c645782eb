/*
 * Plan add-on loading states; Success holds one best-price plan and a separate list of plans.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.AddonPlanResponse

sealed class GetPlanAddonsState {
  class Error(val error: Throwable?) : GetPlanAddonsState()
  class InProgress : GetPlanAddonsState()
  class Success(
    val bestPricePlan: AddonPlanResponse,
    val plans: List<AddonPlanResponse>
  ) : GetPlanAddonsState()
}
