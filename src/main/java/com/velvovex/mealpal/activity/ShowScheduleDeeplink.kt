/*
 * Writes the schedule path and the held schedule id into the given bundle, under deeplink_path and
 * schedule_id.
 */
package com.velvovex.mealpal.activity

import android.os.Bundle

internal class ShowScheduleDeeplink(val scheduleId: String) : (Bundle) -> Unit {
    override fun invoke(target: Bundle) {
        target.putString("deeplink_path", "schedule")
        target.putString("schedule_id", scheduleId)
    }
}
