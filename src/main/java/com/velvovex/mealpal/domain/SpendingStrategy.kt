/*
 * Parcelable spending mode. The undefined entry carries the literal text null, not a null value.
 */
package com.velvovex.mealpal.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SpendingStrategy(val strategy: String) : Parcelable {
    undefined("null"), credits("credits"), currency("currency"), meals("meals")
}
