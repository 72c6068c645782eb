/*
 * Shows a sold-out notice as a dialog fragment with two buttons and suspends the calling coroutine
 * until the dialog closes. show() in the companion builds the fragment, stores the primary and
 * secondary callbacks plus a dismiss hook in its fields, and shows it on the activity's fragment
 * manager. onDismiss calls the hook, which resumes the caller; onCreateView wires each button to a
 * listener built from this dialog and an index. A flag shared by the hook and the failure branch
 * keeps the continuation from being resumed twice.
 */
package com.velvovex.mealpal.dialog.reusable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.DialogSoldOutBinding
import com.velvovex.mealpal.utils.makeDialogTransparent
import dialoglisteners.SoldOutDialogClickListener
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SoldOutDialog : DialogFragment() {

    /**
     * Held in ordinary fields, so they are lost when the fragment is re-created; onCreateView
     * checks the dismiss hook for exactly that case.
     */
    var onPrimaryAction: (() -> Unit)? = null
    var onSecondaryAction: (() -> Unit)? = null
    var onDismissAction: (() -> Unit)? = null

    companion object {
        const val DEFAULT_VALUE = 0

        suspend fun show(
            activity: FragmentActivity,
            onPrimaryAction: () -> Unit,
            onSecondaryAction: () -> Unit,
        ) = suspendCoroutine<Unit> { continuation ->
            var hasResumed = false
            val dialog = SoldOutDialog().apply {
                // The first call flips the flag and resumes; any later call sees true and returns,
                // since resuming twice would throw.
                onDismissAction = {
                    if (!hasResumed) {
                        hasResumed = true
                        continuation.resume(Unit)
                    }
                }
                this.onPrimaryAction = onPrimaryAction
                this.onSecondaryAction = onSecondaryAction
            }

            // Resume right away if the dialog could not be shown
            runCatching { dialog.show(activity.supportFragmentManager, ReusableDialog::class.simpleName) }
                .onFailure {
                    // If showing fails, for example because the fragment manager has saved its
                    // state, no dismissal will ever arrive, so the caller is resumed here.
                    if (!hasResumed) {
                        hasResumed = true
                        continuation.resume(Unit)
                    }
                }
        }
    }

    /** Every way the dialog closes resumes the caller suspended in show(). */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onDismissAction?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied here because it must be set before the Dialog is built.
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog_Alert)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogSoldOutBinding.inflate(inflater)

        // No hook means the instance was not created by show(), such as after re-creation; it is
        // closed at once rather than shown without callbacks.
        if (onDismissAction == null) {
            dismiss()
            return binding.root
        }

        requireDialog().makeDialogTransparent()
        // Back presses and outside touches can no longer close the dialog.
        isCancelable = false

        binding.apply {
            executePendingBindings()
            lifecycleOwner = viewLifecycleOwner
            // Index 0 goes to the first button and 1 to the second; the shared listener type
            // receives this dialog along with it.
            firstButton.setOnClickListener(SoldOutDialogClickListener(this@SoldOutDialog, 0))
            secondButton.setOnClickListener(SoldOutDialogClickListener(this@SoldOutDialog, 1))
        }

        return binding.root
    }

}
