/*
 * Handles clicks on the cancel-feedback screen, choosing the action from the integer kind fixed at
 * construction. Kind 0 submits the seek bar value and comment text through the activity's view
 * model and logs it. Kind 4 reactivates the account. Every other kind sets a rating from 0 to 10
 * through updateRating.
 */
package app.focus

import android.view.View
import com.velvovex.mealpal.fragment.CancelFeedbackActivity
import com.velvovex.mealpal.log.api.LogTag

class CancelFeedbackClickListener(
    val activity: CancelFeedbackActivity,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(activity) {
            when (kind) {
                0 -> {
                    val feedback = binding.etComments.text.toString()
                    viewModel.submitFeedback(binding.seekBar.progress, feedback)
                    LogTag.CancelFeedback.ClickSubmitFeedback(productType).log()
                }
                // Kinds 1 to 3 map to ratings 8 to 10, and kinds 5 to 11 map to 0 to 6. Any other
                // value, such as 12 or -1, falls through to 7.
                1 -> updateRating(8)
                2 -> updateRating(9)
                3 -> updateRating(10)
                4 -> {
                    viewModel.reactivateAccount(productType)
                    LogTag.CancelFeedback.ClickReactivateAccount(productType).log()
                }
                5 -> updateRating(0)
                6 -> updateRating(1)
                7 -> updateRating(2)
                8 -> updateRating(3)
                9 -> updateRating(4)
                10 -> updateRating(5)
                11 -> updateRating(6)
                else -> updateRating(7)
            }
        }
    }
}
