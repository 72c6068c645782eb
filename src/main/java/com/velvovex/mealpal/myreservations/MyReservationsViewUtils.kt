package com.velvovex.mealpal.myreservations

import java.text.SimpleDateFormat
import java.util.Locale

object MyReservationsViewUtils {
    /** Formats a yyyy-MM-dd date as weekday, month and day with every word capitalized. */
    @JvmStatic
    fun formatDate(value: String): String? =
        runCatching {
            // Any parse or format exception yields null. Weekday and month names follow the
            // default locale.
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(value)?.let {
                SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault()).format(it)
            }?.capitalizeWords()
        }.getOrNull()

    /** Converts the first character of the string and every character after a space to title case. */
    fun String.capitalizeWords() =
        fold(Pair(true, ArrayList<String>(length))) { (toCapitalize, list), ch ->
            list.add(
                when {
                    // When uppercasing expands to several characters, such as 'ß' to "SS", only
                    // the first stays uppercase ("Ss"). 'ŉ' keeps its full expansion. A single
                    // character equal to its root uppercase becomes its titlecase form. A
                    // locale-specific result such as Turkish 'İ' is kept.
                    toCapitalize && ch.isLowerCase() -> ch.toString().uppercase(Locale.getDefault()).let {
                        if (it.length > 1) {
                            if (ch == 'ŉ') {
                                it
                            } else Pair(it[0], it.substring(1).lowercase(Locale.ROOT)).let { (c, s) -> c + s }
                        } else if (it == ch.uppercase(Locale.ROOT)) ch.titlecaseChar().toString() else it
                    }
                    else -> ch.toString()
                }
            )
            // Only a space makes the next character capitalized. Punctuation and other whitespace
            // do not.
            Pair(ch == ' ', list)
        }.second.joinToString("")
}
