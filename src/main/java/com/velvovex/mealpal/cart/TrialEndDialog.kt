/*
 * Shows a bottom-sheet dialog that opens fully expanded over a transparent window. Its layout is
 * bound to the fragment itself, so the layout can reach its public members such as plan, confirmed
 * and callback. When the dialog is dismissed, the callback receives the current confirmed flag.
 * Callers set plan and callback before showing it and get the answer only when it closes.
 */
package com.velvovex.mealpal.cart

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.DialogTriealEndBinding
import com.velvovex.mealpal.domain.Plan
import com.velvovex.mealpal.utils.makeDialogTransparent

class TrialEndDialog : BottomSheetDialogFragment() {

    var plan: Plan? = null

    var confirmed: Boolean = false
    var callback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called here
        // and not later.
        setStyle(DEFAULT_STYLE, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Open the sheet fully expanded
            setOnShowListener {
                // design_bottom_sheet is the Material sheet container; without forcing
                // STATE_EXPANDED a tall sheet can open only partly shown.
                dialog?.findViewById<View>(com.velvovex.mealpal.R.id.design_bottom_sheet)?.let { sheet ->
                    BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBindings: DialogTriealEndBinding = DialogTriealEndBinding.inflate(inflater)
        // requireDialog does not throw here because DialogFragment creates the dialog before
        // calling onCreateView.
        requireDialog().makeDialogTransparent()
        isCancelable = true
        dataBindings.trialEndDialog = this
        // Ties binding observation to the view lifecycle rather than the fragment, so observers
        // stop when the view is destroyed.
        dataBindings.lifecycleOwner = viewLifecycleOwner

        return dataBindings.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including back press or outside tap since the sheet is
        // cancelable, so confirmed stays false unless something set it first.
        callback?.invoke(confirmed)
    }

    companion object {
        private val DEFAULT_STYLE = DialogFragment.STYLE_NORMAL

    }
}
