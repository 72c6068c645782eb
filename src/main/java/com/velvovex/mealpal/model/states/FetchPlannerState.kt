/*
 * Models fetching the planner: in progress, an error with a throwable field, or success carrying
 * no data.
 */
package com.velvovex.mealpal.model.states

sealed class FetchPlannerState {
    class InProgress : FetchPlannerState()
    class Error protected constructor() : FetchPlannerState() {
        val error: Throwable? = null
    }
    class Success : FetchPlannerState()
}
