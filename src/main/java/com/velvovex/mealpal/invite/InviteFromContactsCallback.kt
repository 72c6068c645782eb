/*
 * Handles one of two activity results for an InviteFromContactsDialog, chosen by kind. For the
 * invite activity, it marks the dialog's pendingPhone as sent and clears it. For a permission
 * request, it either continues through dialog.permissionGranted() or shows the dialog's
 * required-permission prompt. Both paths read and write state held on the dialog (pendingPhone,
 * requiredDialogJob) rather than on the callback.
 */
package com.velvovex.mealpal.invite

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.utils.launchSafety
import kotlinx.coroutines.launch

// Kind 0 handles the result of the invite activity, any other kind the permission request result
class InviteFromContactsCallback(
    private val dialog: InviteFromContactsDialog,
    private val kind: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val phone = dialog.pendingPhone
                // A null pendingPhone means no invite is waiting, so the result is ignored.
                if (phone != null) {
                    dialog.viewModel.setInviteStatus(
                        phone,
                        InviteFromContactsViewModel.Invite.Status.Sended
                    )
                    // Clearing the phone means a later result cannot mark the same contact as sent
                    // again.
                    dialog.pendingPhone = null
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val permissions = result as Map<String, Boolean>
                // An empty map counts as granted, and a single denial fails the check: {A=true,
                // B=false} gives false.
                val granted = permissions.isEmpty() || permissions.values.all { it }
                if (granted) {
                    // permissionGranted() runs in a coroutine on the view model's scope.
                    dialog.viewModel.viewModelScope.launch {
                        dialog.permissionGranted()
                    }
                } else {
                    // A null job compares as not true, so the first denial always launches. While
                    // a prompt job is still active, further denials add no second prompt.
                    if (dialog.requiredDialogJob?.isActive != true) {
                        dialog.requiredDialogJob = dialog.launchSafety { dialog.showRequiredDialog() }
                    }
                }
            }
        }
    }
}
