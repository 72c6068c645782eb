/*
 * Reads a serialized Bonus from the intent extras, logs a view event with the receiver's full
 * name, and hands the same bonus to a ReferredFriendFragment. Back press logs a ClickBack event
 * first and then runs the default back handling.
 */
package com.velvovex.mealpal.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.velvovex.mealpal.api.response.ReferTrackerResponse
import com.velvovex.mealpal.fragment.ReferredFriendFragment
import com.velvovex.mealpal.log.api.LogTag

class ReferredFriendActivity : ToolbarActivity() {
    companion object {
        val requestCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Callers must supply the "bonus" extra; if it is missing, the non-null cast throws.
        val bonus = intent.extras?.getSerializable("bonus") as ReferTrackerResponse.Bonus
        LogTag.SuccessfulReferral.View("${bonus.receiver_first_name} ${bonus.receiver_last_name}").log()
        val fragment: Fragment = ReferredFriendFragment().apply {
            arguments = Bundle().apply {
                putSerializable("bonus", bonus)
            }
        }

        showFragment(fragment, true, false)
    }

    /**
     * ClickBack is logged only when back is pressed.
     */
    override fun onPause() {
        super.onPause()
    }

    override fun onBackPressed() {
        // Logged before super so the event is recorded while the activity is still open.
        LogTag.SuccessfulReferral.ClickBack.log()
        super.onBackPressed()
    }
}
