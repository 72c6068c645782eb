/*
 * Shows the same configurable dialog as the bottom-sheet variant, but centered, with an AppCompat
 * alert theme and a transparent window. The caller must set properties before showing it.
 * onCreateView applies cancelability, icon padding, both button styles and an optional timed
 * close. A null properties makes onViewCreated dismiss immediately, and onDismiss passes the
 * current tap to the properties callback.
 */
package com.velvovex.mealpal.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.DialogCommonV2OldBinding
import com.velvovex.mealpal.utils.dpToPx
import com.velvovex.mealpal.utils.makeDialogTransparent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CommonDialogV2Old : DialogFragment() {
    var properties: CommonDialogV2.Properties? = null
    var tap: CommonDialogV2.Tap = CommonDialogV2.Tap.None

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog_Alert)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding: DialogCommonV2OldBinding =
            DialogCommonV2OldBinding.inflate(inflater)
        // When the fragment is shown as a dialog, the dialog already exists by the time
        // onCreateView runs, so requireDialog can reach its window here.
        requireDialog().makeDialogTransparent()
        isCancelable = properties?.cancelable ?: false
        // Exposes this fragment to the layout's data-binding expressions under the dialog
        // variable.
        binding.setDialog(this)
        binding.lifecycleOwner = viewLifecycleOwner

        properties?.iconPadding?.let { iconPadding ->
            val px = dpToPx(iconPadding, requireContext())
            binding.iconView.setPadding(px, px, px, px)
        }

        properties?.topButton?.let { topButton ->
            with(CommonDialogV2) { binding.topButton.applyButtonStyle(topButton, requireContext()) }
        }

        properties?.bottomButton?.let { bottomButton ->
            with(CommonDialogV2) { binding.bottomButton.applyButtonStyle(bottomButton, requireContext()) }
        }

        // delay takes milliseconds. The coroutine runs in the fragment's lifecycleScope, so it is
        // cancelled if the fragment is destroyed before the delay ends.
        properties?.closeDelay?.let {
            lifecycleScope.launch {
                delay(it)
                dismiss()
            }
        }

        return binding.root
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        properties?.onTapCallback?.let { it(tap) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (properties == null) {
            dismiss()
        }
    }
}
