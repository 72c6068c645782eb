/*
 * Invite sending states; success pairs the InvitesRequest with its bulk email invitation response,
 * and errors carry a non-null Throwable.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.request.InvitesRequest
import com.velvovex.mealpal.api.response.BulkEmailInvitationsResponse

sealed class InviteState {
  class InviteError(val error: Throwable) : InviteState()
  class InviteInProgress : InviteState()
  class InviteSuccess(
    val request: InvitesRequest,
    val response: BulkEmailInvitationsResponse
  ) : InviteState()
}
