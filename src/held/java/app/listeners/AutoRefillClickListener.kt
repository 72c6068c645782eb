/*
 * Handles a click on the auto-refill default bonus screen, choosing what to do from the action
 * code given at construction. Action 0 copies the bonus's currency and its required refill and
 * minimum-balance amounts into the activity's payment view model, then confirms the edit. Any
 * other action hides both bottom buttons and shows a failure dialog whose OK button finishes the
 * activity through ResultFinishListener. It then records the close.
 */
package app.listeners

import android.view.View
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.AutoRefillDefaultBonusActivity
import com.velvovex.mealpal.dialog.MealPalDialog

internal class AutoRefillClickListener(val activity: AutoRefillDefaultBonusActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Currency is written before the amounts are read, so a null amount throws
                // NullPointerException after the view model's currency has already changed.
                activity.paymentViewModel.currency = activity.autoRefillBonus.currency!!
                activity.paymentViewModel.setRefillAmounts(
                    activity.autoRefillBonus.requiredAutoRefillAmountCents!!,
                    activity.autoRefillBonus.requiredMinimumBalanceAmountCents!!
                )
                activity.paymentViewModel.confirmEdition()
            }
            else -> {
                activity.findViewById<View>(R.id.tv_positive_button).visibility = View.GONE
                activity.findViewById<View>(R.id.tv_negative_button).visibility = View.GONE

                val builder = MealPalDialog.Builder(activity)
                builder.iconRes = R.drawable.ic_donut
                builder.setTitleRes(R.string.donut_worry)
                builder.setMessageRes(R.string.autorefill_default_bonus_failure_message)
                builder.primaryButton = MealPalDialog.Button(
                        MealPalDialog.ButtonType.TEXT,
                        MealPalDialog.ButtonPosition.LEFT,
                        activity.getString(R.string.ok),
                        ResultFinishListener(
                            activity,
                            0
                        )
                )
                builder.build().show(activity.supportFragmentManager, "MealPalDialog")

                activity.trackClosed()
            }
        }
    }
}
