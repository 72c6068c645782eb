/*
 * Shows the portion-size layout as a transparent dialog that closes when its view is tapped.
 */
package com.velvovex.mealpal.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velvovex.mealpal.R
import com.velvovex.mealpal.utils.makeDialogTransparent

class PortionSizesDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {

        val view = inflater.inflate(R.layout.dialog_portion_sizes, group, false)

        // dialog!! requires that the fragment is being shown as a dialog.
        dialog!!.makeDialogTransparent()

        view.setOnClickListener {
            dismiss()
        }

        return view
    }
}
