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
            val topButton = CommonDialogV2.Button.Red(activity.getString(R.string.Remove_hold_and_reserve))
            val bottomButton = CommonDialogV2.Button.White(activity.getString(R.string.Nevermind))
            var tap = invoke(activity, title = title, message = holdMessage, cancelable = false, topButton = topButton, bottomButton = bottomButton)
            return tap == CommonDialogV2.Tap.ButtonTop
        }
    }

}
