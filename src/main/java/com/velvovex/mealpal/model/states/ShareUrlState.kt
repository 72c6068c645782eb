/*
 * Sealed states for fetching a share URL: in progress, error, or available with a refer-friend
 * invitations response.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.ReferFriendInvitationsResponse

sealed class ShareUrlState {
  class Error protected constructor() : ShareUrlState() {
    val error: Throwable?
      get() = null
  }

  class InProgress : ShareUrlState()

  class ShareUrlAvailable protected constructor() : ShareUrlState() {
    val response: ReferFriendInvitationsResponse?
      get() = null
  }
}
