/*
 * Handles the two buttons of the borrowed-credits problem dialog. Kind 0 opens the card update
 * screen, and any other kind starts a feedback email, both through the dialog's context.
 */
package app.focus

import android.content.Intent
import android.view.View
import com.velvovex.mealpal.activity.UpdateCCActivity
import com.velvovex.mealpal.fragment.BorrowedCreditsProblemDialog
import com.velvovex.mealpal.manager.EmailManager

class BorrowedCreditsClickListener(
    val dialog: BorrowedCreditsProblemDialog,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                with(dialog) {
                    // requireContext throws if the dialog is no longer attached when the click
                    // arrives.
                    startActivity(Intent(requireContext(), UpdateCCActivity::class.java))
                }
            }
            else -> {
                with(dialog) {
                    EmailManager.sendFeedback(requireContext())
                }
            }
        }
    }
}
