/*
 * Suspends for 1.2 seconds, then makes the map view visible, swallowing any exception the view
 * access throws.
 */
package com.velvovex.mealpal.fragment.delivery.main

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun MapFragment.showMapAfterDelay() {
  delay(1_200)
  runCatching { binding.mapView.visibility = View.VISIBLE }
}
