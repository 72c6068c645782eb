package com.velvovex.mealpal.utils

import android.icu.text.MessageFormat
import android.os.Build
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import java.util.Locale

object OrdinalHelper {
    fun toOrdinalString(i: Int): String = when {
        // ICU MessageFormat needs API 24; older devices get plain digits, so 3 gives "3".
        Build.VERSION.SDK_INT >= 24 -> {
            MessageFormat("{0,ordinal}", Locale.getDefault()).format(arrayOf(i))
        }
        else -> i.toString()
    }

    /**
     * i must be at least 1. Below 20 it indexes ordinals directly. 34 gives tens[1] + "-" +
     * ordinals[3], and 30 gives tens_ordinals[1].
     */
    fun getOrdinalWords(i: Int): String =
        if (i < 20) MPApp.appContext.resources.getStringArray(R.array.ordinals)[i - 1]
        else {
            val t = i % 10
            if (t == 0)
                MPApp.appContext.resources.getStringArray(R.array.tens_ordinals)[(i - 20) / 10]
            else
                MPApp.appContext.resources.getStringArray(R.array.tens)[(i - 20) / 10] + "-" + MPApp.appContext.resources.getStringArray(R.array.ordinals)[t -1]
        }

}
