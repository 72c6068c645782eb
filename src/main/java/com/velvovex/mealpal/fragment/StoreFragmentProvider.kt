/*
 * Returns the wrapped fragment unchanged each time it is invoked.
 */
package com.velvovex.mealpal.fragment

import androidx.fragment.app.Fragment

class StoreFragmentProvider(private val fragment: Fragment) : () -> Fragment {
  override fun invoke(): Fragment {
        return fragment
    }
}
