/*
 * Dialog button listener for the checkout screen, chosen by action code. Action 0 only finishes
 * the activity. Action 1 returns result code 1 when another activity started this one for a
 * result, and otherwise restarts the main activity. Any other action opens the card editor only if
 * the user has an active card. Actions 1 and above then dismiss the dialog.
 */
package app.listeners

import android.content.Intent
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.activity.CheckoutActivity
import com.velvovex.mealpal.activity.EditCreditCardActivity
import com.velvovex.mealpal.dialog.MealPalDialog

internal class CheckoutDialogListener(val activity: CheckoutActivity, val action: Int) : MealPalDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: MealPalDialog, button: MealPalDialog.Button) {
        when (action) {
            0 ->
                activity.finish()
            1 -> {
                if (activity.callingActivity != null) {
                    activity.setResult(1, Intent())
                    activity.finish()
                } else {
                    ButterflyMainActivity.restart(activity)
                }
                dialog.dismiss()
            }
            else -> {
                if (activity.identityManager.currentUser?.activePaymentCard != null) {
                    val intent = Intent(activity, EditCreditCardActivity::class.java)
                    intent.putExtra("show_wallet", false)
                    intent.putExtra("enable_auto_refill", false)
                    activity.startActivity(intent)
                }
                dialog.dismiss()
            }
        }
    }
}
