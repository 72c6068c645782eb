/*
 * Turns each outcome of CancelReservationCase into dialogs and picks the case's next state.
 * handleResult is the entry point. Error, too-late and success outcomes only show a dialog and
 * return null. Approval outcomes suspend on a yes/no dialog. A confirmed prompt returns Initial,
 * which runs the case again with an approval flag set on a copied state, or CancellationApproved,
 * which moves on; a declined prompt returns null. The two dialog helpers serve several branches
 * and return true only for the top button.
 */
package com.velvovex.mealpal.changereservation.cases

import android.text.SpannableString
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.changereservation.dialogs.LateCancellationDialog
import com.velvovex.mealpal.changereservation.dialogs.TooLateToChangeDialog
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.dialog.Dialogs
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.dialog.MealPalDialog
import com.velvovex.mealpal.utils.boldNames
import com.velvovex.mealpal.utils.boldPlaceholder

object CancelReservationNavigation {

    /**
     * A null return means there is no further state for the caller to run. A non-null state
     * carries the result's state, copied with its flags changed where needed.
     */
    suspend fun handleResult(
        activity: FragmentActivity,
        result: CancelReservationCase.Result,
    ): CancelReservationCase.State? =
        when (result) {
            is CancelReservationCase.Result.Error -> {
                val errorHandler = MPApp.instance.errorHandler
                val message: String? = activity.getString(R.string.could_not_be_cancelled_at_this_time)
                // No-op listener, so dismissing the error dialog changes nothing beyond closing
                // it.
                val onDismiss = MealPalDialog.OnButtonClickListener { _, _ -> }
                // A fixed message is shown directly; otherwise the error handler decides what to show
                if (message != null) {
                    Dialogs.showGeneralError(activity, onDismiss, message)
                        .show(activity.supportFragmentManager, "MealPalDialog")
                } else {
                    errorHandler.showError(activity, result.throwable, onDismiss)
                }
                null
            }
            is CancelReservationCase.Result.TooLateToCancel -> {
                // When cancelUntil is null no time is formatted, and the message falls back to
                // "-".
                val timeStr = result.cancelUntil?.let { Localization.getDefaultTimeFormat().format(it) }
                TooLateToChangeDialog.show(activity, activity.getString(R.string.reservation_can_be_canceled, timeStr ?: "-"))
                null
            }
            is CancelReservationCase.Result.IsLateCancel -> {
                // If the user accepts the late cancel, the case restarts from Initial with
                // lateCancelApproved set, so the next pass can take the approved path in the
                // ApproveCancellation branch.
                if (LateCancellationDialog.confirmLateCancel(activity, result.reservation.totalQuantity, result.strategy)) {
                    CancelReservationCase.State.Initial(result.state.copy(lateCancelApproved = true))
                } else null
            }
            is CancelReservationCase.Result.ApproveCancelWithOwner -> {
                // The owner name is put into the description through boldPlaceholder before the
                // standard cancellation dialog shows it.
                val message = boldPlaceholder(activity.getString(R.string.Cancel_reservation_looking_for_pickup_description), result.ownerName)
                if (showCancellationScreen(activity, message)) {
                    CancelReservationCase.State.CancellationApproved(result.state)
                } else null
            }
            is CancelReservationCase.Result.ApproveCancellation -> {
                // The user already confirmed at the late-cancel or reorder prompt, so the
                // cancellation is approved without asking again. The late flag is cleared on the
                // way out. A reorder confirmed at the late-cancel prompt runs Initial again first.
                if (result.state.lateCancelApproved || result.state.cancellationApproved) {
                    // Example: lateCancelApproved=true, cancellationApproved=false, reorder=true
                    // gives Initial with both flags true. A later ApproveCancellation with
                    // cancellationApproved=true then skips this and yields CancellationApproved
                    // with lateCancelApproved reset to false.
                    if (result.reorder && !result.state.cancellationApproved) CancelReservationCase.State.Initial(result.state.copy(cancellationApproved = true))
                    else CancelReservationCase.State.CancellationApproved(result.state.copy(lateCancelApproved = false))
                } else {
                    // A reorder asks with the reorder wording. A plain cancel uses the generic
                    // dialog with no extra message.
                    val confirmed = if (result.reorder) {
                        showReorderConfirmation(activity)
                    } else {
                        showCancellationScreen(activity, null)
                    }
                    // A confirmed reorder runs Initial again, approved, so a workpals or owner
                    // warning still comes before the cancellation.
                    if (!confirmed) null
                    else if (result.reorder) CancelReservationCase.State.Initial(result.state.copy(cancellationApproved = true))
                    else CancelReservationCase.State.CancellationApproved(result.state.copy(lateCancelApproved = false))
                }
            }
            is CancelReservationCase.Result.ApproveCancelWithWorkpals -> {
                // Unlike the owner branch, this uses boldNames with the whole list of workpal
                // names.
                val message = boldNames(activity.getString(R.string.Cancel_reservation_owner_description), result.workpalNames)
                if (showCancellationScreen(activity, message)) {
                    CancelReservationCase.State.CancellationApproved(result.state)
                } else null
            }
            is CancelReservationCase.Result.CancelSucceed -> {
                // Awaits the confirmation dialog but ignores which tap closed it; the flow ends
                // with null either way.
                CommonDialogV2.show(
                    activity,
                    icon = ContextCompat.getDrawable(activity, R.drawable.ic_choose_pickup_method_icon),
                    title = activity.resources.getQuantityString(R.plurals.cancel_confirmation, result.totalQuantity),
                    animated = true,
                )
                null
            }
        }

    /**
     * The result is true only when the tap is ButtonTop, the "Yes, cancel" button. Any other Tap
     * value counts as a refusal.
     */
    suspend fun showReorderConfirmation(activity: FragmentActivity): Boolean =
        CommonDialogV2.show(
            activity,
            icon = ContextCompat.getDrawable(activity, R.drawable.ic_peas),
            title = activity.getString(R.string.peas_confirm),
            subtitle = activity.getString(R.string.you_already_have_a_reservation),
            topButton = CommonDialogV2.textButton(CommonDialogV2.ButtonType.Red, activity.getString(R.string.Yes_cancel_meal)),
            bottomButton = CommonDialogV2.textButton(CommonDialogV2.ButtonType.Red, activity.getString(R.string.No_dont_cancel_meal)),
        ) == CommonDialogV2.Tap.ButtonTop

    /**
     * The message is optional: the ApproveCancellation branch passes null, while the owner and
     * workpals branches pass bolded text. The same top-button-only rule decides the result.
     */
    suspend fun showCancellationScreen(activity: FragmentActivity, message: SpannableString?): Boolean =
        CommonDialogV2.show(
            activity,
            icon = ContextCompat.getDrawable(activity, R.drawable.ic_alert),
            title = activity.getString(R.string.Are_you_sure_you_want_to_cancel_your_meal),
            spannableMessage = message,
            topButton = CommonDialogV2.textButton(CommonDialogV2.ButtonType.Red, activity.getString(R.string.Yes_cancel_meal)),
            bottomButton = CommonDialogV2.textButton(CommonDialogV2.ButtonType.Red, activity.getString(R.string.No_dont_cancel_meal)),
        ) == CommonDialogV2.Tap.ButtonTop

}
