/*
 * Shows the result screen after a pickup status change. It has a fixed icon and title, a subtitle
 * naming the new method and an optional footer note. It returns whatever tap CommonDialogV2
 * reports, and touching outside dismisses it.
 */
package com.velvovex.mealpal.workpals.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.R
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.workpals.models.PickupMethod
import com.velvovex.mealpal.workpals.models.PickupMethod.FlexibleLookingForPickup
import com.velvovex.mealpal.workpals.models.PickupMethod.LookingForPickUp
import com.velvovex.mealpal.workpals.models.PickupMethod.PickupForMyself
import com.velvovex.mealpal.workpals.models.PickupMethod.PickupForOthers

object ChangePickupMethodUpdatedDialog {

    suspend fun showUpdated(activity: FragmentActivity, method: PickupMethod?): CommonDialogV2.Tap? {
        return CommonDialogV2.show(activity,
                icon = ContextCompat.getDrawable(activity, R.drawable.ic_matched_workpals_icon),
                title = activity.getString(R.string.Status_updated),
                subtitle = activity.getString(
                        when (method) {
                            null,
                            PickupForMyself -> R.string.You_are_now_picking_up_for_yourself
                            PickupForOthers -> R.string.You_are_now_offering_to_pick_up
                            LookingForPickUp,
                            FlexibleLookingForPickup -> R.string.You_are_now_requesting_a_pickup
                        }),
                footer = (when (method) {
                    null,
                    PickupMethod.PickupForMyself -> null
                    PickupMethod.PickupForOthers -> R.string.You_are_now_offering_to_pick_up_note
                    PickupMethod.LookingForPickUp,
                    FlexibleLookingForPickup -> R.string.You_are_now_requesting_a_pickup_note
                })?.let { activity.getString(it) },
                dismissOnTouchOutside = true)
    }

}
