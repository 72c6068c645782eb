package app.dialogs

import android.view.View
import com.velvovex.mealpal.activity.HoldPlanActivity
import com.velvovex.mealpal.dialog.OnHoldReactivableDialog

/**
 * Click handler for [OnHoldReactivableDialog].
 * [kind] selects the action:
 *   0 = dismiss the dialog
 *   else = open HoldPlanActivity
 */
class OnHoldClickListener(
    private val dialog: OnHoldReactivableDialog,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Only dismisses. No activity is started.
                dialog.dismiss()
            }
            else -> {
                // The dialog stays open. requireContext throws if it is no longer attached.
                HoldPlanActivity.start(dialog.requireContext(), dialog.viewModel.getActiveProductType(), null, dialog.viewModel.hold, true)
            }
        }
    }
}
