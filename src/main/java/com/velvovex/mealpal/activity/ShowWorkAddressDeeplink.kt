/*
 * Writes the work-address path under the deeplink_path key of the given bundle.
 */
package com.velvovex.mealpal.activity

import android.os.Bundle

internal object ShowWorkAddressDeeplink : (Bundle) -> Unit {
    override fun invoke(target: Bundle) {
        target.putString("deeplink_path", "SHOW_WORK_ADDRESS")
    }
}
