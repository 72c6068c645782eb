/*
 * Opens a dialog titled with the holiday-hold confirmation string, with the given text as subtitle
 * and one red got-it button.
 */
package com.velvovex.mealpal.fragment

import androidx.fragment.app.Fragment
import com.velvovex.mealpal.R
import com.velvovex.mealpal.dialog.CommonDialogV2

private suspend fun showToastDialog(fragment: Fragment, text: String) {
    // The button label is upper-cased, and this suspends until CommonDialogV2.show returns.
    CommonDialogV2.show(
        activity = fragment.requireActivity(),
        title = fragment.getString(R.string.Your_Holiday_Hold_is_Set),
        subtitle = text,
        topButton = CommonDialogV2.textButton(
            CommonDialogV2.ButtonType.Red,
            fragment.getString(R.string.got_it).uppercase()
        )
    )
}
