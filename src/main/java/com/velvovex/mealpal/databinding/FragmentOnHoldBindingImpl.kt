/*
 * Binds an on-hold screen to an OnHoldViewModel. The model's buttonEnabled field, a model swap and
 * a full invalidation own bits 0x1, 0x2 and 0x4 of mDirtyFlags, and executeBindings snapshots and
 * clears them to choose which views to update. buttonEnabled swaps loadingBar visibility and
 * toggles messageView's enabled state. The early-reactivation check drives contactButton, and a
 * click on messageView calls reactivateNow through onClicked.
 */
package com.velvovex.mealpal.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import com.velvovex.mealpal.BR
import com.velvovex.mealpal.R
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.onboarding.onhold.OnHoldViewModel
import com.velvovex.mealpal.utils.setViewEnabled
import com.velvovex.mealpal.utils.setVisible

class FragmentOnHoldBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : FragmentOnHoldBinding(
    component,
    view,
    bindings[1] as ProgressBar?,
    bindings[6] as TextView?,
    bindings[2] as TextView?,
    bindings[5] as TextView?,
    bindings[3] as TextView?
), OnClickListener.Listener {

    /**
     * Locates 7 view slots; the three ids in sViewsWithIds fill slots 4 to 6.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 7, null, sViewsWithIds)
    )

    var mDirtyFlags = -1L
    val actionClickListener: OnClickListener

    init {
        val actionClose = bindings[4] as ImageView?
        (bindings[0] as LinearLayout).tag = null
        loadingBar.tag = null
        messageView.tag = null
        contactButton.tag = null
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view.
        view.setTag(R.id.dataBinding, this)
        actionClickListener = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Bit 0x2 lies in both 0x7 and 0x6, so the field is re-registered and the early-reactivation
     * check runs again.
     */
    override fun setViewModel(viewModel: OnHoldViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Overwrites the flags with 0x4, the bit that attaches the click listener and also satisfies
     * every other mask.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Slot 0 is the buttonEnabled registration; it sets 0x1 only for BR._all changes.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> ShadowField(`object` as ObservableField<*>?, fieldId)
            else -> false
        }
    }

    private fun ShadowField(`object`: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    /**
     * A change of buttonEnabled alone (0x1) refreshes loadingBar and messageView but skips the
     * contactButton write, so the false default for isFooterVisible never reaches that view.
     */
    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel: OnHoldViewModel? = this.viewModel
        val bindingDirty = dirtyFlags and 0x7L
        val actionEnabled: Boolean
        val isFooterVisible: Boolean
        if (bindingDirty != 0L) {
            val shadowField: ObservableField<Boolean>? = viewModel?.buttonEnabled
            updateRegistration(0, shadowField)
            // A null model or null value unboxes to false, which shows loadingBar and disables
            // messageView.
            actionEnabled = ViewDataBinding.safeUnbox(shadowField?.get())
            isFooterVisible = if (dirtyFlags and 0x6L != 0L && viewModel != null) viewModel.isEarlyReactivationAllowed() else false
        } else {
            isFooterVisible = false
            actionEnabled = false
        }
        if (bindingDirty != 0L) {
            // INVISIBLE keeps the bar's space in the layout while the action is enabled.
            loadingBar.visibility = if (actionEnabled) View.INVISIBLE else View.VISIBLE
            setViewEnabled(messageView, actionEnabled)
        }
        if (dirtyFlags and 0x4L != 0L) {
            messageView.setOnClickListener(actionClickListener)
        }
        if (dirtyFlags and 0x6L != 0L) {
            contactButton.setVisible(isFooterVisible, false)
        }
    }

    /**
     * Ignores sourceId because the one listener was built with id 1; with no model the click does
     * nothing.
     */
    override fun onClicked(sourceId: Int) {
        val viewModel: OnHoldViewModel? = this.viewModel
        viewModel?.reactivateNow()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.action_close, 4)
            sViewsWithIds.put(R.id.tv_title, 5)
            sViewsWithIds.put(R.id.tv_message, 6)
        }
    }
}
