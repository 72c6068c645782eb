/*
 * Shows a one-button dialog fragment and suspends the calling coroutine until it is dismissed. The
 * companion show() creates the fragment, fills its primary callback and a dismiss hook, then shows
 * it through the activity's fragment manager. onDismiss runs the hook, which resumes the suspended
 * caller. The hasResumed flag is shared by the hook and the failure path, so the continuation
 * resumes once even if both fire.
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
import com.velvovex.mealpal.databinding.DialogSingleUseBinding
import com.velvovex.mealpal.utils.makeDialogTransparent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SingleUseDialog : DialogFragment() {

    var onPrimaryAction: (() -> Unit)? = null
    var onDismissAction: (() -> Unit)? = null

    companion object {
        const val DEFAULT_VALUE = 0

        suspend fun show(
            activity: FragmentActivity,
            onPrimaryAction: () -> Unit,
        ) = suspendCoroutine<Unit> { continuation ->
            var hasResumed = false
            val dialog = SingleUseDialog().apply {
                // Set before show() so that any dismissal, including one forced in onCreateView,
                // can reach the waiting continuation.
                onDismissAction = {
                    if (!hasResumed) {
                        hasResumed = true
                        continuation.resume(Unit)
                    }
                }
                this.onPrimaryAction = onPrimaryAction
            }

            // Resume right away if the dialog could not be shown
            runCatching { dialog.show(activity.supportFragmentManager, ReusableDialog::class.simpleName) }
                .onFailure {
                    // Reached when show() throws, for example when the fragment manager has
                    // already saved its state; the caller is released right away instead of
                    // waiting for a dismissal that cannot come.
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
        // Must precede creation of the Dialog, which happens after onCreate, so the theme takes
        // effect.
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog_Alert)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogSingleUseBinding.inflate(inflater)

        // The framework can re-create this fragment with its no-arg constructor, leaving the hook
        // null; such a copy has nobody to resume and is dismissed immediately.
        if (onDismissAction == null) {
            dismiss()
            return binding.root
        }

        requireDialog().makeDialogTransparent()
        // With cancelling off, the back key and outside taps do not close the dialog.
        isCancelable = false

        binding.apply {
            executePendingBindings()
            // Observation by the binding then stops when the view is destroyed, not when the
            // fragment is.
            lifecycleOwner = viewLifecycleOwner
            gotItButton.setOnClickListener(a_2(this@SingleUseDialog, 22))
        }

        return binding.root
    }

}
