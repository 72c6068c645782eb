package app.listeners

import com.velvovex.mealpal.dialog.MealPalDialog

/**
 * Button listener for the error dialogs of the plan screens (donate a cycle, downgrade, the two
 * reactivate screens). kind names the screen; for every kind the button closes the dialog and the
 * screen stays open so the user can try again.
 */
class DialogErrorHandler(val kind: Int) : MealPalDialog.OnButtonClickListener {

    override fun onButtonClick(dialog: MealPalDialog, button: MealPalDialog.Button) {
        dialog.dismiss()
    }

    companion object {
        const val handlePauseMembershipPayment = 8
        const val handleReactivate = 9
    }
}
