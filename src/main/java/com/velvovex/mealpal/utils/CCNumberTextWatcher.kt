/*
 * Groups input into four-character blocks separated by spaces while typing, keeping the cursor at
 * the end.
 */
package com.velvovex.mealpal.utils

import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatEditText

class CCNumberTextWatcher(private val editText: AppCompatEditText) : TextWatcher {

    /**
     * 19 is 16 characters plus the three spaces inserted at positions 4, 9 and 14.
     */
    private val maxLength: Int = 19
    private var isDeleting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        isDeleting = count > after
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        if (editable == null)
            return
        if (!isDeleting && editable.length < maxLength) {
            val length = editable.length
            // Length 4 means the first block is full, so "1234" becomes "1234 "; lengths 9 and 14
            // close the second and third blocks.
            if (length == 4) {
                editable.insert(4, " ")
            } else if (length == 9) {
                editable.insert(9, " ")
            } else if (length == 14) {
                editable.insert(14, " ")
            }
            editText.setSelection(editText.text!!.length)
        }
        // Runs even while deleting, so pasted text longer than 19 characters is cut back to 19.
        if(editable.length >  maxLength) {
            editable.delete(maxLength,editable.length)
        }
    }
}
