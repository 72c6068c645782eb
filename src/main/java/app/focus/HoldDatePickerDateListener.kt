/*
 * Logs which parts of a hold date the user changed in a date picker, with one toggle event for
 * each changed year, month or day, tagged with the product type. The three Ref.IntRef cells are
 * shared with the creator, so the last picked date stays visible to it.
 */
package app.focus

import android.widget.DatePicker
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.log.api.LogTag
import kotlin.jvm.internal.Ref

class HoldDatePickerDateListener(
    val currentYear: Ref.IntRef,
    val productType: ProductType,
    val currentMonth: Ref.IntRef,
    val currentDay: Ref.IntRef
) : DatePicker.OnDateChangedListener {
    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val currentYear = this.currentYear
        val productType = this.productType
        val currentMonth = this.currentMonth
        val currentDay = this.currentDay

        if (year != currentYear.element) {
            LogTag.HoldPage.ToggleYear(productType).log()
        }

        if (monthOfYear != currentMonth.element) {
            LogTag.HoldPage.ToggleMonth(productType).log()
        }

        if (dayOfMonth != currentDay.element) {
            LogTag.HoldPage.ToggleDay(productType).log()
        }

        // Stored after the checks so the next change is compared against this date; for example,
        // moving only the month from 2 to 3 logs ToggleMonth alone.
        currentYear.element = year
        currentMonth.element = monthOfYear
        currentDay.element = dayOfMonth
    }
}
