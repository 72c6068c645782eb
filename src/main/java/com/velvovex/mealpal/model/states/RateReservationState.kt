/*
 * Rating outcomes for a reservation; only Error carries data, a nullable Throwable in t.
 */
package com.velvovex.mealpal.model.states

sealed class RateReservationState {
  class DidNotHaveThisMeal : RateReservationState()

  class Error(val t: Throwable?) : RateReservationState()

  class InProgress : RateReservationState()

  class Rated : RateReservationState()
}
