/*
 * States of the reservation history list: empty, in progress, error, results available, or no more
 * results.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.PastReservationsResponse

sealed class HistoryState {
  class Empty : HistoryState()

  class Error protected constructor() : HistoryState() {
    val error: Throwable?
      get() = null
  }

  class InProgress : HistoryState()

  /**
   * A separate case from Empty, with no payload.
   */
  class NoMoreResults : HistoryState()

  class ResultsAvailable protected constructor() : HistoryState() {
    val list: List<PastReservationsResponse>?
      get() = null
  }
}
