/*
 * Binds a ForgotPasswordDialog to an email form with a back button, title, email input, progress
 * bar and submit text. Two flows are observed: email as local field 0 (dirty bit 0x1) and
 * loadingState as local field 1 (bit 0x2). setForgotPasswordDialog sets 0x4 and invalidateAll sets
 * 0x8. executeBindings writes the email under mask 0xd and the loading-dependent views under 0xe,
 * and enables submit only for a valid email while not loading. Typing flows back into the dialog's
 * email through emailInverseBindingListener, and that emission triggers the next pass.
 */
package com.velvovex.mealpal.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.R
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.onboarding.forgotpassword.ForgotPasswordDialog
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.applyVisibility
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DialogForgotPasswordBindingImpl private constructor(bindingComponent: DataBindingComponent,
                                                          root: View, bindings: Array<Any?>
) : DialogForgotPasswordBinding(bindingComponent, root, bindings[1] as AppCompatImageView,
        bindings[4] as AppCompatTextView, bindings[2] as AppCompatEditText,
        bindings[5] as ProgressBar, bindings[3] as AppCompatTextView),
        com.velvovex.mealpal.generated.callback.OnClickListener.Listener {

    public override fun executeBindings() {

        var dirtyFlags: Long

        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val forgotPasswordDialog = mForgotPasswordDialog

        var emailValue: String?
        val isLoading: Boolean
        val isNotLoading: Boolean
        val inputEnabled: Boolean
        var forgotPasswordDialogEmail: MutableStateFlow<String>?
        val submitText: String?

        if (dirtyFlags and 0xfL != 0L) {
            // The email is read here only when it, the dialog or everything changed; a
            // loading-only change (bit 0x2) skips it.
            if (dirtyFlags and 0xdL != 0L) {
                forgotPasswordDialogEmail = forgotPasswordDialog?.email
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, forgotPasswordDialogEmail)
                emailValue = forgotPasswordDialogEmail?.value
            } else {
                forgotPasswordDialogEmail = null
                emailValue = null
            }

            val loadingState: StateFlow<Boolean>? = forgotPasswordDialog?.loadingState
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, loadingState)
            // safeUnbox turns a missing dialog or flow into false, so no dialog means not loading.
            isLoading = ViewDataBinding.safeUnbox(loadingState?.value)

            // The submit label shows only while not loading and the dialog is set; during loading
            // it is cleared while the progress bar is shown.
            submitText = if (dirtyFlags and 0xeL != 0L && forgotPasswordDialog != null && !isLoading)
                forgotPasswordDialog.getString(R.string.submit)
            else null

            isNotLoading = !isLoading
            if (dirtyFlags and 0xfL != 0L) {
                // 0x20 records "not loading" and gates the email validation below.
                dirtyFlags = if (isNotLoading) {
                    dirtyFlags or 0x20L
                } else {
                    dirtyFlags or 0x10L
                }
            }
            inputEnabled = if (dirtyFlags and 0xeL != 0L) ViewDataBinding.safeUnbox(isNotLoading) else false
        } else {
            isLoading = false
            isNotLoading = false
            submitText = null
            emailValue = null
            forgotPasswordDialogEmail = null
            inputEnabled = false
        }

        // the email is only validated while nothing is loading
        var isEmailValid: Boolean
        // Fetches the email again because validation needs its current value whenever loading is
        // off. Example: loading turns false with only bit 0x2 dirty; the earlier block skipped the
        // email, so it is read here before isValidEmail.
        if (dirtyFlags and 0x20L != 0L) {
            if (forgotPasswordDialog != null) {
                forgotPasswordDialogEmail = forgotPasswordDialog.email
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, forgotPasswordDialogEmail)
            if (forgotPasswordDialogEmail != null) {
                emailValue = forgotPasswordDialogEmail.value
            }
            isEmailValid = if (forgotPasswordDialog != null) {
                IdentityManager.isValidEmail(emailValue!!)
            } else {
                false
            }
        } else {
            isEmailValid = false
        }
        val maskedFlags = dirtyFlags and 0xfL
        if (maskedFlags == 0L || !isNotLoading) {
            isEmailValid = false
        }

        // Listeners and the text watcher are attached once per full invalidate. The callbacks read
        // the dialog when fired, so a new dialog needs no reattachment.
        if (dirtyFlags and 0x8L != 0L) {
            this.backButton.setOnClickListener(this.backCallback)
            this.titleText.setOnClickListener(this.cancelCallback)
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInverseBindingListener)
            this.submitText.setOnClickListener(this.submitCallback)
        }
        // Example: when loading is true, the title and input are disabled, the progress bar is
        // shown and the submit label is cleared.
        if (dirtyFlags and 0xeL != 0L) {
            this.titleText.isEnabled = inputEnabled
            this.emailInput.isEnabled = inputEnabled
            this.progressBar.applyVisibility(isLoading, false)
            TextViewBindingAdapter.setText(this.submitText, submitText)
        }
        if (dirtyFlags and 0xdL != 0L) {
            TextViewBindingAdapter.setText(this.emailInput, emailValue)
        }
        // Submit is enabled only for a valid email while not loading. On a pass with no bit of 0xf
        // set, the button is left as it is.
        if (maskedFlags != 0L) {
            this.submitText.isEnabled = isEmailValid
        }

    }

    /**
     * Ids 1 (back button) and 3 (title) both dismiss, and 2 (submit) calls onResetClick. A tap
     * with no dialog set does nothing.
     */
    override fun onClicked(sourceId: Int){
        when (sourceId) {
            1 -> {
                val dialog = mForgotPasswordDialog
                dialog?.dismiss()
            }
            2 -> {
                val dialog = mForgotPasswordDialog
                dialog?.onResetClick()
            }
            3 -> {
                val dialog = mForgotPasswordDialog
                dialog?.dismiss()
            }
        }
    }
    /**
     * Writes the input's text into the dialog's email flow, which comes back through
     * onFieldChange(0) as a rebind. TextViewBindingAdapter.setText skips text equal to what the
     * input already shows, so the typed text is not rewritten.
     */
    val emailInverseBindingListener = object : InverseBindingListener {
        override fun onChange() {

            val emailInputText: String = TextViewBindingAdapter.getTextString(this@DialogForgotPasswordBindingImpl.emailInput)

            val dialog = mForgotPasswordDialog
            val forgotPasswordDialogEmail = dialog?.email

            forgotPasswordDialogEmail?.value = emailInputText
        }
    }

    // dirty flag
    var mDirtyFlags = -0x1L
    val backCallback: OnClickListener
    val cancelCallback: OnClickListener
    val submitCallback: OnClickListener
    /**
     * Maps 9 slots; slots 6 to 8 are id-only views from sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds))
    /**
     * Registers the binding on the root, creates the three callbacks and queues the first full
     * pass.
     */
    init {
        this.backButton.tag = null
        this.titleText.tag = null
        this.emailInput.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        this.progressBar.tag = null
        this.submitText.tag = null
        root.setTag(R.id.dataBinding, this)
        backCallback = OnClickListener(this, 1)
        cancelCallback = OnClickListener(this, 3)
        submitCallback = OnClickListener(this, 2)
        invalidateAll()
    }

    override fun setForgotPasswordDialog(forgotPasswordDialog: ForgotPasswordDialog?) {
        this.mForgotPasswordDialog = forgotPasswordDialog
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        // binding variable id of the dialog
        notifyPropertyChanged(9)
        requestRebind()
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x8 is included in every mask that executeBindings tests (0xf, 0xe, 0xd, 0x8), so on
            // its own it redraws everything.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Local field 0 is the email flow (bit 0x1) and field 1 is the loading flow (bit 0x2). Each
     * returns true so that a rebind follows, and any other field or id changes nothing.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as MutableStateFlow<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                `object` as StateFlow<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    return true
                }
                return false
            }
        }
        return false

    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.icon, 6)
            sViewsWithIds.put(R.id.title, 7)
            sViewsWithIds.put(R.id.description, 8)
        }
    }

}
