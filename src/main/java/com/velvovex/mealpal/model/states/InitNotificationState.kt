/*
 * Notification setup states: in progress, success, error, ignored, or a user with a bad status.
 */
package com.velvovex.mealpal.model.states

sealed class InitNotificationState {
  class Error protected constructor() : InitNotificationState() {
    val throwable: Throwable?
      get() = null
  }

  class Ignore : InitNotificationState()

  class InProgress : InitNotificationState()

  class Success : InitNotificationState()

  class UserWithBadStatus : InitNotificationState()
}
