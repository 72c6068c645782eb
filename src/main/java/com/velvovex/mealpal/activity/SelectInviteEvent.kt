package com.velvovex.mealpal.activity

import com.velvovex.mealpal.invite.InviteManager

// Keeps the invite event and drops the paired value
internal suspend fun selectInviteEvent(event: InviteManager.Event, count: Long): InviteManager.Event {
    // count is ignored; the result is always the event passed in.
    return event
}
