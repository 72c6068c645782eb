/*
 * Handles taps on the package-type screen, where a fixed action number chooses between closing,
 * picking reusable or single-use packaging, and submitting. Picking swaps the option drawables and
 * label colors, enables submit, and records the choice in the activity's selectedOption. Submit
 * then reads that field to decide which screen opens next, so a pick must happen before submit for
 * the routing to reflect the user's choice.
 */
package app.reusable.click

import android.content.Intent
import android.view.View
import com.velvovex.mealpal.R
import com.velvovex.mealpal.barcode.mlkit.reusable.AnswerListActivity
import com.velvovex.mealpal.barcode.mlkit.reusable.ReusableOption
import com.velvovex.mealpal.barcode.mlkit.reusable.SelectPackageTypeActivity
import com.velvovex.mealpal.barcode.mlkit.reusable.SingleUseConfirmationActivity
import com.velvovex.mealpal.log.api.LogTag
import colors.selectedTextColor
import colors.unselectedTextColor

// action 0 closes, 1 picks reusable, 2 picks single use, anything else submits
class PackageTypeClickListener(
    private val activity: SelectPackageTypeActivity,
    private val action: Int,
) : View.OnClickListener {
    /**
     * The view argument is ignored, and behavior depends only on the action given when the
     * listener was built.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.finish()
            1 -> {
                // Both buttons and both labels are set in each pick branch, so switching between
                // options never leaves both looking selected.
                activity.reusablePackageButton.setBackgroundResource(R.drawable.ic_package_option_selected)
                activity.singlePackageButton.setBackgroundResource(R.drawable.ic_package_option_unselected)
                activity.reusablePackageLabel.setTextColor(selectedTextColor(activity.resources))
                activity.singlePackageLabel.setTextColor(unselectedTextColor(activity.resources))
                activity.submitButton.isEnabled = true
                // The stored option is what the submit branch reads to choose the next screen.
                activity.selectedOption = ReusableOption.REUSABLE
                // In a Kotlin string, a dollar sign followed by a digit is not a template, so the
                // dollar sign and digit are logged as literal text.
                LogTag.GreenScreen.ClickReusablePackaging("We’ll Waive the $5 Fee").log()
            }
            2 -> {
                activity.reusablePackageButton.setBackgroundResource(R.drawable.ic_package_option_unselected)
                activity.singlePackageButton.setBackgroundResource(R.drawable.ic_package_option_selected)
                activity.singlePackageLabel.setTextColor(selectedTextColor(activity.resources))
                activity.reusablePackageLabel.setTextColor(unselectedTextColor(activity.resources))
                activity.submitButton.isEnabled = true
                activity.selectedOption = ReusableOption.SINGLE_USE
                LogTag.GreenScreen.ClickSingleUsePackaging("We’ll Waive the $5 Fee").log()
            }
            else -> {
                // Only SINGLE_USE goes to the single-use confirmation. Any other value of
                // selectedOption, including one never set by a pick, falls to the reusable path.
                if (activity.selectedOption == ReusableOption.SINGLE_USE) {
                    LogTag.GreenScreen.ClickSubmit(
                        "We’ll Waive the $5 Fee",
                        "single_use_packaging"
                    ).log()
                    activity.startActivity(Intent(activity, SingleUseConfirmationActivity::class.java))
                } else {
                    LogTag.GreenScreen.ClickSubmit(
                        "We’ll Waive the $5 Fee",
                        "reusable_packaging"
                    ).log()
                    // The reusable path leads to the answer list, where the reason choice shown in
                    // AnswerListClickListener takes place.
                    activity.startActivity(Intent(activity, AnswerListActivity::class.java))
                }
            }
        }
    }
}
