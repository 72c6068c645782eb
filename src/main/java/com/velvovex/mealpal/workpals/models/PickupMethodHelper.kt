/*
 * Converts PickupMethod values to and from the API's string form, where flexibility travels as a
 * separate flag.
 */
package com.velvovex.mealpal.workpals.models

object PickupMethodHelper {

    fun toApiString(method: PickupMethod): String = when (method) {
        PickupMethod.PickupForMyself -> "pickup_for_my_self"
        PickupMethod.PickupForOthers -> "pickup_for_others"
        PickupMethod.LookingForPickUp, PickupMethod.FlexibleLookingForPickup -> "looking_for_pickup"
    }

    /**
     * Reverses toApiString. "looking_for_pickup" becomes FlexibleLookingForPickup only when
     * flexible is true, and false or null give LookingForPickUp. A null or unknown string gives
     * null, and the flag is ignored for the other two values.
     */
    fun fromApiString(apiString: String?, flexible: Boolean?): PickupMethod? = when {
        apiString == toApiString(PickupMethod.PickupForMyself) -> PickupMethod.PickupForMyself
        apiString == toApiString(PickupMethod.PickupForOthers) -> PickupMethod.PickupForOthers
        apiString == toApiString(PickupMethod.LookingForPickUp) -> {
            if (flexible == true) PickupMethod.FlexibleLookingForPickup else PickupMethod.LookingForPickUp
        }
        else -> null
    }
}
