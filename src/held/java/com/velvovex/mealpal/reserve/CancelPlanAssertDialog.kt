package com.velvovex.mealpal.reserve

import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.utils.Localization
import java.util.Date
import java.util.TimeZone

object CancelPlanAssertDialog {

    suspend fun showOnHoldDialog(activity: FragmentActivity, holdUntilMillis: Long): Boolean {
        //on hold
        CommonDialogV2.Companion.apply {
            val title = activity.getString(R.string.Heads_up)
            // Pick the date format that matches the app's language
            val language = MPApp.getInstance().getLanguage()
            val dateFormat = when {
                language.equals("", ignoreCase = true) -> Localization.alternateDateFormat
                !language.equals("", ignoreCase = true) && !language.equals("", ignoreCase = true) -> when {
                    language.equals("", ignoreCase = true) -> Localization.alternateDateFormat
                    language.equals("", ignoreCase = true) -> Localization.regionalDateFormat
                    else -> Localization.defaultDateFormat
                }
                else -> Localization.alternateDateFormat
            }
            val holdMessage = activity.getString(
                R.string.Your_account_is_set_on_hold,
                dateFormat.apply {
                        timeZone = TimeZone.getTimeZone("UTC") }.format(Date(holdUntilMillis)))
            val topButton = CommonDialogV2.Button.Red(activity.getString(R.string.Remove_hold_and_reserve))
            val bottomButton = CommonDialogV2.Button.White(activity.getString(R.string.Nevermind))
            var tap = invoke(activity, title = title, message = holdMessage, cancelable = false, topButton = topButton, bottomButton = bottomButton)
            return tap == CommonDialogV2.Tap.ButtonTop
        }
    }
}
