/*
 * Asks the user to confirm a pickup status change through CommonDialogV2, suspending until the
 * dialog returns a tap. The title labels the given method, while the caller's kept and replies
 * texts fill the subtitle and footer. The caller gets a plain yes/no answer in place of the raw
 * tap.
 */
package com.velvovex.mealpal.workpals.ui

import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.R
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.workpals.models.PickupMethod
import com.velvovex.mealpal.workpals.models.PickupMethod.FlexibleLookingForPickup
import com.velvovex.mealpal.workpals.models.PickupMethod.LookingForPickUp
import com.velvovex.mealpal.workpals.models.PickupMethod.PickupForMyself
import com.velvovex.mealpal.workpals.models.PickupMethod.PickupForOthers

object ChangePickupMethodRequestDialog {

    suspend fun showRequestConfirmation(activity: FragmentActivity,
                                        method: PickupMethod,
                                        kept: CharSequence?,
                                        replies: CharSequence?): Boolean {
        // R.string.Status is used as a format string with the method's label as its argument. Both
        // looking-for-pickup variants share one label, and the when covers every PickupMethod.
        val title = activity.getString(R.string.Status,
                when (method) {
                    PickupForMyself -> activity.getString(R.string.Pick_up_for_myself)
                    PickupForOthers -> activity.getString(R.string.You_requested_pickup)
                    LookingForPickUp,
                    FlexibleLookingForPickup -> activity.getString(R.string.You_offered_to_pick_up)
                })

        val body = activity.getString(R.string.Are_you_sure_you_want_to_change_your_pickup_status)
        // The red button is the keep option and goes to the bottom slot; the white change button
        // takes the top slot that the return check tests.
        val red = CommonDialogV2.Button(CommonDialogV2.ButtonType.Red, R.string.Keep_my_status_as_is)
        val white = CommonDialogV2.Button(CommonDialogV2.ButtonType.White, R.string.Change_my_status)

        val tap = CommonDialogV2.show(activity,
                title = title,
                subtitle = kept,
                caption = body,
                footer = replies, topButton = white, bottomButton = red)

        // true only for the top "Change my status" button; the bottom "Keep my status as is"
        // button or any other outcome gives false.
        return tap == CommonDialogV2.Tap.ButtonTop
    }

}
