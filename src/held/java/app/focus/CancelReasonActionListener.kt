/*
 * Routes a tap on the cancel-reason screen to one outcome chosen by the integer action fixed at
 * construction: holding the account, sending feedback by email, cancelling the subscription, or
 * accepting a special offer. Every branch works through the given CancelReasonFragment, reading
 * and writing its fields and view models rather than keeping any state of its own.
 */
package app.focus

import android.view.View
import com.velvovex.mealpal.fragment.CancelReasonFragment
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.manager.EmailManager
import com.velvovex.mealpal.model.states.CancelPlanState

class CancelReasonActionListener(val fragment: CancelReasonFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // The even actions 0, 2, 4, 6 and 8 all call holdAccount, and actions 3, 5 and 7 all
            // send feedback by email.
            0 -> {
             with(fragment) {
                 holdAccount()
             }
            }
            1 -> {
               with(fragment) {
                   // A tap while the plan state is InProgress does nothing. Otherwise the
                   // cancellation starts only when both cancelReason and productType are non-null.
                   when (cancelSubscriptionViewModel.value.planState.d()) {
                       is CancelPlanState.InProgress -> {}
                       else ->
                        cancelReason?.let { reason ->
                            productType?. let { pt ->
                                (LogTag.CancelPagePop.clickCancelAnyway(pt, reason.id))?.let {
                                    // The flag is set only when clickCancelAnyway returns a tag,
                                    // not on every cancel.
                                    holdAccountClicked = true
                                    it.log()
                                }
                                // The cancellation runs whether or not the log tag came back null.
                                cancelSubscriptionViewModel.value.cancelSubscription(reason, pt)
                            }
                       }
                   }
               }
            }
            2 -> {
                with(fragment) {
                    holdAccount()
                }
            }
            3 -> {
                with(fragment) {
                    EmailManager.sendFeedback(context)
                }
            }
            4 -> {
                with(fragment) {
                    holdAccount()
                }
            }
            5 -> {
                with(fragment) {
                    EmailManager.sendFeedback(context)
                }
            }
            6 -> {
                with(fragment) {
                    holdAccount()
                }
            }
            7 -> {
                with(fragment) {
                    EmailManager.sendFeedback(context)
                }
            }
            8 -> {
                with(fragment) {
                    holdAccount()
                }
            }
            else -> {
                // Reached for any action outside 0 through 8, such as 9 or -1. The log call may
                // get a null productType or reason id.
                with(fragment) {
                    LogTag.CancelPagePop.clickHoldAccount(
                        productType, cancelReason?.id
                    )?.let {
                        holdAccountClicked = true
                        it.log()
                    }
                    // When specialOffer is null, nothing is accepted, though the click may still
                    // have been logged.
                    specialOffer?.let {
                        downgradeCancelPlanViewModel.value.acceptSpecialOffer(it)
                    }
                }
            }
        }
    }
}
