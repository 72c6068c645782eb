/*
 * Describes a user's current pickup situation as a closed set of cases, each fixing its
 * PickupMethod. MatchNeedApproved carries pending PickupMatch entries, and NoChanges accepts any
 * method.
 */
package com.velvovex.mealpal.workpals.models

sealed class PickupStatus(val method: PickupMethod) {

    class PickupForMyself : PickupStatus(PickupMethod.PickupForMyself)
    class PickupForOthers(val names: List<String>) : PickupStatus(PickupMethod.PickupForOthers)
    class LookingForPickup(val name: String?) : PickupStatus(PickupMethod.LookingForPickUp)
    class MatchNeedApproved(val matches: List<PickupMatch>) : PickupStatus(PickupMethod.FlexibleLookingForPickup)
    class NoChanges(pickupMethod: PickupMethod): PickupStatus(pickupMethod)
    class PickupMatch(val timestamp: Long, val id: String, val userName: String, val note: String?)
}
