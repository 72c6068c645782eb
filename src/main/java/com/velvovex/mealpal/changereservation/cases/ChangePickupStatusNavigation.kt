/*
 * Turns outcomes of the pickup-method change flow into dialogs and maps the user's answers to the
 * next flow state. processResult handles each Result variant by showing a confirmation, a method
 * picker or a too-late notice, or by showing nothing. A successful change goes to processStatus,
 * which picks a match dialog, an "updated" dialog or a match-approval dialog from the new
 * PickupStatus. Each dialog call suspends until it returns, so the returned state reflects the
 * user's choice. A null from processResult means there is no further state to run.
 */
package com.velvovex.mealpal.changereservation.cases

import android.text.SpannableString
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.R
import com.velvovex.mealpal.changereservation.dialogs.MatchDialog
import com.velvovex.mealpal.changereservation.dialogs.TooLateToChangeDialog
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.utils.boldNames
import com.velvovex.mealpal.utils.boldPlaceholder
import com.velvovex.mealpal.utils.boldPlaceholders
import com.velvovex.mealpal.workpals.models.PickupMethod
import com.velvovex.mealpal.workpals.models.PickupStatus
import com.velvovex.mealpal.workpals.ui.ChangePickupMethodDialog
import com.velvovex.mealpal.workpals.ui.ChangePickupMethodRequestDialog
import com.velvovex.mealpal.workpals.ui.ChangePickupMethodUpdatedDialog

object ChangePickupStatusNavigation {

    /**
     * Returns null for TooLateToChange and End, and when a drop confirmation is declined.
     * Otherwise it returns the state chosen by the user's answer.
     */
    suspend fun processResult(
        activity: FragmentActivity,
        result: ChangePickupStatusCase.Result,
    ): ChangePickupStatusCase.State? {
        return when (result) {
            is ChangePickupStatusCase.Result.ChangeSuccess -> processStatus(
                activity,
                result.data,
                result.status
            )
            is ChangePickupStatusCase.Result.RequestDropLookingForPickup -> {
                ChangePickupMethodRequestDialog.showRequestConfirmation(
                    activity,
                    PickupMethod.PickupForOthers,
                    (result.name ?: result.volunteerName)?.let {
                        activity.getString(R.string.will_pick_up_your_meal, it)
                    },
                    result.volunteerName?.let {
                        boldPlaceholder(activity.getString(R.string.Description_to_change_Looking_for_pickup),
                            it)
                    } ?: activity.getString(R.string.No_volunteers_yet)
                ).takeIf { it }?.let {
                    ChangePickupStatusCase.State.ChangeStateApproved(result.data)
                }
            }
            is ChangePickupStatusCase.Result.RequestDropPickupForOthers -> {
                ChangePickupMethodRequestDialog.showRequestConfirmation(
                    activity,
                    PickupMethod.LookingForPickUp,
                    result.names.takeIf { it.isNotEmpty() }?.let {
                        boldNames(activity.getString(R.string.You_are_picking_up_for), it)
                    } ?: activity.getString(R.string.No_requests_yet),
                    result.names.takeIf { it.isNotEmpty() }?.let {
                        boldNames(activity.getString(R.string.Description_to_change_Pickup_for_others),
                            it)
                    }
                ).takeIf { it }?.let {
                    ChangePickupStatusCase.State.ChangeStateApproved(result.data)
                }
            }
            is ChangePickupStatusCase.Result.RequestNewPickupMethod -> {
                val reservation = result.data.reservation
                // With skipChange set, the picker opens read-only.
                val isEditable = !result.data.skipChange
                // A null pick, as from a dismissed picker, ends with End(false). A pick equal to
                // the reservation's current method throws IllegalStateException instead of
                // producing a state.
                ChangePickupMethodDialog.show(reservation, activity, isEditable)?.let { newMethod ->
                    if (reservation.pickupMethod != newMethod) {
                        ChangePickupStatusCase.State.NewPickupMethod(result.data, newMethod)
                    } else {
                        throw IllegalStateException()
                    }
                } ?: ChangePickupStatusCase.State.End(false)
            }
            is ChangePickupStatusCase.Result.TooLateToChange -> {
                TooLateToChangeDialog.show(
                    activity,
                    activity.getString(R.string.Too_late_to_change_pickup_method)
                )
                // The notice is shown first and then null is returned, so the flow stops with no
                // state.
                null
            }
            is ChangePickupStatusCase.Result.End -> null
        }
    }

    /**
     * Unlike processResult, this always returns a state. End(true) follows a confirmation dialog
     * or a no-dialog outcome, and End(false) follows a skipped or declined step.
     */
    suspend fun processStatus(
        activity: FragmentActivity,
        data: ChangePickupStatusCase.StateData,
        status: PickupStatus,
    ): ChangePickupStatusCase.State {
        return when (status) {
            is PickupStatus.LookingForPickup -> {
                // When a name is present, it fills both placeholders of the owner description. For
                // example, a name of Sam bolds Sam twice. The branch then ends with End(true).
                status.name?.let { title ->
                    showMatchedDialog(
                        activity,
                        boldPlaceholders(activity.getString(R.string.Change_pickup_complete_owner_description),
                            listOf(title, title))
                    )
                    ChangePickupStatusCase.State.End(true)
                } ?: run {
                    // With skipChange set, no dialog is shown and the flow ends with End(false).
                    if (!data.skipChange) {
                        ChangePickupMethodUpdatedDialog.showUpdated(activity, status.method)
                        ChangePickupStatusCase.State.End(true)
                    } else {
                        ChangePickupStatusCase.State.End(false)
                    }
                }
            }
            is PickupStatus.PickupForOthers -> {
                // A non-empty names list means a match, so the match dialog is used in place of
                // the updated dialog.
                if (status.names.isNotEmpty()) {
                    showMatchedDialog(
                        activity,
                        boldNames(activity.getString(R.string.Change_pickup_complete_beneficiaries_description),
                            status.names)
                    )
                    ChangePickupStatusCase.State.End(true)
                } else {
                    if (!data.skipChange) {
                        ChangePickupMethodUpdatedDialog.showUpdated(activity, status.method)
                        ChangePickupStatusCase.State.End(true)
                    } else {
                        ChangePickupStatusCase.State.End(false)
                    }
                }
            }
            is PickupStatus.PickupForMyself, is PickupStatus.NoChanges -> {
                if (!data.skipChange) {
                    ChangePickupMethodUpdatedDialog.showUpdated(activity, status.method)
                }
                ChangePickupStatusCase.State.End(true)
            }
            is PickupStatus.MatchNeedApproved -> {
                // A null from MatchDialog gives End(false). Any other value is carried forward in
                // MatchApproved together with the current data.
                MatchDialog.show(activity, status.matches)
                    ?.let { ChangePickupStatusCase.State.MatchApproved(data, it) }
                    ?: ChangePickupStatusCase.State.End(false)
            }
        }
    }

    /**
     * Suspends until the cancelable dialog closes. It has a single Red "got it" button, and its
     * message is the pre-bolded text passed in.
     */
    suspend fun showMatchedDialog(activity: FragmentActivity, info: SpannableString) {
        CommonDialogV2.show(
            activity,
            icon = ContextCompat.getDrawable(activity, R.drawable.ic_matched_workpals_icon),
            title = activity.getString(R.string.You_have_been_matched),
            spannableMessage = info,
            cancelable = true,
            topButton = CommonDialogV2.textButton(
                CommonDialogV2.ButtonType.Red,
                activity.getString(R.string.got_it)
            )
        )
    }
}
