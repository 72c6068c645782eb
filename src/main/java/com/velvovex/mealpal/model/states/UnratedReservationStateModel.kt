/*
 * States for unrated reservations: in progress, error with a non-null Throwable, a list of unrated
 * reservations, none, shown, or disabled; only Error and HasUnratedReservation carry data.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.UnratedReservationResponse

sealed class UnratedReservationStateModel {
  class Error(val error: Throwable) : UnratedReservationStateModel()
  class HasUnratedReservation(val response: List<UnratedReservationResponse>) : UnratedReservationStateModel()
  class InProgress : UnratedReservationStateModel()
  class NoUnratedReservation : UnratedReservationStateModel()
  class Shown : UnratedReservationStateModel()
  class Disabled : UnratedReservationStateModel()
}
