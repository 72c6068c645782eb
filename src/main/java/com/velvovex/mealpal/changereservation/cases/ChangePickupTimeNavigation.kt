/*
 * Turns each outcome of the pickup-time change case into dialogs on the given FragmentActivity,
 * and returns the next case state or null. process is the entry point and matches on the result
 * type. Both approval branches go through showChangeConfirmationDialog, which suspends until the
 * user taps. The time-selection branch formats the picked range in the restaurant's timezone.
 * Pickup-status results go to ChangePickupStatusNavigation first and are then wrapped back into a
 * pickup-time state.
 */
package com.velvovex.mealpal.changereservation.cases

import android.text.SpannableString
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.R
import com.velvovex.mealpal.changereservation.dialogs.ChangeReservationTimeDialog
import com.velvovex.mealpal.changereservation.dialogs.TooLateToChangeDialog
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.manager.PlannerUtils
import com.velvovex.mealpal.utils.boldNames
import com.velvovex.mealpal.utils.boldPlaceholder

object ChangePickupTimeNavigation {

    /**
     * The dialog is created with cancelable = false, but a Close or None tap is still mapped
     * below, so a caller gets false for anything other than the top "Yes" button.
     */
    suspend fun showChangeConfirmationDialog(activity: FragmentActivity, message: SpannableString): Boolean{
        val tap = CommonDialogV2.show(
            activity,
            icon = ContextCompat.getDrawable(activity, R.drawable.ic_alert),
            title = activity.getString(R.string.Are_you_sure_you_want_to_change_your_pickup_time),
            footer = message,
            cancelable = false,
            topButton = CommonDialogV2.textButton(
                CommonDialogV2.ButtonType.Red,
                activity.getString(R.string.Yes_i_need_change_my_time)
            ),
            bottomButton = CommonDialogV2.textButton(
                CommonDialogV2.ButtonType.Red,
                activity.getString(R.string.Nevermind_leave_my_time_as_is)
            )
        )
        // This when is an expression with no else branch, so it has to cover every Tap value. Only
        // ButtonTop approves the change. Description, Close, None and the bottom "leave my time as
        // is" button all count as declining.
        val approveChange = when(tap) {
            CommonDialogV2.Tap.None -> false
            CommonDialogV2.Tap.Description -> false
            CommonDialogV2.Tap.ButtonTop -> true
            CommonDialogV2.Tap.ButtonBottom -> false
            CommonDialogV2.Tap.Close -> false
        }
        return approveChange
    }

    suspend fun process(activity: FragmentActivity, result: ChangePickupTimeCase.Result): ChangePickupTimeCase.State? {
        return when(result){

            is ChangePickupTimeCase.Result.TooLateToChange -> {
                // This dialog only informs the user; the branch returns null afterwards, so no
                // next state is produced.
                TooLateToChangeDialog.show(
                    activity = activity,
                    description = activity.getString(R.string.to_late_to_change_pickup_time)
                )
                null
            }

            is ChangePickupTimeCase.Result.NeedApproveChange -> {
                // Each name in result.recipients is bolded inside the workpals message. The owner
                // branch below bolds the single ownerName placeholder instead, and both branches
                // feed the same confirmation dialog.
                val message = boldNames(activity.getString(R.string.Request_change_pickup_time_workpals), result.recipients)
                val approveChange = showChangeConfirmationDialog(activity, message)
                if (approveChange) {
                    ChangePickupTimeCase.State.ChangeApproved(result.reservation)
                } else {
                    ChangePickupTimeCase.State.ChangeUnapproved()
                }
            }

            is ChangePickupTimeCase.Result.NeedApproveCancelPickup -> {
                val message = boldPlaceholder(activity.getString(R.string.Request_change_pickup_time_owner), result.ownerName)
                val approveChange = showChangeConfirmationDialog(activity, message)
                if (approveChange) {
                    ChangePickupTimeCase.State.ChangeApproved(result.reservation)
                } else {
                    ChangePickupTimeCase.State.ChangeUnapproved()
                }
            }

            is ChangePickupTimeCase.Result.NeedSelectTime -> {
                // If the picker returns null, the Elvis return makes the whole process call return
                // null with no state. Otherwise the pair's first and second values become the
                // start and end of the new slot.
                val newDateTime = ChangeReservationTimeDialog.pickReservationTime(activity, result.reservation) ?: return null
                val timezoneName = result.reservation.restaurant.timezoneName
                val n = ChangePickupTimeCase.Result.NeedSelectTime.formatTime(timezoneName, newDateTime.first.toLong())
                val nn = ChangePickupTimeCase.Result.NeedSelectTime.formatTime(timezoneName, newDateTime.second.toLong())
                // The label joins the two formatted times with a hyphen. For example, if
                // formatTime produced A for the start and B for the end, the stored label would be
                // "A-B".
                ChangePickupTimeCase.State.ReadyToSelect(result.reservation, "$n-$nn")
            }

            is ChangePickupTimeCase.Result.ChangeSuccess -> {
                // This when covers only the lunch and dinner values. Lunch shows the pickup-time
                // message and dinner shows the delivery-time message, both as the dialog footer.
                val title = when(result.reservation.product_offering) {
                    ProductType.lunch -> activity.getString(R.string.reservation_updated_pickup_time_msg)
                    ProductType.dinner -> activity.getString(R.string.reservation_updated_delivery_time_msg)
                }
                // The dialog has no buttons and can be dismissed by touching outside it. Its tap
                // result is ignored, so this branch always ends with null.
                CommonDialogV2.show(
                    activity,
                    ContextCompat.getDrawable(activity, R.drawable.ic_choose_pickup_method_icon),
                    activity.getString(R.string.reservation_updated_title),
                    subtitle = null,
                    caption = null,
                    contentDescription = null,
                    spannableMessage = null,
                    footer = title,
                    cancelable = true,
                    topButton = null,
                    bottomButton = null,
                    dismissOnTouchOutside = true
                )
                null
            }

            is ChangePickupTimeCase.Result.ChangeUnapproved -> {
                CommonDialogV2.show(
                    activity,
                    ContextCompat.getDrawable(activity, R.drawable.ic_choose_pickup_method_icon),
                    activity.getString(R.string.Thanks_for_keeping_your_pickup_time_same),
                    subtitle = null,
                    caption = null,
                    contentDescription = null,
                    spannableMessage = null,
                    footer = activity.getString(R.string.Your_pals_appreciate_you),
                    cancelable = true,
                    topButton = null,
                    bottomButton = null,
                    dismissOnTouchOutside = true
                )
                null
            }

            is ChangePickupTimeCase.Result.FromPickupStatus -> {
                // The status flow runs first and may change the reservation. It is then looked up
                // again by id through PlannerUtils so the returned state carries the latest copy,
                // falling back to the one in the result when it is not found.
                val newState = ChangePickupStatusNavigation.processResult(activity, result.result)
                val reservation = PlannerUtils.findReservation(result.reservation.id) ?: result.reservation
                // A null status state and an End state both collapse into ChangeStatusEnded. Any
                // other status state is wrapped so the pickup-time flow can continue from it.
                if (newState == null || newState is ChangePickupStatusCase.State.End) {
                    ChangePickupTimeCase.State.ChangeStatusEnded(reservation)
                } else {
                    ChangePickupTimeCase.State.StateFromStatus(reservation, newState)
                }
            }
        }
    }
}
