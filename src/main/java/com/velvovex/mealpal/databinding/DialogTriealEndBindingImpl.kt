/*
 * Binds a TrialEndDialog to its layout: it pushes text derived from the dialog's plan into the
 * views and routes three click callbacks into the dialog. setTrialEndDialog and invalidateAll only
 * set dirty bits and request a rebind. executeBindings later reads and clears those bits. It
 * recomputes the two texts when either bit is set, and it installs the click listeners only for
 * the invalidateAll bit. Each OnClickListener carries a numeric id, and onClicked uses that id to
 * dismiss the dialog or to confirm and dismiss it.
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
import com.velvovex.mealpal.cart.TrialEndDialog
import com.velvovex.mealpal.domain.Plan
import com.velvovex.mealpal.generated.callback.OnClickListener

/**
 * Receives the array produced by mapBindings: slots 1 to 4 are the icon and the three text views
 * passed to the base binding, and slot 0 is the root container.
 */
class DialogTriealEndBindingImpl private constructor(
    component: DataBindingComponent,
    view: View,
    os: Array<Any>
) : DialogTriealEndBinding(component, view, os[1] as AppCompatImageView, os[3] as AppCompatTextView, os[2] as AppCompatTextView, os[4] as AppCompatTextView), OnClickListener.Listener {
    /**
     * Dirty bits: 1 means the dialog reference changed and 2 means a full rebind. The initial -1
     * marks every bit dirty until init calls invalidateAll, which replaces it with 2.
     */
    var mDirtyFlags: Long = -1L
    val mboundView0: ConstraintLayout
    val mCallback3: OnClickListener
    val mCallback2: OnClickListener
    val mCallback1: OnClickListener

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0.toLong()
        }
    }

    /**
     * Maps the layout into an 11-slot array, with the views listed in sViewsWithIds landing in
     * slots 5 to 10; the !! makes a null result throw here.
     */
    constructor(component: DataBindingComponent, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 11, null, sViewsWithIds)!!)

    /**
     * Clears the tags the binding layer used to find these views and tags the root so the binding
     * can be looked up from it. It then creates callbacks whose ids 1 to 3 select the branch in
     * onClicked.
     */
    init {
        dismissIcon.setTag(null)
        mboundView0 = os[0] as ConstraintLayout
        mboundView0.setTag(null)
        titleText.setTag(null)
        descriptionText.setTag(null)
        actionText.setTag(null)
        view.setTag(R.id.dataBinding, this as ViewDataBinding)
        mCallback3 = OnClickListener(this, 3)
        mCallback2 = OnClickListener(this, 2)
        mCallback1 = OnClickListener(this, 1)
        invalidateAll()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setTrialEndDialog(trialEndDialog: TrialEndDialog?) {
        this.trialEndDialog = trialEndDialog
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(9)
        requestRebind()
    }

    /**
     * Flags are copied and cleared under the same lock the setters use, so a change made while
     * binding sets fresh bits and causes another pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val trialEndDialog = trialEndDialog
        var priceText: String? = null
        val formattedTitle: String?
        val dialogChanged = dirtyFlags and 3.toLong()
        // Mask 3 covers both bits, so the texts refresh after setTrialEndDialog and after
        // invalidateAll. For example, flags 1 gives 1 and 3 = 1, so the texts update, but 1 and 2
        // = 0, so the listeners are left alone.
        if (dialogChanged != 0.toLong()) {
            val plan: Plan?
            if (trialEndDialog != null) {
                plan = trialEndDialog.plan
            } else {
                plan = null
            }
            val planBoxPrice: String?
            if (plan != null) {
                formattedTitle = plan.formattedTitle
                planBoxPrice = plan.planBoxPrice
            } else {
                planBoxPrice = null
                formattedTitle = null
            }
            val context = root.context
            // priceText stays null when there is no dialog, plan or price, and that null is what
            // the title view receives.
            if (planBoxPrice != null) {
                priceText = context.getString(R.string.as_low_as, planBoxPrice)
            }
        } else {
            formattedTitle = null
        }
        if (dirtyFlags and 2.toLong() != 0.toLong()) {
            dismissIcon.setOnClickListener(mCallback2)
            mboundView0.setOnClickListener(mCallback1)
            actionText.setOnClickListener(mCallback3)
        }
        if (dialogChanged != 0.toLong()) {
            TextViewBindingAdapter.setText(titleText, priceText)
            TextViewBindingAdapter.setText(descriptionText, formattedTitle)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = (2).toLong()
        }
        requestRebind()
    }

    /**
     * Position 1 is the root container, 2 the dismiss icon and 3 the action text. Only 3 sets
     * confirmed, and it does so before dismiss so the flag is already true when dismissal runs. A
     * click with no dialog set does nothing.
     */
    override fun onClicked(position: Int) {
        var trialEndDialog: TrialEndDialog?
        when (position) {
            1 -> {
                trialEndDialog = this.trialEndDialog
                if (trialEndDialog != null) {
                    trialEndDialog.dismiss()
                }
                return
            }
            3 -> {
                trialEndDialog = this.trialEndDialog
                if (trialEndDialog != null) {
                    trialEndDialog.confirmed = true
                    trialEndDialog.dismiss()
                }
                return
            }
            2 -> {
                trialEndDialog = this.trialEndDialog
                if (trialEndDialog != null) {
                    trialEndDialog.dismiss()
                }
                return
            }
        }
    }

    /**
     * Views that carry an id but no binding expression; they fill slots 5 to 10 of the mapped
     * array, and this class never reads them.
     */
    companion object {

        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.mainContainer, 5)
            sViewsWithIds.put(R.id.icon, 6)
            sViewsWithIds.put(R.id.title, 7)
            sViewsWithIds.put(R.id.subtitle, 8)
            sViewsWithIds.put(R.id.tile, 9)
            sViewsWithIds.put(R.id.hint1, 10)
        }
    }

}
