/*
 * Routes the launch intent's "deeplink_path" extra to a destination by starting an activity,
 * selecting a tab or running the workspace update flow. A missing or unrecognised path does
 * nothing.
 */
package com.velvovex.mealpal.activity

import android.content.Intent
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.invite.GiftAMealActivity
import com.velvovex.mealpal.main.MenuTabs
import com.velvovex.mealpal.manager.SavingsManager
import com.velvovex.mealpal.workpals.updateworkspace.UpdateWorkspaceCase
import kotlinx.coroutines.delay

internal suspend fun ButterflyMainActivity.processSavedInstanceState() {
    when (intent?.extras?.getString("deeplink_path")) {
        "SHOW_GIFT_A_MEAL" -> {
            startActivity(Intent(this, GiftAMealActivity::class.java))
        }
        "schedule" -> {
            // Without a "schedule_id" extra, this branch does nothing.
            intent?.extras?.getString("schedule_id")?.let {
                MealDetailsActivity.start(it, SourceAttributes.Location.MAP, this)
            }
        }
        "account" -> {
            binding.bottomNavView.selectedItemId = R.id.navigation_myaccount
            // The account tab is set, the coroutine suspends for 20 ms, and then the tab is set
            // again, so this must run inside a coroutine.
            delay(20)
            binding.bottomNavView.selectedItemId = R.id.navigation_myaccount
        }
        "needShowInvite" -> selectTab(MenuTabs.Refer)
        "SHOW_WORK_ADDRESS" -> UpdateWorkspaceCase.execute(this, false, false, null)
        "NEED_SHOW_SAVINGS" -> {
            binding.bottomNavView.selectedItemId = R.id.navigation_myaccount
            // The savings screen opens only when SavingsManager progress already holds a value;
            // otherwise only the account tab is shown.
            if (SavingsManager.instance.progress.value != null) {
                startActivity(Intent(this, ActivitySavings::class.java))
                overridePendingTransition(R.anim.translate_left_in, R.anim.translate_left_out)
            }
        }
        "preferences" -> {
            // The account tab is selected first, and then preferences slides in with the same
            // left-translate animation that the savings branch uses.
            binding.bottomNavView.selectedItemId = R.id.navigation_myaccount
            startActivity(Intent(this, PreferencesActivity::class.java))
            overridePendingTransition(R.anim.translate_left_in, R.anim.translate_left_out)
        }
    }
}
