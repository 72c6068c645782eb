/*
 * Drives two independent requests for a referral screen, each publishing InProgress and then
 * Success or Error to its own LiveData. Both run in viewModelScope, which stops them when the
 * ViewModel is cleared. Calls are not deduplicated, so overlapping calls each emit their own
 * sequence of states.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.request.InvitationReminderRequest
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.model.states.InvitationReminderState
import com.velvovex.mealpal.model.states.ReferralTrackerState
import kotlinx.coroutines.launch

class ReferralTrackerViewModel : ViewModel() {

    val referralTracker = MutableLiveData<ReferralTrackerState>()
    val invitationReminder = MutableLiveData<InvitationReminderState>()

    fun fetchReferralTracker() {
        viewModelScope.launch {
            referralTracker.value = ReferralTrackerState.InProgress()
            // The try is an expression, so any Throwable from the call becomes an Error state
            // rather than escaping the coroutine.
            referralTracker.value = try {
                ReferralTrackerState.Success(MPApp.instance.api.service.referFriendTracker())
            } catch (e: Throwable) {
                ReferralTrackerState.Error(e)
            }
        }
    }

    fun sendReminder(email: String) {
        viewModelScope.launch {
            invitationReminder.value = InvitationReminderState.InProgress()
            invitationReminder.value = try {
                MPApp.instance.api.service.invitationReminder(
                    InvitationReminderRequest(
                        email,
                        SourceAttributes.Location.INVITATION_REMINDER
                    )
                )
                // The reminder response is discarded, so Success carries no data.
                InvitationReminderState.Success()
            } catch (t: Throwable) {
                InvitationReminderState.Error(t)
            }
        }
    }
}
