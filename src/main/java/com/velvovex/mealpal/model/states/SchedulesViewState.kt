/*
 * View states for map schedules; schedulesOrEmpty turns them into a list or null, and its when
 * names every subclass with no else branch, so adding a state fails compilation until it is
 * handled there.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.model.MapSchedule

sealed class SchedulesViewState {
  class Error(val throwable: Throwable?) : SchedulesViewState()

  /**
   * InProgress carries a forceInProgress flag for whatever renders this state.
   */
  class InProgress(val forceInProgress: Boolean) : SchedulesViewState()

  class NoSchedules : SchedulesViewState()

  class SchedulesAvailable(val schedules: List<MapSchedule>) : SchedulesViewState()

  // Null while loading or failed, empty when there are no schedules
  fun schedulesOrEmpty(): List<MapSchedule>? = when (this) {
    is SchedulesAvailable -> this.schedules
    is NoSchedules -> emptyList()
    is InProgress -> null
    is Error -> null
  }

  companion object
}
