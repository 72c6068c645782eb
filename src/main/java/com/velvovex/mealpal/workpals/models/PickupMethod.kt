/*
 * Pickup choices; both looking-for-pickup variants share one API string.
 */
package com.velvovex.mealpal.workpals.models

enum class PickupMethod{
    PickupForMyself,
    PickupForOthers,
    LookingForPickUp,
    FlexibleLookingForPickup
}
