/*
 * Donate-cycle click: action 0 asks the view model for a donation hold; any other action opens
 * terms and conditions.
 */
package app.listeners

import android.view.View
import com.velvovex.mealpal.activity.DonateCycleActivity
import com.velvovex.mealpal.activity.ToolbarWebViewActivity

internal class DonateCycleClickListener(val activity: DonateCycleActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.viewModel.createDonationHold(activity.productType)
            else -> ToolbarWebViewActivity.openTermsAndConditions(activity, true)
        }
    }
}
