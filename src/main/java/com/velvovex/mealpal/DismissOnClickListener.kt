package com.velvovex.mealpal

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * Click listener that closes the dialog fragment it was made for, whichever view is tapped.
 */
class DismissOnClickListener(private val dialog: DialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
