/*
 * Function object that returns, on every call, the same fragment it was constructed with.
 */
package com.velvovex.mealpal.fragment.delivery.main

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider18(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
