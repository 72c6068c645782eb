package com.velvovex.mealpal.fragment

import android.widget.FrameLayout
import com.velvovex.mealpal.utils.setBooleanVisibility

/**
 * Visibility follows showLoader, and the second argument to setBooleanVisibility is always false.
 */
private fun FrameLayout.applyLoadingVisibility(showLoader: Boolean) {
    setBooleanVisibility(showLoader, false)
}
