/*
 * On a touch-down, passes the event to the activity's seek bar and shows its rating controls, then
 * lets the touched view handle the event as well.
 */
package app.focus

import android.view.MotionEvent
import android.view.View
import com.velvovex.mealpal.fragment.CancelFeedbackActivity

class CancelFeedbackTouchListener(
    val activity: CancelFeedbackActivity,
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        with(activity) {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                binding.seekBar.onTouchEvent(event)
                showRatingControls()
            }
        }
        // When the view is null, true is returned, so the event counts as consumed.
        return v?.onTouchEvent(event) ?: true
    }
}
