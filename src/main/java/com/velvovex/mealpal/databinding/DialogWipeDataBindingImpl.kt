/*
 * Binds a WipeDataDialog to its layout. The text field is two-way bound to the dialog's inputText
 * StateFlow, and the dialog's checked StateFlow controls whether the message is visible. Both
 * flows are registered as observed fields under local ids 0 and 1. When either emits,
 * onFieldChange sets a dirty bit, and executeBindings re-reads only the parts that depend on it.
 * Typing goes the other way through the inverse listener into inputText. The confirm callback
 * compares that text with "delete" and either flags an error or confirms and dismisses.
 */
package com.velvovex.mealpal.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.R
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.user.wipe.WipeDataDialog
import kotlinx.coroutines.flow.MutableStateFlow

class DialogWipeDataBindingImpl private constructor(component: DataBindingComponent, view: View, os: Array<Any>) : DialogWipeDataBinding(component, view, os[4] as AppCompatTextView, os[2] as AppCompatTextView, os[1] as AppCompatEditText, os[3] as AppCompatTextView), OnClickListener.Listener {
    /**
     * Fired by the text watcher on every edit: it copies the field's current string into
     * inputText. That emission comes back through registration 0, which marks bit 1 and rebinds
     * the field's text.
     */
    var mZAndroidTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg_0 = TextViewBindingAdapter.getTextString(confirmInput)
            val wipeDataDialog = wipeDataDialog
            if (wipeDataDialog != null) {
                val inputText = wipeDataDialog.inputText
                if (inputText != null) {
                    inputText.value = callbackArg_0
                }
            }
        }
    }
    /**
     * Dirty bits: 1 means inputText emitted, 2 means checked emitted, 4 means the dialog was
     * replaced and 8 means a full rebind. The initial -1 lasts until init's invalidateAll sets 8.
     */
    var mDirtyFlags: Long = -1L
    val mboundView0: ConstraintLayout
    val mCallback2: OnClickListener
    val mCallback3: OnClickListener
    val mCallback1: OnClickListener

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0.toLong()
        }
    }

    constructor(component: DataBindingComponent, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds)!!)

    init {
        titleText.setTag(null)
        messageText.setTag(null)
        confirmInput.setTag(null)
        mboundView0 = os[0] as ConstraintLayout
        mboundView0.setTag(null)
        confirmButton.setTag(null)
        view.setTag(R.id.dataBinding, this as ViewDataBinding)
        mCallback2 = OnClickListener(this, 2)
        mCallback3 = OnClickListener(this, 3)
        mCallback1 = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Local id 0 is the inputText flow and id 1 the checked flow, matching the ids passed to
     * updateStateFlowRegistration. A true result makes the base class schedule a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeWipeDataDialogInputText(`object` as MutableStateFlow<String>?, fieldId)
            }
            1 -> {
                return onChangeWipeDataDialogChecked(`object` as MutableStateFlow<Boolean>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeWipeDataDialogInputText(inputText: MutableStateFlow<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1
            }
            return true
        }
        return false
    }

    private fun onChangeWipeDataDialogChecked(checked: MutableStateFlow<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2
            }
            return true
        }
        return false
    }

    /**
     * Sets bit 4, which satisfies both mask 13 and mask 14, so both flows are re-registered
     * against the new dialog and re-read. It also notifies observers of field id 9.
     */
    override fun setWipeDataDialog(wipeDataDialog: WipeDataDialog?) {
        this.wipeDataDialog = wipeDataDialog
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4
        }
        notifyPropertyChanged(9)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val wipeDataDialog = wipeDataDialog
        var visibility = 0
        var inputTextValue: String? = null
        // Mask 13 (bits 1, 4, 8) refreshes the input text, and mask 14 (bits 2, 4, 8) refreshes
        // visibility. For example, if only checked emits, flags are 2: 2 and 13 = 0 leaves the
        // text alone, while 2 and 14 = 2 updates visibility.
        if (dirtyFlags and 15.toLong() != 0.toLong()) {
            if (dirtyFlags and 13.toLong() != 0.toLong()) {
                val inputText = if (wipeDataDialog != null) wipeDataDialog.inputText else null
                // Re-pointing registration 0 at the current dialog's flow keeps inputText
                // emissions arriving at onFieldChange when the dialog changes.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, inputText)
                if (inputText != null) {
                    inputTextValue = inputText.value
                } else {
                    inputTextValue = null
                }
            }
            val checkedChanged = dirtyFlags and 14.toLong()
            if (checkedChanged != 0.toLong()) {
                val checked = if (wipeDataDialog != null) wipeDataDialog.checked else null
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, checked)
                // A missing dialog or flow unboxes to false. The message is then set to
                // View.INVISIBLE (4), which keeps its space, and it stays visible (0) only while
                // checked is true.
                val isChecked = ViewDataBinding.safeUnbox(if (checked != null) checked.value else null)
                if (checkedChanged != 0.toLong()) {
                    if (isChecked) {
                        dirtyFlags = dirtyFlags or 32
                    } else {
                        dirtyFlags = dirtyFlags or 16
                    }
                }
                if (!isChecked) {
                    visibility = 4
                }
            }
        }
        // Bit 8 is set only by invalidateAll, so the listeners and the text watcher are installed
        // on a full rebind and not on every flow emission.
        if (dirtyFlags and 8.toLong() != 0.toLong()) {
            titleText.setOnClickListener(mCallback3)
            TextViewBindingAdapter.setTextWatcher(confirmInput, null, null, null, mZAndroidTextAttrChanged)
            mboundView0.setOnClickListener(mCallback1)
            confirmButton.setOnClickListener(mCallback2)
        }
        if (dirtyFlags and 14.toLong() != 0.toLong()) {
            messageText.setVisibility(visibility)
        }
        if (dirtyFlags and 13.toLong() != 0.toLong()) {
            TextViewBindingAdapter.setText(confirmInput, inputTextValue)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = (8).toLong()
        }
        requestRebind()
    }

    /**
     * Position 1 is the root container, 3 the title text and 2 the confirm button.
     */
    override fun onClicked(position: Int) {
        val dialog: WipeDataDialog?
        val binding: DialogWipeDataBinding
        when (position) {
            1 -> {
                dialog = wipeDataDialog
                if (dialog != null) {
                    dialog.dismiss()
                }
                return
            }
            3 -> {
                dialog = wipeDataDialog
                if (dialog != null) {
                    dialog.dismiss()
                }
                return
            }
            2 -> {
                dialog = wipeDataDialog
                if (dialog != null) {
                    // The match is exact and case-sensitive, so "Delete" fails. A failure sets
                    // checked to true, which reveals the message through binding id 1, swaps in
                    // the error background and leaves the dialog open. A match sets confirmed
                    // before dismiss.
                    if (dialog.inputText.value != "delete") {
                        dialog.checked.value = true
                        binding = this
                        binding.confirmInput.setBackground(ContextCompat.getDrawable(dialog.requireContext(), R.drawable.shape_bg_textfield_rounded_error))
                        return
                    }
                    dialog.confirmed = true
                    dialog.dismiss()
                }
                return
            }
        }
    }

    /**
     * Id-only views in slots 5 to 7 of the 8-slot array built by mapBindings.
     */
    companion object {

        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.mainContainer, 5)
            sViewsWithIds.put(R.id.title, 6)
            sViewsWithIds.put(R.id.description, 7)
        }
    }
}
