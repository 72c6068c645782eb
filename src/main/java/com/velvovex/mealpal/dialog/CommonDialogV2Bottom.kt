/*
 * Shows a configurable dialog as a bottom sheet and declares an 85 percent height to its full-size
 * base class. A caller sets properties, and may change tap, before showing it. onCreateView reads
 * properties to set cancelability, icon padding, button styles and an optional timed close.
 * onViewCreated closes the sheet at once when properties is null, and onDismiss hands the current
 * tap to the properties callback however the sheet was closed.
 */
package com.velvovex.mealpal.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.DialogCommonV2BottomBinding
import com.velvovex.mealpal.utils.FullSizeBottomSheetDialog
import com.velvovex.mealpal.utils.dpToPx
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CommonDialogV2Bottom : FullSizeBottomSheetDialog() {
    override val heightPercent = 85

    /**
     * This is a plain field and is not saved in the fragment's arguments. An instance the system
     * recreates therefore starts with null and is dismissed in onViewCreated.
     */
    var properties: CommonDialogV2.Properties? = null
    var tap: CommonDialogV2.Tap = CommonDialogV2.Tap.None


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding: DialogCommonV2BottomBinding =
            DialogCommonV2BottomBinding.inflate(inflater)
        // If properties is missing or its flag is null, the sheet stays non-cancelable, so back
        // presses and outside taps do nothing.
        isCancelable = properties?.cancelable ?: false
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

        properties?.closeDelay?.let {
            lifecycleScope.launch {
                delay(it)
                dismiss()
            }
        }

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
        // Reports tap for every dismissal path, including the timed close. Tap is still None
        // unless something changed it after creation.
        properties?.onTapCallback?.let { it(tap) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (properties == null) {
            dismiss()
        }
    }
}
