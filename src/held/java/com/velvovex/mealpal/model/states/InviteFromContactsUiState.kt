/*
 * States an invite-from-contacts screen renders: new invitable lists, or an invalid email address.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.viewmodel.Invitable

sealed class InviteFromContactsUiState {
  class NewListAvailable(val list: List<Invitable>) : InviteFromContactsUiState()

  /**
   * Same list payload as NewListAvailable, but a distinct case that also clears the filter.
   */
  class NewListAvailableAndClearFilter(val list: List<Invitable>) : InviteFromContactsUiState()

  object InvalidEmailAddress : InviteFromContactsUiState()
}
