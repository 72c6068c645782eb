/*
 * Hosts a ReferralHistoryFragment through ToolbarActivity's showFragment as soon as the activity
 * is created. Its companion requestCode is 0, like the sibling activities.
 */
package com.velvovex.mealpal.activity

import android.os.Bundle
import com.velvovex.mealpal.fragment.ReferralHistoryFragment

class ReferHistoryActivity : ToolbarActivity() {
    companion object {
        val requestCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showFragment(ReferralHistoryFragment(), true, false)
    }
}
