/*
 * Binds a WorkpalPickupDialog to its layout. It sets the three texts from the dialog's enabled
 * flag and timestamp, and it routes two click callbacks to dismiss. setWorkpalPickupDialog and
 * invalidateAll record dirty bits and request a rebind. executeBindings clears the bits,
 * recomputes every text when either bit is set, and attaches listeners only for the invalidateAll
 * bit. String lookups go through the dialog for the button texts and through the message view's
 * resources for the title.
 */
package com.velvovex.mealpal.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.R
import com.velvovex.mealpal.fragment.delivery.WorkpalPickupDialog
import com.velvovex.mealpal.generated.callback.OnClickListener

class DialogWorkpalMealsBindingImpl private constructor(
    component: DataBindingComponent,
    view: View,
    os: Array<Any>
) : DialogWorkpalMealsBinding(
    component,
    view,
    os[1] as AppCompatImageView,
    os[5] as AppCompatTextView,
    os[2] as AppCompatTextView,
    os[3] as AppCompatTextView,
    os[4] as AppCompatTextView
), OnClickListener.Listener {
    /**
     * Dirty bits: 1 means the dialog reference changed and 2 means a full rebind. The initial -1
     * marks all dirty until init's invalidateAll sets 2.
     */
    var mDirtyFlags: Long = -1L
    val mCallback1: OnClickListener
    val mCallback2: OnClickListener

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0.toLong()
        }
    }

    /**
     * Maps the layout into an 8-slot array: slots 0 to 5 are the root and the bound views, and
     * slots 6 and 7 hold the id-only views from sViewsWithIds.
     */
    constructor(component: DataBindingComponent, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds)!!)

    /**
     * The root container is only tagged and cast here; it has no field because it gets no listener
     * or text.
     */
    init {
        closeIcon.setTag(null)
        titleText.setTag(null)
        messageText.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        primaryButton.setTag(null)
        secondaryButton.setTag(null)
        view.setTag(R.id.dataBinding, this as ViewDataBinding)
        mCallback1 = OnClickListener(this, 1)
        mCallback2 = OnClickListener(this, 2)
        invalidateAll()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Sets bit 1, which mask 3 picks up so all three texts are recomputed, then notifies observers
     * of field id 11.
     */
    override fun setWorkpalPickupDialog(workpalPickupDialog: WorkpalPickupDialog?) {
        this.workpalPickupDialog = workpalPickupDialog
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(11)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val workpalPickupDialog = this.workpalPickupDialog
        var title: String? = null
        var primaryButtonText: String? = null
        var mealsCountText: String? = null
        val dialogChanged = dirtyFlags and 3.toLong()
        // With no dialog set, enabled stays false. messageText then still receives the
        // without-recipients title, while the two button texts stay null.
        if (dialogChanged != 0.toLong()) {
            var enabled = false
            if (workpalPickupDialog != null) {
                if (workpalPickupDialog.enabled) {
                    primaryButtonText = workpalPickupDialog.getString(R.string.includes_your_meal)
                } else {
                    primaryButtonText = workpalPickupDialog.getString(R.string.jsut_for_yourself)
                }
                // The timestamp is turned into a string and formatted into the Meals_count
                // resource; for example, a timestamp of 3 is passed as "3".
                mealsCountText = workpalPickupDialog.getString(R.string.Meals_count, workpalPickupDialog.timestamp.toString())
                enabled = workpalPickupDialog.enabled
            }
            if (dialogChanged != 0.toLong()) {
                if (enabled) {
                    dirtyFlags = dirtyFlags or 8
                } else {
                    dirtyFlags = dirtyFlags or 4
                }
            }
            if (enabled) {
                title = messageText.getResources().getString(R.string.Workpal_title_with_recipients)
            } else {
                title = messageText.getResources().getString(R.string.Workpal_title_without_recipients)
            }
        }
        // Bit 2 comes only from invalidateAll, so a later setWorkpalPickupDialog (flags 1) updates
        // the texts without re-attaching the listeners.
        if (dirtyFlags and 2.toLong() != 0.toLong()) {
            closeIcon.setOnClickListener(mCallback1)
            titleText.setOnClickListener(mCallback2)
        }
        if (dirtyFlags and 3.toLong() != 0.toLong()) {
            TextViewBindingAdapter.setText(messageText, title)
            TextViewBindingAdapter.setText(primaryButton, mealsCountText)
            TextViewBindingAdapter.setText(secondaryButton, primaryButtonText)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = (2).toLong()
        }
        requestRebind()
    }

    /**
     * Position 1 is the close icon and 2 the title text. Both only dismiss, and neither records a
     * choice on the dialog.
     */
    override fun onClicked(position: Int) {
        var workpalPickupDialog: WorkpalPickupDialog?
        when (position) {
            1 -> {
                workpalPickupDialog = this.workpalPickupDialog
                if (workpalPickupDialog != null) {
                    workpalPickupDialog.dismiss()
                }
                return
            }
            2 -> {
                workpalPickupDialog = this.workpalPickupDialog
                if (workpalPickupDialog != null) {
                    workpalPickupDialog.dismiss()
                }
                return
            }
        }
    }

    /**
     * Id-only views filling slots 6 and 7 of the mapped array; this class never reads them.
     */
    companion object {

        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.logo, 6)
            sViewsWithIds.put(R.id.title, 7)
        }
    }
}
