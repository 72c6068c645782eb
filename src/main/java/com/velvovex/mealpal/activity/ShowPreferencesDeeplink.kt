/*
 * Writes the preferences path under the deeplink_path key of the given bundle.
 */
package com.velvovex.mealpal.activity

import android.os.Bundle

internal object ShowPreferencesDeeplink : (Bundle) -> Unit {
    override fun invoke(target: Bundle) {
        target.putString("deeplink_path", "preferences")
    }
}
