/*
 * Shows a blocking screen that tells the user to update, with a button that opens the app's store
 * listing. Callers go through launchAndFinish, which starts this screen in a new, cleared task
 * with no animation and then finishes the calling activity. Back navigation therefore cannot
 * return to the old screens.
 */
package com.velvovex.mealpal.onboarding.forceupgrade

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.ActivityUpdateRequiredBinding

class UpdateRequiredActivity : Activity() {

    companion object {
        /**
         * Starts the update screen without animation and closes the caller.
         */
        fun launchAndFinish(activity: FragmentActivity) {
            val intent = Intent(activity, UpdateRequiredActivity::class.java)
                .apply {
                    this.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    // Start in a fresh task so nothing remains behind this screen
                    this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            activity.startActivity(intent)
            // Zero for both animations stops the caller's exit transition as well, matching the
            // no-animation flag on the intent.
            activity.overridePendingTransition(0, 0)
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityUpdateRequiredBinding>(this, R.layout.activity_update_required)
        binding.upgradeButton.setOnClickListener {
            // Builds a market-scheme link from this app's own package name, so it points to the
            // installed app's listing.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }
    }

}
