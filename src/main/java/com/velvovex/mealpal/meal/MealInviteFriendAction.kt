/*
 * A callback that launches inviteFriends in the view model's coroutine scope, so the work is
 * cancelled when the view model is cleared.
 */
package com.velvovex.mealpal.meal

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MealInviteFriendAction(private val viewModel: MealViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.inviteFriends()
        }
    }

}
