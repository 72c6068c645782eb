package app.focus

import android.content.Intent
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.velvovex.mealpal.activity.TermsActivity
import com.velvovex.mealpal.databinding.DialogDatePickerBinding
import com.velvovex.mealpal.domain.Hold
import com.velvovex.mealpal.fragment.HoldDatePickerDialog
import com.velvovex.mealpal.fragment.LocationFragment
import com.velvovex.mealpal.fragment.MyAccountFragment
import com.velvovex.mealpal.fragment.ReferFragment
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.viewmodel.ReferViewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * target and argument must match kind: ReferFragment with a ReferState for 0,
 * DialogDatePickerBinding with HoldDatePickerDialog for 1, Snackbar with LocationFragment for 2,
 * otherwise MyAccountFragment with Hold. Wrong types throw ClassCastException.
 */
class ReferClickListener(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> with(target as ReferFragment) {
                val state = argument as ReferViewModel.ReferState
                LogTag.ReferTab.ClickTerms.log()
                val context = requireContext()
                // The state must be HasPromo or the cast throws. A missing footer is passed as an
                // empty string.
                val terms = (state as ReferViewModel.ReferState.HasPromo).campaign.footerContent ?: ""
                val intent = Intent(context, TermsActivity::class.java)
                intent.putExtra("content", terms)
                context.startActivity(intent)
            }
            1 -> with(target as DialogDatePickerBinding) {
                val dialog = argument as HoldDatePickerDialog
                // DatePicker months count from 0 and LocalDate months count from 1, so a picker
                // month of 2 becomes 3.
                val pickedDate = LocalDate.of(datePicker.year, datePicker.month + 1, datePicker.dayOfMonth)
                // The date is sent as zero-padded year-month-day text. With no listener, nothing
                // is sent, but the dialog is still dismissed.
                dialog.listener?.onDateSelected(
                    DateTimeFormatter.ofPattern("yyyy-MM-dd").format(pickedDate)
                )
                dialog.dismiss()
            }
            2 -> {
                val snackbar = target as Snackbar
                with(argument as LocationFragment) {
                    snackbar.b(3)
                    binding.bannerContainer.visibility = View.GONE
                }
            }
            else -> with(target as MyAccountFragment) {
                val hold = argument as Hold
                reactivateEarlyViewModel.reactivateEarly(hold.id)
            }
        }
    }
}
