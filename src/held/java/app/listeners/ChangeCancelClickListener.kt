/*
 * Handles a click on the change-or-cancel-by-email screen, chosen by action code. Action 0 logs
 * the put-on-hold choice, opens the hold plan screen and finishes. Any other action logs the
 * switch-plan choice and finishes.
 */
package app.listeners

import android.view.View
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.activity.ChangeCancelViaEmailActivity
import com.velvovex.mealpal.activity.HoldPlanActivity
import com.velvovex.mealpal.log.api.LogTag

internal class ChangeCancelClickListener(val activity: ChangeCancelViaEmailActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                LogTag.CancelEmailUs.PutOnHold(activity.productType).log()
                // isAdmin is true only when the identity manager returns a cycle for this product
                // type.
                val isAdmin = MPApp.app.identityManager.getCycle(activity.productType) != null
                HoldPlanActivity.start(activity, activity.productType, activity.specialOffer, activity.hold, isAdmin)
                activity.finish()
            }
            else -> {
                LogTag.CancelEmailUs.SwitchDifferentPlan(activity.productType).log()
                activity.finish()
            }
        }
    }
}
