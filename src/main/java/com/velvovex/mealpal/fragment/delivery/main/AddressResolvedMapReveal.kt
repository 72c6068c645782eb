/*
 * Suspends for 200 ms, then makes the map view visible, swallowing any exception the view access
 * throws.
 */
package com.velvovex.mealpal.fragment.delivery.main

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun MapFragment.showMapAfterAddressResolved() {
  delay(200)
  runCatching { binding.mapView.visibility = View.VISIBLE }
}
