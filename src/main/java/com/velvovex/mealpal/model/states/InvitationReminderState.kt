/*
 * Models sending an invitation reminder: in progress, success, or an error.
 */
package com.velvovex.mealpal.model.states

sealed class InvitationReminderState {
    class InProgress : InvitationReminderState()
    class Error(val error: Throwable?) : InvitationReminderState()
    class Success : InvitationReminderState()
}
