package com.mapbox.maps.plugin.compass

import android.view.View
import com.velvovex.mealpal.dialog.reusable.SingleUseDialog
import com.velvovex.mealpal.dialog.reusable.SuccessScanDialog

/**
 * The app's own merged click helper (not Mapbox's): [kind] 22 is SingleUseDialog's "got it", 23 is
 * SuccessScanDialog's "got it". Like the other reusable dialogs' primary button, it dismisses
 * before running the primary action.
 */
class a_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            22 -> (target as SingleUseDialog).apply {
                dismiss()
                onPrimaryAction?.invoke()
            }
            23 -> (target as SuccessScanDialog).apply {
                dismiss()
                onPrimaryAction?.invoke()
            }
        }
    }
}
