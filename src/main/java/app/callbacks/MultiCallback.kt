/*
 * Gives dialogs a button listener that only closes them.
 */
package app.callbacks

import com.velvovex.mealpal.dialog.MealPalDialog

/**
 * Dialog button listener whose behaviour kind selects; every kind dismisses the dialog.
 */
class MultiCallback(val kind: Int) :
    MealPalDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: MealPalDialog, button: MealPalDialog.Button) {
        // Every branch, including else, calls only dismiss. So any integer kind, listed or not,
        // gives the same result.
        when (kind) {
            0 -> dialog.dismiss()
            1 -> dialog.dismiss()
            2 -> dialog.dismiss()
            3 -> dialog.dismiss()
            4 -> {
                dialog.dismiss()
            }
            5 -> dialog.dismiss()
            6 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
