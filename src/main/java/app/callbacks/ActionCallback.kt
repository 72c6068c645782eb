/*
 * Routes a MealPalDialog button press to an action on the object it was built with, chosen by
 * kind. Depending on kind, it opens card editing, finishes or backs out of an activity, notifies a
 * fragment's listener, or hands off to FiltersActivity and MyAccountFragment helpers.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.activity.ChangeReservationActivity
import com.velvovex.mealpal.activity.EditCreditCardActivity
import com.velvovex.mealpal.activity.MealPalActivity
import com.velvovex.mealpal.activity.OrderNumberSuccessActivity
import com.velvovex.mealpal.activity.PlanChangeActivity
import com.velvovex.mealpal.activity.WorkspaceSignupActivity
import com.velvovex.mealpal.changereservation.ChangeReservationFragment
import com.velvovex.mealpal.dialog.MealPalDialog
import com.velvovex.mealpal.filters.FiltersActivity
import com.velvovex.mealpal.fragment.MyAccountFragment

/**
 * target is what each kind acts on. Its required type depends on kind, and a mismatch throws
 * ClassCastException.
 */
class ActionCallback(val target: Any, val kind: Int) : MealPalDialog.OnButtonClickListener
{
    override fun onButtonClick(dialog: MealPalDialog, button: MealPalDialog.Button) {
        // Kinds 1 and 4 have no branch, so they fall to else, which casts target to
        // MyAccountFragment, as does any other unlisted value.
        when (kind) {
            0 -> {
                val activity = target as FragmentActivity
                val intent = Intent(activity, EditCreditCardActivity::class.java)
                intent.putExtra("show_wallet", false)
                intent.putExtra("enable_auto_refill", false)
                activity.startActivity(intent)
                // This branch dismisses after starting the activity, while most other branches
                // dismiss first.
                dialog.dismiss()
            }
            2 -> {
                val context = target as ChangeReservationActivity
                dialog.dismiss()
                context.onBackPressed()
            }
            3 -> {
                val activity = target as OrderNumberSuccessActivity
                dialog.dismiss()
                activity.finish()
            }
            5 -> {
                val activity = target as PlanChangeActivity
                dialog.dismiss()
                activity.finish()
            }
            6 -> {
                val activity = target as WorkspaceSignupActivity
                dialog.dismiss()
                // Finishes through the activity's own helper with the value 2.
                activity.finishWithResult(2)
            }
            7 -> {
                val fragment = target as ChangeReservationFragment
                dialog.dismiss()
                // If interactionListener is null, the dialog still closes and nothing else
                // happens.
                fragment.interactionListener?.onInteractionRequested()
            }
            8 -> {
                val context = target as Context
                // A failed cast to MealPalActivity or an error from dismiss is caught and printed
                // instead of propagating. If dismiss throws, the dialog may stay open and the
                // activity is not finished.
                try {
                    dialog.dismiss()
                    (context as MealPalActivity).finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            9 -> {
                // The dialog is passed to the helper, and this branch does not dismiss it itself.
                FiltersActivity.dropFavoritesAndDismiss(target as FiltersActivity, dialog)
            }
            else -> {
                // This branch does not dismiss the dialog here.
                MyAccountFragment.refreshUserInfo(target as MyAccountFragment)
            }
        }
    }
}
