/*
 * Base bottom sheet that opens fully expanded at a set share of the screen height; subclasses
 * change only heightPercent. onCreate applies the bottom sheet theme before the dialog is built.
 * Sizing runs in a show listener, once the dialog's views are in place.
 */
package com.velvovex.mealpal.utils

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvovex.mealpal.R

open class FullSizeBottomSheetDialog : BottomSheetDialogFragment() {

  open val heightPercent = 90

  companion object {
    const val defaultStyle = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(defaultStyle, R.style.BottomSheetDialogTheme)
  }

  /**
   * Declared final so subclasses cannot skip the sizing listener.
   */
  final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.setOnShowListener { dialogInterface ->
      // Stretch the sheet to the configured share of the screen height and open it fully
      val bottomSheet = (dialogInterface as BottomSheetDialog)
        .findViewById<View>(com.velvovex.mealpal.R.id.design_bottom_sheet)
        ?: return@setOnShowListener
      bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
        // Multiplying before dividing keeps integer precision. On a 2000 px tall screen, 90 gives
        // 2000 * 90 / 100 = 1800 px, whereas 90 / 100 on its own would be 0.
        height = resources.displayMetrics.heightPixels * heightPercent / 100
      }
      BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    // requireDialog succeeds here because the fragment creates its dialog before it creates the
    // view.
    val dialog = requireDialog()
    dialog.makeDialogTransparent()
    return view
  }
}
