/*
 * Asks the user to confirm cancelling a meal after the cancellation deadline and returns the
 * answer as a Boolean. The message is a plural resource that uses minutesLate as its quantity, and
 * its wording depends on whether the spending strategy is credits.
 */
package com.velvovex.mealpal.changereservation.dialogs

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.R
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.domain.SpendingStrategy

object LateCancellationDialog {
    suspend fun confirmLateCancel(activity: FragmentActivity, minutesLate: Int, strategy: SpendingStrategy?): Boolean {
        val yesButton = CommonDialogV2.Button(CommonDialogV2.ButtonType.White, R.string.Yes_cancel_meal)
        val noButton = CommonDialogV2.Button(CommonDialogV2.ButtonType.Red, R.string.No_dont_cancel_meal)

        val tap = CommonDialogV2.show(
            activity,
            icon = ContextCompat.getDrawable(activity, R.drawable.ic_clock),
            title = activity.getString(R.string.wait_a_melon),
            footer = activity.resources.getQuantityString(
                if (strategy == SpendingStrategy.credits) {
                    R.plurals.late_cancel_dialog_msg_credits
                } else {
                    R.plurals.late_cancel_dialog_msg
                },
                minutesLate
            ),
            cancelable = false,
            topButton = yesButton,
            bottomButton = noButton
        )

        // Only the top button, the yes-cancel one, confirms; any other tap result counts as
        // keeping the meal.
        return when (tap) {
            CommonDialogV2.Tap.ButtonTop -> true
            else -> false
        }
    }
}
