/*
 * Binds an invite dialog layout to an InviteWorkpalsDialog held in the dialog variable: a search
 * field, a send text view that gives way to a progress bar while inviting, and a close icon.
 * Changes reach the views through bits in mDirtyFlags. setDialog, invalidateAll and the two
 * observed StateFlows each set their own bit, and executeBindings takes and clears those bits
 * under the lock. It then refreshes only the views whose mask overlaps them. Typing travels the
 * other way: inputInverseListener writes the field's text into searchQuery, whose change then
 * marks the query bit. Clicks come back through onClicked, keyed by the id given to each
 * OnClickListener.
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
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.BR
import com.velvovex.mealpal.R
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.utils.applyVisibility
import com.velvovex.mealpal.workpals.ui.InviteWorkpalsDialog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// The views are mapped first so that the bound ones can be handed to the superclass constructor.
class DialogIniviteWorkpalsBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : DialogIniviteWorkpalsBinding(
    component, view,
    bindings[3] as AppCompatTextView,
    bindings[4] as ProgressBar,
    bindings[9] as RecyclerView,
    bindings[2] as AppCompatEditText
), OnClickListener.Listener {

    /**
     * Ten binding slots are used: 0 to 4 come from tagged views and 5 to 9 come from
     * sViewsWithIds, so slot 9 is the RecyclerView handed to the superclass.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, mapBindings(component, view, 10, null, sViewsWithIds))

    /**
     * This is the return half of the two-way text binding. It reads the field's current text and
     * stores it in searchQuery, and with no dialog set the text is not stored. It is attached in
     * executeBindings only on a full rebind.
     */
    val inputInverseListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val tmp = TextViewBindingAdapter.getTextString(editText)
            val viewModel = dialog
            if (viewModel != null) {
                val roleOut = viewModel.searchQuery
                if (roleOut != null) {
                    roleOut.value = tmp
                }
            }
        }
    }

    /**
     * The dirty bits are 0x1 for a loading flow change, 0x2 for a search query change, 0x4 for a
     * new dialog and 0x8 for a full rebind. Starting at -1 marks every bit until invalidateAll in
     * the init block replaces it with 0x8.
     */
    var mDirtyFlags: Long = -1
    val closeImage: AppCompatImageView
    val dismissListener: OnClickListener
    val inviteListener: OnClickListener
    init {
        this.appCompatTextView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.closeImage = bindings[1] as AppCompatImageView
        this.closeImage.setTag(null)
        this.progressBar.setTag(null)
        this.editText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // Source ids 1 and 2 are what onClicked switches on to tell the close icon from the invite
        // text view.
        dismissListener = OnClickListener(this, 1)
        inviteListener = OnClickListener(this, 2)
        // Queues the first full rebind, which installs the click listeners and the text watcher.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * This assigns 0x8 rather than or-ing it in, which is enough because 0x8 lies inside every
     * mask executeBindings tests.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot used in updateStateFlowRegistration: 0 for the loading flow and 1
     * for the search query. Only a BR._all change marks a bit and returns true, and any other
     * field id or slot returns false.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeDialogLoading(observable as StateFlow<Boolean>?, fieldId)
            1 -> return onChangeDialogSearchQuery(observable as MutableStateFlow<String>?, fieldId)
        }
        return false
    }
    private fun onChangeDialogLoading(Dialog_loading: StateFlow<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeDialogSearchQuery(Dialog_searchQuery: MutableStateFlow<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x4 is in both the 0xd and 0xe masks, so both flows are read again from the new dialog
     * and registered in their slots. A null dialog registers null and binds null text and a false
     * loading value.
     */
    override fun setDialog(variable: InviteWorkpalsDialog?) {
        this.dialog = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(9)
        requestRebind()
    }

    /**
     * The dirty bits are copied and reset under the lock, so a change that arrives during the view
     * updates sets a fresh bit for another pass. Example: after setDialog the snapshot is 0x4, so
     * both value blocks run but the 0x8 listener block is skipped.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val dialog = this.dialog
        var sendText: String? = null
        var androidxDatabindingViewDataBindingBooleanRDialogLoadingGetValue = false
        var searchQueryValue: String? = null
        if ((dirtyFlags and 0xfL) != 0L) {
            if ((dirtyFlags and 0xdL) != 0L) {
                val dialogLoading: StateFlow<Boolean>? = dialog?.isInvitingFlow
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, dialogLoading)
                val dialogLoadingGetValue: Boolean? = dialogLoading?.value
                // safeUnbox turns a missing value, as with no dialog, into false before it drives
                // the progress bar.
                androidxDatabindingViewDataBindingBooleanRDialogLoadingGetValue = ViewDataBinding.safeUnbox(dialogLoadingGetValue)
                // The button only reads "send" while no invite is in progress
                sendText = if (dialog != null && dialogLoadingGetValue != true) dialog.getString(R.string.send) else null
            }
            if ((dirtyFlags and 0xeL) != 0L) {
                val dialogSearchQuery: MutableStateFlow<String>? = dialog?.searchQuery
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, dialogSearchQuery)
                searchQueryValue = dialogSearchQuery?.value
            }
        }
        // Listeners are set only when 0x8 is present, which happens on the first pass and after
        // invalidateAll.
        if ((dirtyFlags and 0x8L) != 0L) {
            appCompatTextView.setOnClickListener(inviteListener)
            closeImage.setOnClickListener(dismissListener)
            TextViewBindingAdapter.setTextWatcher(editText, null, null, null, inputInverseListener)
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            TextViewBindingAdapter.setText(appCompatTextView, sendText)
            progressBar.applyVisibility(androidxDatabindingViewDataBindingBooleanRDialogLoadingGetValue, false)
        }
        if ((dirtyFlags and 0xeL) != 0L) {
            TextViewBindingAdapter.setText(editText, searchQueryValue)
        }
    }

    /**
     * Id 1 comes from the close icon and dismisses the dialog, and id 2 comes from the text view
     * and invites. With no dialog set, clicks do nothing.
     */
    override fun onClicked(sourceId: Int) {
        when (sourceId) {
            1 -> dialog?.dismiss()
            2 -> dialog?.invite()
        }
    }
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.title, 5)
            put(R.id.delimiter1, 6)
            put(R.id.toText, 7)
            put(R.id.delimiter2, 8)
            put(R.id.recycler, 9)
        }
    }
}
