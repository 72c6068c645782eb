/*
 * Shows a two-button dialog fragment from a coroutine and keeps the caller suspended until the
 * dialog goes away. The companion show() builds an instance, stores the caller's callbacks in its
 * fields along with a dismiss hook that resumes the continuation, and hands it to the activity's
 * fragment manager. onCreate sets the theme, onCreateView inflates the binding and gives each
 * button a listener built from this dialog, and onDismiss runs the hook. A local hasResumed flag,
 * shared by the hook and the failure branch, lets the continuation be resumed at most once.
 */
package com.velvovex.mealpal.dialog.reusable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.DialogReusableBinding
import com.velvovex.mealpal.utils.makeDialogTransparent
import dialoglisteners.ReusableDialogClickListener
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ReusableDialog : DialogFragment() {

    /**
     * These callbacks sit in plain fields, not in fragment arguments, so an instance the framework
     * re-creates starts with all three null.
     */
    var onPrimaryAction: (() -> Unit)? = null
    var onSecondaryAction: (() -> Unit)? = null
    var onDismissAction: (() -> Unit)? = null

    companion object {
        const val DEFAULT_VALUE = 0

        suspend fun show(
            activity: FragmentActivity,
            onPrimaryAction: () -> Unit,
            onSecondaryAction: () -> Unit
        ) = suspendCoroutine<Unit> { continuation ->
            var hasResumed = false
            val dialog = ReusableDialog().apply {
                // A continuation may be resumed only once and a second resume throws, so after the
                // first dismissal sets the flag, any later onDismiss call does nothing.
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
                    // show() commits a fragment transaction, and that can throw, for example once
                    // the activity has saved its state; without this branch the caller would stay
                    // suspended.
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
        // The style has to be set before the Dialog object is created, which is why this runs in
        // onCreate and not in onCreateView.
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog_Alert)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogReusableBinding.inflate(inflater)

        // A null hook means the instance did not come through show(), for example one rebuilt
        // after re-creation; no coroutine waits on it, so it closes at once.
        if (onDismissAction == null) {
            dismiss()
            return binding.root
        }

        requireDialog().makeDialogTransparent()
        // Back presses and touches outside the dialog no longer dismiss it.
        isCancelable = false

        binding.apply {
            executePendingBindings()
            // Ties observation by the binding to the view's lifecycle rather than the fragment's,
            // which outlives the view.
            lifecycleOwner = viewLifecycleOwner
            // Both buttons share one listener type; the second argument, 0 here and 1 below, is
            // the only thing that tells them apart.
            gotItButton.setOnClickListener(ReusableDialogClickListener(this@ReusableDialog, 0))
            nevermindButton.setOnClickListener(ReusableDialogClickListener(this@ReusableDialog, 1))
        }

        return binding.root
    }

}
