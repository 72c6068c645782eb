/*
 * Dialog button listener that sets RESULT_OK on the auto-refill default bonus activity and
 * finishes it. Both branches do the same, so every action value gives that outcome.
 */
package app.listeners

import android.app.Activity
import com.velvovex.mealpal.activity.AutoRefillDefaultBonusActivity
import com.velvovex.mealpal.dialog.MealPalDialog

internal class ResultFinishListener(val activity: AutoRefillDefaultBonusActivity, val action: Int) : MealPalDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: MealPalDialog, button: MealPalDialog.Button) {
        when (action) {
            0 -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            else -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
