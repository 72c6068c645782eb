/*
 * Hosts the workpal preferences screen, placing a WorkpalPreferencesFragment into this toolbar
 * activity when it is created.
 */
package com.velvovex.mealpal.workpals.preferences

import android.os.Bundle

import com.velvovex.mealpal.activity.ToolbarActivity

class WorkpalPreferencesActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showFragment(WorkpalPreferencesFragment(), true, false)
    }
}
