package app.focus

import com.velvovex.mealpal.dialog.MealPalDialog

/**
 * Dialog button that only closes its dialog, such as the cancel button of the log-out prompt
 * (kind 3). kind tells the dialogs apart; every kind dismisses.
 */
class ButtonAction(val kind: Int) : MealPalDialog.OnButtonClickListener {

    override fun onButtonClick(dialog: MealPalDialog, button: MealPalDialog.Button) {
        dialog.dismiss()
    }
}
