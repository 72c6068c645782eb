/*
 * A button press runs three steps in order: dismiss the dialog, persist a flag in shared
 * preferences, then launch LivePreviewActivity. The first two therefore stand even when the launch
 * throws.
 */
package app.pickup

import android.content.Context
import com.velvovex.mealpal.barcode.mlkit.LivePreviewActivity
import com.velvovex.mealpal.controller.PickupController
import com.velvovex.mealpal.dialog.MealPalDialog

/**
 * Dismisses the dialog, remembers that the QR dialog was shown and opens
 * [LivePreviewActivity] for the controller's reservation.
 */
class PickupQrListener(
    private val controller: PickupController,
    private val context: Context,
) : MealPalDialog.OnButtonClickListener {

    override fun onButtonClick(dialog: MealPalDialog, button: MealPalDialog.Button) {
        dialog.dismiss()
        val manager = controller.sharedPrefsManager
        // The edit runs while holding the manager object's lock, and apply() saves it in the
        // background.
        synchronized(manager) {
            val editor = manager.preferences.edit()
            editor.putBoolean("qr.threemins.dialog.shown", true)
            editor.apply()
        }
        // The forced id throws if the reservation, its restaurant or the id is null.
        LivePreviewActivity.start(
            context,
            controller.reservation?.pickupInstructions,
            controller.reservation?.restaurant?.id!!
        )
    }
}
