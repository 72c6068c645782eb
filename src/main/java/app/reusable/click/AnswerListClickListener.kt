/*
 * Handles every tap on the answer-list screen, with each view given its own listener that carries
 * a fixed position. Selecting an answer paints one of the seven answer views with the selected
 * color and the other six with the unselected color, enables the submit button, and stores the
 * chosen answer in the shared ReusablePackageUtils.lastAnswer. Submitting reads that same shared
 * field for its log entry and then opens the reusable confirmation screen. The answer views, the
 * stored answer and the log entry therefore only agree when a selection branch runs before submit.
 */
package app.reusable.click

import android.content.Intent
import android.view.View
import com.velvovex.mealpal.barcode.mlkit.reusable.AnswerListActivity
import com.velvovex.mealpal.barcode.mlkit.reusable.ReusableConfirmationActivity
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.utils.ReusablePackageUtils
import colors.selectedColor
import colors.unselectedColor

// position 0 closes, 1 submits, 2 and up select the matching answer
class AnswerListClickListener(
    private val activity: AnswerListActivity,
    private val position: Int,
) : View.OnClickListener {

    /**
     * The clicked view v is never read, because the branch depends only on the position fixed at
     * construction. One listener instance per button is needed for this to work.
     */
    override fun onClick(v: View) {
        when (position) {
            // Closing does not reset ReusablePackageUtils.lastAnswer, so whatever answer was
            // chosen stays in the shared field after this screen finishes.
            0 -> activity.finish()
            1 -> {
                // The statement comes from whatever answer was stored last, read through a safe
                // call, so a submit with no stored answer logs a null statement instead of
                // throwing.
                LogTag.GreenScreen.ClickSubmitReason(ReusablePackageUtils.lastAnswer?.statement).log()
                // The confirmation screen is started on top of this activity without finishing it,
                // so going back returns to the answer list with its highlight still shown.
                activity.startActivity(Intent(activity, ReusableConfirmationActivity::class.java))
            }
            // Selection branches map position p to answers[p - 2] and to answer view p - 1. For
            // example, position 4 highlights answer3 and stores answers[2].
            2 -> {
                // Submit becomes usable here, after a choice, so the submit branch normally has an
                // answer to log.
                activity.submitButton.isEnabled = true
                // All seven backgrounds are set in every selection branch, so the highlight left
                // by any earlier choice is cleared and exactly one view shows the selected color.
                activity.answer1.setBackgroundColor(selectedColor(activity.resources))
                activity.answer2.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer3.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer4.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer5.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer6.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer7.setBackgroundColor(unselectedColor(activity.resources))
                // This write to the shared field is what the submit branch later reads. The list
                // must hold at least one entry here, or the index throws.
                ReusablePackageUtils.lastAnswer = ReusablePackageUtils.answers[0]
                // The log runs after the assignment, so it records the newly chosen statement
                // rather than the previous one.
                LogTag.GreenScreen.ClickReason(ReusablePackageUtils.lastAnswer?.statement).log()
            }
            3 -> {
                activity.submitButton.isEnabled = true
                activity.answer1.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer2.setBackgroundColor(selectedColor(activity.resources))
                activity.answer3.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer4.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer5.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer6.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer7.setBackgroundColor(unselectedColor(activity.resources))
                ReusablePackageUtils.lastAnswer = ReusablePackageUtils.answers[1]
                LogTag.GreenScreen.ClickReason(ReusablePackageUtils.lastAnswer?.statement).log()
            }
            4 -> {
                activity.submitButton.isEnabled = true
                activity.answer1.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer2.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer3.setBackgroundColor(selectedColor(activity.resources))
                activity.answer4.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer5.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer6.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer7.setBackgroundColor(unselectedColor(activity.resources))
                ReusablePackageUtils.lastAnswer = ReusablePackageUtils.answers[2]
                LogTag.GreenScreen.ClickReason(ReusablePackageUtils.lastAnswer?.statement).log()
            }
            5 -> {
                activity.submitButton.isEnabled = true
                activity.answer1.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer2.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer3.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer4.setBackgroundColor(selectedColor(activity.resources))
                activity.answer5.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer6.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer7.setBackgroundColor(unselectedColor(activity.resources))
                ReusablePackageUtils.lastAnswer = ReusablePackageUtils.answers[3]
                LogTag.GreenScreen.ClickReason(ReusablePackageUtils.lastAnswer?.statement).log()
            }
            6 -> {
                activity.submitButton.isEnabled = true
                activity.answer1.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer2.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer3.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer4.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer5.setBackgroundColor(selectedColor(activity.resources))
                activity.answer6.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer7.setBackgroundColor(unselectedColor(activity.resources))
                ReusablePackageUtils.lastAnswer = ReusablePackageUtils.answers[4]
                LogTag.GreenScreen.ClickReason(ReusablePackageUtils.lastAnswer?.statement).log()
            }
            // Position 7 follows the same pattern, highlighting answer6 and storing answers[5].
            7 -> {
                activity.submitButton.isEnabled = true
                activity.answer1.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer2.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer3.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer4.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer5.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer6.setBackgroundColor(selectedColor(activity.resources))
                activity.answer7.setBackgroundColor(unselectedColor(activity.resources))
                ReusablePackageUtils.lastAnswer = ReusablePackageUtils.answers[5]
                LogTag.GreenScreen.ClickReason(ReusablePackageUtils.lastAnswer?.statement).log()
            }
            else -> {
                // This branch catches position 8 and also any other unmatched value, including
                // negatives or numbers above 8, and every such value selects answer7.
                activity.submitButton.isEnabled = true
                activity.answer1.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer2.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer3.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer4.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer5.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer6.setBackgroundColor(unselectedColor(activity.resources))
                activity.answer7.setBackgroundColor(selectedColor(activity.resources))
                // The fixed index 6 means the answers list must hold at least seven entries
                // whenever this branch runs.
                ReusablePackageUtils.lastAnswer = ReusablePackageUtils.answers[6]
                LogTag.GreenScreen.ClickReason(ReusablePackageUtils.lastAnswer?.statement).log()
            }
        }
    }
}
