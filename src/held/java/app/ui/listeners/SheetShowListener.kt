/*
 * Sizes a bottom sheet dialog's sheet view to a share of the screen height and expands it as the
 * dialog appears. onShow casts the shown dialog to BottomSheetDialog, looks up its
 * design_bottom_sheet frame, sets that frame's height in pixels and puts its behavior in the
 * expanded state; kind only changes how the height is found. The listener needs [sheet] attached
 * to an activity when the dialog shows, since the display metrics come from requireActivity().
 */
package app.ui.listeners

import android.content.DialogInterface
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvovex.mealpal.R
import com.velvovex.mealpal.utils.FullSizeBottomSheetDialog

/**
 * Resizes and expands the bottom sheet of [sheet] once its dialog is shown.
 * [kind] selects the sheet:
 *   0 = TrialEndDialog
 *   1 = ForgotPasswordDialog
 *   else = FullSizeBottomSheetDialog
 */
class SheetShowListener(
    private val sheet: BottomSheetDialogFragment,
    private val kind: Int,
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        when (kind) {
            0 -> {
                // A dialog that is not a BottomSheetDialog makes this cast throw; if the sheet
                // frame is not found, the branch does nothing.
                val d = di as BottomSheetDialog
                val st = d.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
                if (st != null) {
                    val sheetBehavior = BottomSheetBehavior.from(st)
                    val ly = st.layoutParams
                    val metrics = DisplayMetrics()
                    // The height falls back to 0 when the display metrics can't be read
                    runCatching {
                        sheet.requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                    }.onSuccess {
                        // Integer math with the multiply done first: a 2000-pixel screen gives 85
                        // * 2000 / 100 = 1700 pixels, and 1999 gives 1699.
                        ly.height = 85 * metrics.heightPixels / 100
                        st.layoutParams = ly
                        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }.onFailure {
                        ly.height = 0
                        st.layoutParams = ly
                        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
            1 -> {
                val d = di as BottomSheetDialog
                val st = d.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
                if (st != null) {
                    val sheetBehavior = BottomSheetBehavior.from(st)
                    val ly = st.layoutParams
                    val metrics = DisplayMetrics()
                    // Unlike kind 0, an exception from reading the metrics is not caught here and
                    // leaves onShow.
                    sheet.requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                    val height = metrics.heightPixels
                    ly.height = 85 * height / 100
                    st.layoutParams = ly
                    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            else -> {
                val d = di as BottomSheetDialog
                val st = d.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
                if (st != null) {
                    val sheetBehavior = BottomSheetBehavior.from(st)
                    val ly = st.layoutParams
                    val metrics = DisplayMetrics()
                    sheet.requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                    val height = metrics.heightPixels
                    // Only kinds other than 0 and 1 need [sheet] to be a
                    // FullSizeBottomSheetDialog, and its heightPercent takes the place of 85; for
                    // example, 60 on a 2000-pixel screen gives 1200 pixels.
                    ly.height = (sheet as FullSizeBottomSheetDialog).heightPercent * height / 100
                    st.layoutParams = ly
                    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
