/*
 * Runs the work-address prompt flow for a prompt response by showing dialogs in sequence, then
 * logging the outcome and possibly turning on coworker social sharing. The main entry routes by
 * prompt type, and the UpdateWorkAddress path first asks a confirmation question. Both types can
 * end in the workspace details dialog. A successful details result or a confirmed address leads to
 * a fulfilled log, then a thanks dialog; anything else leads to a dismissed log. Every network or
 * logging call is wrapped in runCatching, so failures never stop the flow.
 */
package com.velvovex.mealpal.workpals.updateworkspace

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.log.AppLogManager
import com.velvovex.mealpal.log.api.PromptBody
import com.velvovex.mealpal.log.api.PromtsResponse
import com.velvovex.mealpal.repository.PreferencesRepository
import com.velvovex.mealpal.utils.boldPlaceholder
import com.velvovex.mealpal.view.PreferencesItem
import com.velvovex.mealpal.workpals.api.WorkpalApi
import com.velvovex.mealpal.workpals.api.WorkspaceModel
import com.velvovex.mealpal.workpals.api.instance
import com.velvovex.mealpal.workpals.changeworkspace.WorkspaceDetailsDialog
import java.util.Locale

object UpdateWorkspaceCase {

    /**
     * Must be called from a coroutine, because each dialog suspends until the user answers.
     */
    suspend fun execute(
        activity: ButterflyMainActivity,
        promtsResponse: PromtsResponse,
        userId: String
    ) {
        // Prompt types not listed under a branch below, including a null type, end the flow
        // without showing any dialog or sending any log.
        when (promtsResponse.type()) {
            PromtsResponse.Type.ReservationPendingCancelation,
            PromtsResponse.Type.CreditCard,
            PromtsResponse.Type.RateApp,
            PromtsResponse.Type.ProvidePhoneNumber,
            null -> Unit
            // A missing address has no current workspace to pre-fill, so null is passed.
            PromtsResponse.Type.ProvideWorkAddress -> {
                applyUpdate(
                    activity = activity,
                    promtsResponse = promtsResponse,
                    workspace = null
                )
            }
            PromtsResponse.Type.UpdateWorkAddress -> {
                // Yields true for "yes, still here", false for "no, let's update", and null when
                // the dialog closes without either button.
                val result = doYouStillWorkedHere(
                    activity = activity,
                    companyName = promtsResponse.metadata.company_name.orEmpty(),
                    companyAddress = promtsResponse.metadata.company_address,
                    showOtherAction = promtsResponse.metadata.dismissable
                )

                // A failed fetch becomes null, so the thanks dialog or details dialog simply gets
                // no workspace.
                val workspace = runCatching {
                    WorkpalApi.instance.getWorkspace(userId)
                }.getOrNull()

                val yes = result == true

                // Confirmed or closed prompts end here, unless the server marked the address
                // unknown. For example, a tap on "yes" with company_address_unknown true still
                // goes to the details dialog, with the fetched workspace pre-filled.
                if (result != false && promtsResponse.metadata.company_address_unknown != true) {
                    if (yes) {
                        submit()
                        // Offers the opt-in only while sharing is currently off.
                        val shouldEnable = !promtsResponse.metadata.coworker_social_sharing_enabled
                        if (WorkspaceThanksToUpdate.showThanksDialog(
                                activity = activity,
                                workspaceModel = workspace,
                                askForWorkpalsOptIn = shouldEnable
                            ) == true
                        ) {
                            enableWorkpals()
                        }
                    } else {
                        // A null result, meaning the dialog was closed, is logged as dismissed.
                        skip()
                    }
                } else {
                    // A workspace is passed only when the user said yes. A "no" answer opens the
                    // details dialog empty.
                    applyUpdate(
                        activity = activity,
                        promtsResponse = promtsResponse,
                        workspace = workspace.takeIf { yes }
                    )
                }
            }
        }
    }

