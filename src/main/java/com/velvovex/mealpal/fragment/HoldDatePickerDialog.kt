/*
 * Shows a date picker limited to a start and an end date passed in as yyyy-MM-dd strings. It can
 * open on an optional initial date. Done reports the picked date in the same format to the host
 * activity, when the activity implements Listener, then closes the dialog. show sets only the two
 * bounds, so dialogs opened through it use the lunch product type and no initial selection.
 */
package com.velvovex.mealpal.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.focus.HoldDatePickerDateListener
import com.velvovex.mealpal.databinding.DialogDatePickerBinding
import com.velvovex.mealpal.domain.ProductType
import kotlin.jvm.internal.Ref
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class HoldDatePickerDialog : DialogFragment() {

    interface Listener {
        fun onDateSelected(date: String)
    }

    /**
     * Null when the host activity does not implement Listener; Done then only dismisses.
     */
    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = context as? Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogDatePickerBinding.inflate(inflater, container, false)

        // Both bounds are required: a missing key fails on !!, and text not in yyyy-MM-dd fails to
        // parse.
        val startDate = LocalDate.parse(
            requireArguments().getString("startDate")!!,
            DateTimeFormatter.ofPattern("yyyy-MM-dd")
        )

        val endDate = LocalDate.parse(
            requireArguments().getString("endDate")!!,
            DateTimeFormatter.ofPattern("yyyy-MM-dd")
        )

        // Falls back to lunch when the key is missing or holds another type.
        val productType = requireArguments().getSerializable("productType") as? ProductType ?: ProductType.lunch

        val zoneId = ZoneId.systemDefault()

        // Bounds are the start of each day in the device's time zone, so the picker's range
        // follows that zone.
        binding.datePicker.minDate = startDate.atStartOfDay(zoneId).toInstant().toEpochMilli()
        binding.datePicker.maxDate = endDate.atStartOfDay(zoneId).toInstant().toEpochMilli()

        requireArguments().getString("initialSelection")?.let { initialSelection ->
            val date = LocalDate.parse(initialSelection, DateTimeFormatter.ofPattern("yyyy-MM-dd"))

            // DatePicker months are 0-based and LocalDate months 1-based, so March (3) is passed
            // as 2.
            binding.datePicker.updateDate(
                date.year,
                date.monthValue - 1,
                date.dayOfMonth
            )
        }

        binding.doneText.setOnClickListener {
            // Converts back from the picker's 0-based month, so 2 becomes March (3).
            val month = binding.datePicker.month + 1
            val day = binding.datePicker.dayOfMonth

            val year = binding.datePicker.year

            // Formatting zero-pads the parts, so month 3 and day 7 give "-03-07" after the year.
            listener?.onDateSelected(
                LocalDate.of(
                    year,
                    month,
                    day
                ).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            )

            dismiss()
        }

        // DatePicker.setOnDateChangedListener is only available from API 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Mutable holders seeded with the start date's year, 1-based month and day, handed to
            // the listener together with the product type.
            val year = Ref.IntRef()
            year.element = startDate.year
            val month = Ref.IntRef()
            month.element = startDate.month.value
            val day = Ref.IntRef()
            day.element = startDate.dayOfMonth
            binding.datePicker.setOnDateChangedListener(
                HoldDatePickerDateListener(year, productType, month, day)
            )
        }

        return binding.root
    }

    companion object {
        /** Opens the picker limited to minDate..maxDate; the host activity receives the date. */
        fun show(fragmentManager: androidx.fragment.app.FragmentManager, minDate: LocalDate, maxDate: LocalDate) {
            // Only the bounds go into the arguments; the key names match what onCreateView reads.
            HoldDatePickerDialog().apply {
                arguments = Bundle().apply {
                    putString("startDate", minDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")))
                    putString("endDate", maxDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")))
                }
            }.show(fragmentManager, "HoldDatePickerDialog")
        }
    }
}
