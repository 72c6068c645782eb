/*
 * Decides a 10:30 same-day cutoff for the date selected in the filter, and reads feature flags
 * from the cached lunch product's actions. Both cutoff checks compare the current time only when
 * the filter date is today; any other date skips the time check entirely.
 */
package com.velvovex.mealpal.utils

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.ProductType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object ExtendedKitchenUtils {
  fun isPastCutoff(): Boolean {
    val date = Date()
    val calendar = Calendar.getInstance()
    // Starts from the selected filter day, so the cutoff built below is 10:30:00 on that day.
    calendar.time = Date(MPApp.app.filterManager.filterFlow.value.dateInMills())
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    // The filter date string is compared with today's date formatted in the default time zone; a
    // different day is never past the cutoff.
    if (sdf.format(date) != MPApp.app.filterManager.filterFlow.value.date) {
      return false
    }

    calendar.set(Calendar.HOUR_OF_DAY, 10) // Hour in 24 hr format
    calendar.set(Calendar.MINUTE, 30)
    calendar.set(Calendar.SECOND, 0)
    return date.after(calendar.time)
  }

  fun isBeforeCutoff(): Boolean {
    val date = Date()
    val calendar = Calendar.getInstance()
    calendar.time = Date(MPApp.app.filterManager.filterFlow.value.dateInMills())
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    // Any day other than today counts as before the cutoff. For today, this returns true at 10:00
    // and false at 11:00.
    return if (sdf.format(date) != MPApp.app.filterManager.filterFlow.value.date) {
      true
    } else {
      calendar.set(Calendar.HOUR_OF_DAY, 10) // Hour in 24 hr format
      calendar.set(Calendar.MINUTE, 30)
      calendar.set(Calendar.SECOND, 0)
      date.before(calendar.time)
    }
  }

  /**
   * Returns true only when the cached lunch product exists and its actions list contains the flag;
   * a missing product or null actions gives false.
   */
  fun isClassicKitchenSavingsEnabled(): Boolean {
    val availableActions: List<String>?
    val product =
      MPApp.app.identityManager.cache.productForType(ProductType.lunch)
    if (product != null) {
      availableActions = product.actions
      if (availableActions != null) {
        return availableActions.contains("classic_kitchen_savings_enabled")
      }
    }
    return false
  }

  /**
   * Same lookup as above, for the extended kitchen fee flag, also read from the lunch product.
   */
  fun isExtendedKitchenFeeEnabled(): Boolean {
    val availableActions: List<String>?
    val product =
      MPApp.app.identityManager.cache.productForType(ProductType.lunch)
    if (product != null) {
      availableActions = product.actions
      if (availableActions != null) {
        return availableActions.contains("extended_kitchen_fee_enabled")
      }
    }
    return false
  }
}
