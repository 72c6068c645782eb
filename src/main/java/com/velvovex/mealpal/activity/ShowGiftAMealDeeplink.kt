/*
 * Writes the gift-a-meal path under the deeplink_path key of the given bundle.
 */
package com.velvovex.mealpal.activity

import android.os.Bundle

internal object ShowGiftAMealDeeplink : (Bundle) -> Unit {
    override fun invoke(target: Bundle) {
        target.putString("deeplink_path", "SHOW_GIFT_A_MEAL")
    }
}
