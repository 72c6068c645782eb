/*
 * Sealed states for fetching past reservations: in progress, error, or success with two
 * reservation lists.
 */
package com.velvovex.mealpal.model.states

import android.util.Pair
import com.velvovex.mealpal.api.response.PastReservationsResponse

sealed class FetchPastReservationsState {
  class Error protected constructor() : FetchPastReservationsState() {
    val error: Throwable?
      get() = null
  }

  class InProgress : FetchPastReservationsState()

  class Success protected constructor() : FetchPastReservationsState() {
    /**
     * The Pair here is android.util.Pair, not kotlin.Pair, and holds two reservation lists.
     */
    val response: Pair<List<PastReservationsResponse>, List<PastReservationsResponse>>?
      get() = null
  }
}
