package com.velvovex.mealpal.myreservations

import android.os.Build
import android.text.Html
import android.text.Spanned

object MyReservationsUtils {
    fun toSpanned(s: String): Spanned {
        // FROM_HTML_MODE_COMPACT exists only from API 24 (N). Older devices fall back to the
        // single-argument overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(s, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(s)
        }
    }

    /** Wraps [s] in underline tags with its spaces made non-breaking; null stays null. */
    fun underline(s: String?): String? {
        return s?.let { "<u>${it.replace(' ', '\u00A0')}</u>" }
    }
}
