/*
 * Shows a dialog saying the account is on hold until a given time and suspends until the user taps
 * a button. The hold end, given in epoch milliseconds, is formatted with a date format chosen from
 * the user's country and put into the message. The result is true only when the top button, Remove
 * hold and reserve, is tapped.
 */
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
            val language = MPApp.instance.userCountry
            // The format comes from Localization, either looked up for the country or, in the
            // inner else, its default format.
            val dateFormat = when {
                language.equals("", ignoreCase = true) -> Localization.getDateFormatForCountry(language)
                !language.equals("", ignoreCase = true) && !language.equals("", ignoreCase = true) -> when {
                    language.equals("", ignoreCase = true) -> Localization.getDateFormatForCountry(language)
                    language.equals("", ignoreCase = true) -> Localization.getDateFormatForCountry(language)
                    else -> Localization.defaultDateFormat
                }
                else -> Localization.getDateFormatForCountry(language)
            }
            val holdMessage = activity.getString(
                R.string.Your_account_is_set_on_hold,
                dateFormat.apply {
                        timeZone = TimeZone.getTimeZone("UTC") }.format(Date(holdUntilMillis)))
            val topButton = textButton(CommonDialogV2.ButtonType.Red, activity.getString(R.string.Remove_hold_and_reserve))
            val bottomButton = textButton(CommonDialogV2.ButtonType.White, activity.getString(R.string.Nevermind))
            var tap = show(activity, title = title, subtitle = holdMessage, cancelable = false, topButton = topButton, bottomButton = bottomButton)
            return tap == CommonDialogV2.Tap.ButtonTop
        }
    }
}
