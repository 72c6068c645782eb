package app.listeners

import android.view.View
import com.velvovex.mealpal.activity.DonateCycleActivity
import com.velvovex.mealpal.activity.HoldPlanActivity
import com.velvovex.mealpal.domain.Cycle
import com.velvovex.mealpal.domain.Hold

/**
 * Click listener of the donate-a-cycle screen. kind 0, "hold or cancel": opens the hold screen for
 * the same product type with the current hold, in extend mode when the user has no running cycle,
 * and closes the donate screen.
 */
class ClickDispatcher(val kind: Int, val target: Any, val hold: Hold?, val cycle: Cycle?) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = target as DonateCycleActivity
        HoldPlanActivity.start(activity, activity.productType, null, hold, cycle == null)
        activity.finish()
    }
}
