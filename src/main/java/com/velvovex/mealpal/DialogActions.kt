package com.velvovex.mealpal

import com.velvovex.mealpal.dialog.MealPalDialog

/**
 * Button actions shared by MealPalDialog callers.
 */
object DialogActions {
    /** Closes the dialog and does nothing else. */
    @JvmField
    val dismiss = MealPalDialog.OnButtonClickListener { dialog, _ -> dialog.dismiss() }
}
