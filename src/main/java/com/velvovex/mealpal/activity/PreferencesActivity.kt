package com.velvovex.mealpal.activity

import android.os.Bundle
import com.velvovex.mealpal.R
import com.velvovex.mealpal.fragment.PreferencesFragment

/**
 * Host only: the notification preferences and their behaviour come from PreferencesFragment.
 */
class PreferencesActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(R.string.preferences)
        showFragment(PreferencesFragment(), true, false)
    }
}
