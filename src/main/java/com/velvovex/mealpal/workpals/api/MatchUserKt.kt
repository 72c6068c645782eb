/*
 * Parses pickupTime as HH:mm, such as "12:30", into milliseconds; unparseable text throws
 * ParseException.
 */
@file:JvmName("MatchUserKt")

package com.velvovex.mealpal.workpals.api

import java.text.SimpleDateFormat
import java.util.Locale

fun MatchUser.timeInMills(): Long {
    val format = SimpleDateFormat("HH:mm", Locale.ENGLISH)
    return format.parse(pickupTime)!!.time
}
