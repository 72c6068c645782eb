/*
 * Asks the user to confirm removing the on-hold status before reserving. It uses the same title
 * and buttons as the dated on-hold dialog but gives no date. It suspends until a button is tapped
 * and returns true only for the top button.
 */
package com.velvovex.mealpal.reserve

import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.R
import com.velvovex.mealpal.dialog.CommonDialogV2

object ResumePlanDialog {

    suspend fun showResumeDialog(activity: FragmentActivity): Boolean {
        CommonDialogV2.Companion.apply {
            val title = activity.getString(R.string.Heads_up)
            val holdMessage = activity.getString(
                R.string.Your_account_is_currently_on_hold)
            val topButton = textButton(CommonDialogV2.ButtonType.Red, activity.getString(R.string.Remove_hold_and_reserve))
            val bottomButton = textButton(CommonDialogV2.ButtonType.White, activity.getString(R.string.Nevermind))
            var tap = show(activity, title = title, subtitle = holdMessage, cancelable = false, topButton = topButton, bottomButton = bottomButton)
            return tap == CommonDialogV2.Tap.ButtonTop
        }
    }

}
