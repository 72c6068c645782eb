/*
 * Shows a dialog fragment whose content view is inflated from DialogGreatMealGuaranteeBinding,
 * with this fragment handed to the binding through setGmgDialog.
 */
package com.velvovex.mealpal.gmg.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.DialogGreatMealGuaranteeBinding

class GMGDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // defaultStyle is 0, which is DialogFragment's STYLE_NORMAL; calling setStyle in onCreate
        // applies the alert theme before the dialog is built.
        setStyle(defaultStyle, R.style.Theme_AppCompat_Light_Dialog_Alert)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val greatMealGuaranteeBinding = DialogGreatMealGuaranteeBinding.inflate(inflater)

        greatMealGuaranteeBinding.setGmgDialog(this)

        return greatMealGuaranteeBinding.root
    }

    companion object {
        const val defaultStyle = 0
    }
}
