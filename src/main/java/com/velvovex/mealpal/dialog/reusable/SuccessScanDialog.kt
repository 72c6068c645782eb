/*
 * Shows a dialog fragment after a successful scan and suspends the calling coroutine until the
 * dialog closes. The companion show() creates the fragment, gives it the primary callback and a
 * dismiss hook that resumes the continuation, and shows it through the activity's fragment
 * manager. onCreate sets the theme, onCreateView inflates the container binding and sets the
 * single button's listener, and onDismiss triggers the hook. A hasResumed flag shared by the hook
 * and the failure path guarantees a single resume.
 */
package com.velvovex.mealpal.dialog.reusable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.mapbox.maps.plugin.compass.a_2
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.DialogSuccessScanContainerBinding
import com.velvovex.mealpal.gmg.ui.GMGDialog
import com.velvovex.mealpal.utils.makeDialogTransparent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SuccessScanDialog : DialogFragment() {

    var onPrimaryAction: (() -> Unit)? = null
    var onDismissAction: (() -> Unit)? = null

    companion object {
        const val DEFAULT_VALUE = 0

        suspend fun show(
            activity: FragmentActivity,
            onPrimaryAction: () -> Unit
        ) = suspendCoroutine<Unit> { continuation ->
            var hasResumed = false
            val dialog = SuccessScanDialog().apply {
                // Installed before showing so every dismissal path, including the immediate one in
                // onCreateView, ends the wait; the flag makes repeated calls harmless.
                onDismissAction = {
                    if (!hasResumed) {
                        hasResumed = true
                        continuation.resume(Unit)
                    }
                }
                this.onPrimaryAction = onPrimaryAction
            }

            // Resume right away if the dialog could not be shown
            runCatching { dialog.show(activity.supportFragmentManager, GMGDialog::class.simpleName) }
                .onFailure {
                    // show() throws when the transaction cannot be committed, for example after
                    // the activity has saved its state; without this the coroutine would never
                    // resume.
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
        // Set in onCreate because the dialog's theme has to be known before the Dialog itself is
        // created.
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog_Alert)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogSuccessScanContainerBinding.inflate(inflater)

        // A fragment re-created by the framework has null callbacks and no waiting coroutine, so
        // it dismisses itself instead of appearing.
        if (onDismissAction == null) {
            dismiss()
            return binding.root
        }

        requireDialog().makeDialogTransparent()
        // Turning off cancelling stops the back key and outside taps from closing the dialog.
        isCancelable = false

        binding.apply {
            executePendingBindings()
            // Limits observation by the binding to the view's lifecycle, which ends before the
            // fragment's.
            lifecycleOwner = viewLifecycleOwner
            gotItButton.setOnClickListener(a_2(this@SuccessScanDialog, 23))
        }

        return binding.root
    }

}