    /**
     * Carries the prompt's dismissable and sharing flags into the details-dialog flow.
     */
    suspend fun applyUpdate(
        activity: FragmentActivity,
        promtsResponse: PromtsResponse,
        workspace: WorkspaceModel?
    ) {
        execute(
            activity = activity,
            showOtherAction = promtsResponse.metadata.dismissable,
            workpalsEnabled = promtsResponse.metadata.coworker_social_sharing_enabled,
            workspace = workspace
        )
    }

    /**
     * Uses the same dismissable flag for both outside-touch dismissal and cancel, so a
     * non-dismissable prompt can only end through a button.
     */
    suspend fun doYouStillWorkedHere(
        activity: ButterflyMainActivity,
        companyName: String,
        companyAddress: String?,
        showOtherAction: Boolean
    ) = CommonDialogV2.show(
        activity = activity,
        icon = ContextCompat.getDrawable(activity, R.drawable.ic_workpals_provide_workaddress_icon),
        title = activity.getString(R.string.Do_you_still_working_in).boldPlaceholder(companyName),
        subtitle = companyAddress?.takeIf(String::isNotBlank),
        dismissOnTouchOutside = showOtherAction,
        topButton = CommonDialogV2.textButton(
            type = CommonDialogV2.ButtonType.Red,
            text = activity.getString(R.string.Yes_i_still_work_here).uppercase(Locale.ROOT)
        ),
        bottomButton = CommonDialogV2.textButton(
            type = CommonDialogV2.ButtonType.TransparentBlack,
            text = activity.getString(R.string.No_lets_update).uppercase(Locale.ROOT)
        ),
        cancelable = showOtherAction
    ).let { result ->
        when (result) {
            CommonDialogV2.Tap.ButtonTop -> true
            CommonDialogV2.Tap.ButtonBottom -> false
            // Any close, including a description tap, maps to null rather than an answer.
            CommonDialogV2.Tap.Description,
            CommonDialogV2.Tap.Close,
            CommonDialogV2.Tap.None -> null
        }
    }

    /**
     * Any dialog result other than Success counts as a skip.
     */
    suspend fun execute(
        activity: FragmentActivity,
        showOtherAction: Boolean,
        workpalsEnabled: Boolean,
        workspace: WorkspaceModel?
    ) {
        WorkspaceDetailsDialog.show(
            activity = activity,
            currentWorkspace = workspace,
            cancelable = showOtherAction
        ).let { result ->
            when (result) {
                is WorkspaceDetailsDialog.Result.Success -> {
                    submit()
                    if (WorkspaceThanksToUpdate.showThanksDialog(
                            activity = activity,
                            workspaceModel = result.workspace,
                            askForWorkpalsOptIn = workpalsEnabled.not() && result.workspace != null
                        ) == true
                    ) {
                        enableWorkpals()
                    }
                }
                else -> {
                    skip()
                }
            }
        }
    }

    /**
     * Always logs the UpdateWorkAddress type, even when the flow started from ProvideWorkAddress.
     */
    suspend fun submit() {
        runCatching {
            AppLogManager.instance.sendLog(
                PromptBody.body(
                    state = AppLogManager.State.FulFilled,
                    type = PromtsResponse.Type.UpdateWorkAddress
                )
            )
        }
    }

    /**
     * Logs the same prompt type as submit, with the Dismissed state, and ignores any failure.
     */
    suspend fun skip() {
        runCatching {
            AppLogManager.instance.sendLog(
                PromptBody.body(
                    state = AppLogManager.State.Dismissed,
                    type = PromtsResponse.Type.UpdateWorkAddress
                )
            )
        }
    }

    /**
     * Called only after the thanks dialog returns true; a failed preference update is silently
     * dropped.
     */
    suspend fun enableWorkpals() {
        runCatching {
            PreferencesRepository.updatePreference(
                name = PreferencesItem.PreferenceName.COWORKER_SOCIAL_SHARING,
                isEnabled = true
            )
        }
    }
}
