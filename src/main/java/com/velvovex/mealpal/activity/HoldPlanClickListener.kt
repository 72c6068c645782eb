package com.velvovex.mealpal.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.velvovex.mealpal.log.api.LogTag
import kotlinx.coroutines.launch

class HoldPlanClickListener(private val activity: HoldPlanActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Type 0 is the back arrow; every other value cancels the account.
        when (type) {

            // the user clicks on the back icon
            // dismiss the hold page
            0 -> {
                LogTag.HoldPage.ClickBackArrow(activity.productType).log()
                // Going through the dispatcher lets any registered back callbacks run.
                activity.onBackPressedDispatcher.onBackPressed()
            }

            // the user clicks on the "cancel account" button
            else -> {
                LogTag.HoldPage.ClickCancelMyAccount(activity.productType).log()
                // The cancel dialog runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed.
                activity.lifecycleScope.launch {
                    HoldPlanActivity.showCancelReactivationInfoDialog(activity, activity.productType, activity.hold, activity.specialOffer, activity.viewModel)
                }
            }
        }
    }
}
