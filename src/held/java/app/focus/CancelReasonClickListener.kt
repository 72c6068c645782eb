/*
 * Handles the two dismiss paths of the cancel-reason screen, chosen by mode. Mode 0 is the X
 * button and asks the listener for a plan change. Any other mode records a hold-account click and
 * dismisses. Each path logs only when the LogTag factory returns a tag.
 */
package app.focus

import android.view.View
import com.velvovex.mealpal.adapter.CancelReason
import com.velvovex.mealpal.fragment.CancelReasonFragment
import com.velvovex.mealpal.log.api.LogTag

class CancelReasonClickListener(val fragment: CancelReasonFragment, val reason: CancelReason?, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                with(fragment) {
                    val logTag = LogTag.CancelPagePop.clickXButton(productType, reason?.id)
                    logTag?.let {
                        holdAccountClicked = true
                        it.log()
                    }
                    // swipeToClose is logged only while the flag is still false, which needs the
                    // X-button tag to be null and no earlier click to have set the flag.
                    if (!holdAccountClicked) (LogTag.CancelPagePop.swipeToClose(
                        productType,
                        cancelReason?.id
                    ))?.log()
                    listener?.onPlanChangeRequested()
                }
            }
            else -> {
                // reason!! throws NullPointerException when this listener was built with a null
                // reason and a non-zero mode.
                with(fragment) {
                    LogTag.CancelPagePop.clickHoldAccount(
                        fragment.productType,
                        reason!!.id
                    )?.let {
                        holdAccountClicked = true
                        it.log()
                    }
                    listener?.onDismiss()
                }
            }
        }
    }
}
