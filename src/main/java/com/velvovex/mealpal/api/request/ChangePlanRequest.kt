/*
 * Carries the id of the plan to switch to, under the key plan_id.
 */
package com.velvovex.mealpal.api.request

data class ChangePlanRequest(val plan_id: String)
