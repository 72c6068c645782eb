package com.velvovex.mealpal.fragment

import android.widget.FrameLayout
import com.velvovex.mealpal.utils.applyVisibility

/**
 * Visibility follows showLoader, and the second argument to applyVisibility is always false.
 */
private fun FrameLayout.applyLoadingVisibility(showLoader: Boolean) {
    applyVisibility(showLoader, false)
}
