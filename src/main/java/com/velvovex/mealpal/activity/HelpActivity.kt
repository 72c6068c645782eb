/*
 * Hosts a HelpFragment and adds it only on first creation, so a recreated activity keeps the
 * restored fragment.
 */
package com.velvovex.mealpal.activity

import android.os.Bundle
import com.velvovex.mealpal.fragment.HelpFragment

class HelpActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            showFragment(HelpFragment(), false, true)
        }
    }
}
