/*
 * Writes the savings path under the deeplink_path key of the given bundle.
 */
package com.velvovex.mealpal.activity

import android.os.Bundle

internal object ShowSavingsDeeplink : (Bundle) -> Unit {
    override fun invoke(target: Bundle) {
        target.putString("deeplink_path", "NEED_SHOW_SAVINGS")
    }
}
