/*
 * Two-state result for a pickup link; Success may carry a null schedule id.
 */
package com.velvovex.mealpal.model.states

sealed class PickupLinkState {
    class InProgress : PickupLinkState()

    class Success(val scheduleId: String?) : PickupLinkState()
}
