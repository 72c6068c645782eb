/*
 * Converts a MealKey to and from Bundle or Intent extras. LOCATION is always written, plus
 * SCHEDULE_ID for Actual keys or PAST_SCHEDULE for Past keys. mealKeyFromBundle reverses
 * putMealKey and putMealKeyExtra and returns null instead of throwing on a missing bundle or bad
 * data.
 */
package com.velvovex.mealpal.meal

import android.content.Intent
import android.os.Bundle

import com.velvovex.mealpal.api.request.SourceAttributes.Location

fun mealKeyFromBundle(bundle: Bundle?): MealKey? {
    return try {
        bundle
            ?: throw IllegalStateException("bundle should be not null")

        val locationStr = bundle.getString("LOCATION", null)
        // first throws when no Location's location() equals the stored string, and the catch below
        // turns that into a null result.
        val location = Location.values()
            .first { it.location() == locationStr }

        // SCHEDULE_ID wins when both keys are present; the returns inside let leave the function
        // directly, so null is reached only when neither key is set.
        bundle.getString("SCHEDULE_ID", null)
            ?.let { scheduleId -> return MealKey.Actual(scheduleId, location) }
            ?: bundle.getString("PAST_SCHEDULE")
                ?.let { reservationJson -> return MealKey.Past(reservationJson, location) }

        null
    } catch (e: Throwable) {
        null
    }
}

fun putMealKey(key: MealKey, bundle: Bundle) {
    bundle.putString("LOCATION", key.location.location())

    // The when has no else, so a MealKey subclass other than these two writes only LOCATION.
    when (key) {
        is MealKey.Actual -> bundle.putString("SCHEDULE_ID", key.id)
        is MealKey.Past -> bundle.putString("PAST_SCHEDULE", key.reservationStr)
    }
}
fun putMealKeyExtra(key: MealKey, intent: Intent) {
    intent.putExtra("LOCATION", key.location.location())

    when (key) {
        is MealKey.Actual -> intent.putExtra("SCHEDULE_ID", key.id)
        is MealKey.Past -> intent.putExtra("PAST_SCHEDULE", key.reservationStr)
    }
}
