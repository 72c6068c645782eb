/*
 * Shows an informational dialog with a clock icon, a fixed title and the given description as its
 * footer. It has no buttons and closes when cancelled or touched outside. The tap result is
 * discarded.
 */
package com.velvovex.mealpal.changereservation.dialogs

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.R
import com.velvovex.mealpal.dialog.CommonDialogV2

object TooLateToChangeDialog {
    suspend fun show(activity: FragmentActivity, description: String) {
        CommonDialogV2.show(
            activity,
            ContextCompat.getDrawable(activity, R.drawable.ic_clock),
            activity.getString(R.string.to_late_to_change),
            subtitle = null,
            caption = null,
            contentDescription = null,
            spannableMessage = null,
            footer = description,
            cancelable = true,
            topButton = null,
            bottomButton = null,
            dismissOnTouchOutside = true
        )
    }
}
