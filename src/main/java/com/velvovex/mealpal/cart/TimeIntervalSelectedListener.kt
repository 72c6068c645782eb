package com.velvovex.mealpal.cart

import com.velvovex.mealpal.dialog.TimePickerDialog

/**
 * Forwards each picked interval string to the callback unchanged.
 */
class TimeIntervalSelectedListener(private val callback: (String) -> Unit) : TimePickerDialog.OnTimeIntervalSelectedListener {
    override fun onIntervalSelected(value: String) {
        callback(value)
    }

    // Nothing to do when no interval is picked
    override fun onNoIntervalSelected() {

    }
}
