/*
 * Handles clicks for a GMGDialog, with the constructor's position picking the action: position 0
 * only dismisses the dialog, while any other value opens GMGDetailsActivity from the dialog's
 * activity and then dismisses.
 */
package app.listeners.gmg

import android.content.Intent
import android.view.View
import com.velvovex.mealpal.gmg.ui.GMGDialog
import com.velvovex.mealpal.user.wipe.GMGDetailsActivity

class GMGDialogClickListener(private val dialog: GMGDialog, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (position) {
            0 -> {
                (dialog as GMGDialog).apply { dismiss() }
            }
            else -> {
                (dialog as GMGDialog).apply {
                    val activity = requireActivity()
                    activity.startActivity(Intent(activity, GMGDetailsActivity::class.java))

                    dismiss()
                }
            }
        }
    }
}
