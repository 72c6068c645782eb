/*
 * Turns a floor number into display text: null stays null, 0 to 3 use their own string resources,
 * and any other value, including a negative one, is formatted into the generic floor string.
 */
package com.velvovex.mealpal.workpals.changeworkspace

import android.content.Context
import com.velvovex.mealpal.R

object WorkspaceDetailsViewUtils {

    fun getFloorName(integer: Int?, context: Context): String? {
        val floorName = when (integer) {
            null -> null
            0 -> context.getString(R.string.Main)
            1 -> context.getString(R.string.first_floor)
            2 -> context.getString(R.string.second_floor)
            3 -> context.getString(R.string.third_floor)
            else -> context.getString(R.string.s_floor, integer.toString())
        }
        return floorName
    }
}
