/*
 * Shows the invite dialog for an event only if no DialogFragment is attached; otherwise the event
 * is dropped.
 */
package com.velvovex.mealpal.activity

import androidx.fragment.app.DialogFragment
import com.velvovex.mealpal.invite.InviteManager
import com.velvovex.mealpal.invite.InviteRafDialog

internal suspend fun ButterflyMainActivity.processInvite(event: InviteManager.Event) {

    val hasCurrentDialog = supportFragmentManager.fragments.any { it is DialogFragment }
    if (!hasCurrentDialog) {
        InviteRafDialog.show(this, event, null)
    }
}
