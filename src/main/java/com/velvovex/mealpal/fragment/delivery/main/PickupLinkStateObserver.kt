/*
 * Shows a progress view while a pickup link loads. On success it hides that view and opens the
 * ask-a-friend flow for the first reservation held by the main view model.
 */
package com.velvovex.mealpal.fragment.delivery.main

import android.view.View
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.manager.AskAFriendUtils
import com.velvovex.mealpal.model.states.PickupLinkState

internal class PickupLinkStateObserver(private val fragment: MapFragment) : (PickupLinkState) -> Unit {

  override fun invoke(state: PickupLinkState) {
    when (state) {
      is PickupLinkState.InProgress -> {
        fragment.binding.inProgressView.visibility = View.VISIBLE
      }
      is PickupLinkState.Success -> {
        fragment.binding.inProgressView.visibility = View.GONE
        val currentReservation =
          fragment.mainViewModel.reservations.value
            .firstOrNull()

        // With no reservations or a null id, the progress view is hidden but nothing else is
        // shown.
        currentReservation?.id?.let { reservationId ->
          AskAFriendUtils.show(
            fragment.requireActivity(),
            reservationId,
            SourceAttributes.Location.MAP,
          )
        }
      }
    }
  }
}
