/*
 * Picks one prompt from a list and opens the screen or dialog that matches it on the given
 * activity. When both a pending-cancellation prompt and a credit-card prompt are present, the
 * pending cancellation is chosen. Otherwise the first valid prompt is chosen. Its type then picks
 * the action: phone verification, an app rating request, a workspace update that needs a user id,
 * or BorrowedCreditsProblemDialog with a mode taken from reservations or metadata flags. Any other
 * type does nothing.
 */
package com.velvovex.mealpal.prompts

import androidx.activity.result.ActivityResultLauncher
import com.mapbox.maps.plugin.annotation.generated.a_2
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.activity.VerifyPhoneNumberActivity
import com.velvovex.mealpal.fragment.BorrowedCreditsProblemDialog
import com.velvovex.mealpal.log.api.PromtsResponse
import com.velvovex.mealpal.workpals.updateworkspace.UpdateWorkspaceCase

object PromptsNavigation {

    suspend fun updateWorkspacePrompts(
        prompts: List<PromtsResponse>,
        activity: ButterflyMainActivity,
        showVerifyPhoneNumberRegistry: ActivityResultLauncher<VerifyPhoneNumberActivity.Params>?
    ) {

        // A pending cancellation is shown first when a credit card prompt is also present
        val prompt =
            if (prompts.any { it.type() == PromtsResponse.Type.ReservationPendingCancelation } &&
                prompts.any { it.type() == PromtsResponse.Type.CreditCard }
            ) {
                // With [CreditCard, ReservationPendingCancelation], the second entry wins. With
                // only one of those two types present, the else branch takes the first entry whose
                // isValid() is true.
                prompts.firstOrNull { it.type() == PromtsResponse.Type.ReservationPendingCancelation }
            } else prompts.firstOrNull { it.isValid() }

        // An empty list, or a list with no valid entry, shows nothing.
        if (prompt == null) return

        when (prompt.type()) {
            PromtsResponse.Type.ProvidePhoneNumber -> {
                // A null launcher skips this prompt silently. The metadata's dismissable flag
                // decides whether the user may close the screen.
                showVerifyPhoneNumberRegistry?.launch(
                    VerifyPhoneNumberActivity.Params(
                        VerifyPhoneNumberActivity.Mode.SIGNUP,
                        prompt.metadata.dismissable
                    )
                )
            }

            PromtsResponse.Type.RateApp -> {
                MPApp
                    .getOrBuildAppComponent()
                    .getAppRatingManager()
                    .requestAppRating(activity)
            }

            PromtsResponse.Type.ProvideWorkAddress, PromtsResponse.Type.UpdateWorkAddress -> {
                // Without a user id, no workspace update starts.
                a_2.i()?.id?.let {
                    UpdateWorkspaceCase.execute(
                        activity,
                        prompt,
                        it
                    )
                }
            }

            PromtsResponse.Type.ReservationPendingCancelation -> {
                // Any current reservation makes this a cancellation warning. With none, it shows
                // the processing-problem mode.
                val mode =
                    if (MPApp.instance.identityManager.reservations.value.isNotEmpty())
                        BorrowedCreditsProblemDialog.Mode.CANCELLATION_WARNING
                    else
                        BorrowedCreditsProblemDialog.Mode.PROBLEM_PROCESSING
                BorrowedCreditsProblemDialog.show(mode, activity.supportFragmentManager, null)

            }

            PromtsResponse.Type.CreditCard -> {
                val mode =
                    if (prompt.metadata.has_canceled_reservations_due_to_failed_payment == true) {
                        BorrowedCreditsProblemDialog.Mode.CANCELLED
                    } else if (prompt.metadata.has_reservations_pending_cancelation == true) {
                        BorrowedCreditsProblemDialog.Mode.CANCELLATION_WARNING
                    } else {
                        BorrowedCreditsProblemDialog.Mode.PROBLEM_PROCESSING
                    }
                val prompMessage = prompt.metadata.message
                BorrowedCreditsProblemDialog.show(
                    mode = mode,
                    manager = activity.supportFragmentManager,
                    title = if (prompMessage.isNullOrBlank()) {
                        null
                    } else {
                        prompMessage
                    }
                )
            }

            else -> {}
        }
    }
}
