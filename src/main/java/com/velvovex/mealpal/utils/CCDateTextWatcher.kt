/*
 * Formats a field as two characters, a slash, then two more, inserting the slash automatically and
 * trimming input past five characters.
 */
package com.velvovex.mealpal.utils

import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatEditText

class CCDateTextWatcher(private val editText: AppCompatEditText) : TextWatcher {

    private var isDeleting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // A replacement shorter than the text it removes counts as deleting, so backspacing over
        // the slash does not reinsert it.
        isDeleting = count > after
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        if (editable == null)
            return

        if (!isDeleting && editable.length < 5) {

            if (editable.length == 2)
                editable.insert(2, "/")

            editText.setSelection(editable.length)
        }
        if (editable.length > 5) {
            editable.delete(5, editable.length)
        }
    }
}
