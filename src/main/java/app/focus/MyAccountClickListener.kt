/*
 * Routes each tap on the account screen by its action code, fixed at construction, to a screen or
 * dialog: 0 asks to confirm logging out, 1 and 2 show legal pages in a web view, 3 to 7 open plan,
 * card, wallet, preferences and locations screens, 8 opens help and any other value opens workpal
 * preferences. The listener keeps no state of its own and reads the fragment's activity or context
 * on each click.
 */
package app.focus

import android.content.Intent
import app.callbacks.ActionCallback
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.EditCreditCardActivity
import com.velvovex.mealpal.activity.HelpActivity
import com.velvovex.mealpal.activity.LocationsActivity
import com.velvovex.mealpal.activity.PlanActivity
import com.velvovex.mealpal.activity.PreferencesActivity
import com.velvovex.mealpal.activity.ToolbarWebViewActivity
import com.velvovex.mealpal.dialog.MealPalDialog
import com.velvovex.mealpal.payments.UserWalletActivity
import com.velvovex.mealpal.workpals.preferences.WorkpalPreferencesActivity

class MyAccountClickListener(val fragment: com.velvovex.mealpal.fragment.MyAccountFragment, val action: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (this.action) {
            0 -> {
                // The !! throws if the fragment is no longer attached; the dialog is shown through
                // the child fragment manager so it belongs to this fragment.
                val context = fragment.context!!
                val confirmAction = ActionCallback(fragment, 11)
                val cancelAction = ButtonAction(3)
                MealPalDialog.create(
                    null, context.getString(R.string.log_out),
                    context.getString(R.string.are_you_sure_logout),
                    MealPalDialog.Button(
                        MealPalDialog.ButtonType.FILLED,
                        MealPalDialog.ButtonPosition.RIGHT, context.getString(R.string.log_out), confirmAction
                    ),
                    MealPalDialog.Button(
                        MealPalDialog.ButtonType.OUTLINE,
                        MealPalDialog.ButtonPosition.LEFT, context.getString(R.string.cancel), cancelAction
                    )
                ).show(fragment.childFragmentManager, "MealPalDialog")
            }
            1 -> ToolbarWebViewActivity.openTermsAndConditions(fragment.requireActivity(), false)
            2 -> ToolbarWebViewActivity.openPrivacyPolicy(fragment.requireActivity())
            3 -> {
                // Using the nullable activity makes the tap do nothing once detached; the
                // transition override follows startActivity so it applies to this launch.
                fragment.activity?.startActivity(Intent(fragment.activity, PlanActivity::class.java))
                fragment.activity?.overridePendingTransition(R.anim.translate_left_in, R.anim.translate_left_out)
            }

            4 -> {
                // requireContext throws rather than skipping when detached, unlike the
                // activity-based branches.
                val context = fragment.requireContext()
                val intent = Intent(context, EditCreditCardActivity::class.java)
                // Opens card editing with the wallet shown and auto-refill turned off.
                intent.putExtra("show_wallet", true)
                intent.putExtra("enable_auto_refill", false)
                context.startActivity(intent)
            }
            5 -> {
                val context = fragment.requireContext()
                context.startActivity(Intent(context, UserWalletActivity::class.java))
            }
            6 -> {
                fragment.activity?.startActivity(Intent(fragment.activity, PreferencesActivity::class.java))
                fragment.activity?.overridePendingTransition(R.anim.translate_left_in, R.anim.translate_left_out)
            }

            7 -> {
                fragment.activity?.startActivity(Intent(fragment.activity, LocationsActivity::class.java))
                fragment.activity?.overridePendingTransition(R.anim.translate_left_in, R.anim.translate_left_out)
            }

            // Launched from the fragment rather than its activity, and without the slide animation
            // used for 3, 6 and 7.
            8 -> fragment.startActivity(Intent(fragment.activity, HelpActivity::class.java))

            else -> fragment.startActivity(Intent(fragment.activity, WorkpalPreferencesActivity::class.java))

        }
    }

}
