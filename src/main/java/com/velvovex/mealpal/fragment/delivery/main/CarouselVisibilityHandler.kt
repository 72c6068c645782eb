/*
 * Shows or hides the schedule carousel, animating it in over 150 ms and resetting its fade and
 * offset when it is hidden.
 */
package com.velvovex.mealpal.fragment.delivery.main

import com.velvovex.mealpal.utils.applyVisibility

internal class CarouselVisibilityHandler(private val receiver: MapFragment) : (Boolean) -> Unit {

  override fun invoke(isVisible: Boolean) {
    // Cancels the previous animation so that it cannot overwrite the new visibility.
    receiver.animator?.cancel()
    receiver.binding.scheduleList.applyVisibility(isVisible, invisible = false)
    if (isVisible) {
      receiver.animator =
        receiver.binding.scheduleList
          .animate()
          .alpha(1f)
          .translationY(0f)
          .setDuration(150)
    } else {
      receiver.binding.scheduleList.alpha = 0f
      receiver.binding.scheduleList.translationY = -100f
    }
  }
}
