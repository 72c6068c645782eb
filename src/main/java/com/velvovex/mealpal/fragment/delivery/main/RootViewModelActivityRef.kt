/*
 * Function object that returns the bound MapFragment's host activity through requireActivity,
 * which throws if the fragment is not attached.
 */
package com.velvovex.mealpal.fragment.delivery.main

import androidx.fragment.app.FragmentActivity

class RootViewModelActivityRef(
    private val receiver: MapFragment
) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return receiver.requireActivity()
    }
}
