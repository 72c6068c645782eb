@file:JvmName("LocalizationKt")

package com.velvovex.mealpal.utils

import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * Changes the receiver, so every later format or parse on it uses UTC.
 */
fun SimpleDateFormat.setUtcTimeZone() {
    timeZone = TimeZone.getTimeZone("UTC")
}
