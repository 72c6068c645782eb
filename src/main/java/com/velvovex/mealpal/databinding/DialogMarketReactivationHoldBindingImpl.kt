/*
 * Binds the on-hold reactivation layout to an OnHoldViewModel. It covers two markdown texts
 * rendered with Markwon, a footer shown when early reactivation is allowed, and a text view that
 * triggers reactivation. The title and subtitle are ObservableFields registered in slots 0 and 1.
 * Their changes, setViewModel and invalidateAll each set a bit in mDirtyFlags, and executeBindings
 * refreshes only the views whose mask overlaps the bits it takes and clears. The footer check is a
 * plain method call, evaluated only when a view model is set or everything is rebound.
 */
package com.velvovex.mealpal.databinding

import android.util.SparseIntArray
import android.view.View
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
import com.velvovex.mealpal.utils.applyVisibility
import io.noties.markwon.Markwon

// The views are mapped first so that the bound ones can be handed to the superclass constructor.
class DialogMarketReactivationHoldBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : DialogMarketReactivationHoldBinding(
    component, view,
    bindings[5] as ProgressBar,
    bindings[6] as TextView,
    bindings[2] as TextView,
    bindings[3] as TextView,
    bindings[1] as TextView,
    bindings[4] as TextView
), OnClickListener.Listener {

    /**
     * Seven slots are used: 0 to 4 come from tagged views, and 5 and 6 come from sViewsWithIds.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, mapBindings(component, view, 7, null, sViewsWithIds))

    /**
     * The dirty bits are 0x1 for the title field, 0x2 for the subtitle field, 0x4 for a new view
     * model and 0x8 for a full rebind. The -1 start is replaced with 0x8 by the init block.
     */
    var mDirtyFlags: Long = -1
    val actionListener: OnClickListener
    init {
        (bindings[0] as LinearLayout).setTag(null)
        this.fourthTextView.setTag(null)
        this.secondTextView.setTag(null)
        this.thirdTextView.setTag(null)
        this.fifthTextView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        actionListener = OnClickListener(this, 1)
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

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8
        }
        requestRebind()
    }

    /**
     * Slot 0 holds the field read from title and slot 1 the one from subtitle, matching the
     * updateRegistration calls. Only BR._all marks a bit and returns true.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelBodyMarkdown(observable as ObservableField<String>?, fieldId)
            1 -> return onChangeViewModelSecondaryButtonMarkdown(observable as ObservableField<String>?, fieldId)
        }
        return false
    }
    private fun onChangeViewModelBodyMarkdown(ViewModel_bodyMarkdown: ObservableField<String>?, fieldId: Int): Boolean {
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
    private fun onChangeViewModelSecondaryButtonMarkdown(ViewModel_secondaryButtonMarkdown: ObservableField<String>?, fieldId: Int): Boolean {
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
     * Bit 0x4 is in masks 0xd, 0xe and 0xc, so a new view model registers both fields again and
     * checks the footer again.
     */
    override fun setViewModel(variable: OnHoldViewModel?) {
        this.viewModel = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(34)
        requestRebind()
    }

    /**
     * Example: a title change alone gives a snapshot of 0x1, so only fourthTextView is rendered
     * again. The listener and footer blocks need 0x8 or 0xc and are skipped.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        var viewModelBodyMarkdownGet: String? = null
        var viewModelSecondaryButtonMarkdownGet: String? = null
        var viewModelShowFooter = false
        if ((dirtyFlags and 0xfL) != 0L) {
            if ((dirtyFlags and 0xdL) != 0L) {
                val viewModelBodyMarkdown: ObservableField<String>? = viewModel?.title
                // Ties slot 0 to the current title field, so that field's later changes reach
                // onFieldChange with localFieldId 0.
                updateRegistration(0, viewModelBodyMarkdown, ViewDataBinding.CREATE_PROPERTY_LISTENER)
                viewModelBodyMarkdownGet = viewModelBodyMarkdown?.get()
            }
            if ((dirtyFlags and 0xeL) != 0L) {
                val viewModelSecondaryButtonMarkdown: ObservableField<String>? = viewModel?.subtitle
                updateRegistration(1, viewModelSecondaryButtonMarkdown, ViewDataBinding.CREATE_PROPERTY_LISTENER)
                viewModelSecondaryButtonMarkdownGet = viewModelSecondaryButtonMarkdown?.get()
            }
            // This is computed under the same 0xc mask that applies it below, so the false default
            // reaches the footer only when the view model is null.
            viewModelShowFooter = if ((dirtyFlags and 0xcL) != 0L && viewModel != null) viewModel.isEarlyReactivationAllowed() else false
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            // A null title is rendered as an empty string rather than skipping the update, so the
            // text view is cleared.
            fourthTextView.setText(Markwon.create(fourthTextView.context).toMarkdown(viewModelBodyMarkdownGet ?: ""))
        }
        if ((dirtyFlags and 0x8L) != 0L) {
            // The click listener is installed only on a full rebind, which is the first pass or
            // one after invalidateAll.
            secondTextView.setOnClickListener(actionListener)
        }
        if ((dirtyFlags and 0xeL) != 0L) {
            // The subtitle follows the same rule: it is rendered through a new Markwon instance,
            // and a null value clears thirdTextView.
            thirdTextView.setText(Markwon.create(thirdTextView.context).toMarkdown(viewModelSecondaryButtonMarkdownGet ?: ""))
        }
        if ((dirtyFlags and 0xcL) != 0L) {
            fifthTextView.applyVisibility(viewModelShowFooter, false)
        }
    }

    /**
     * sourceId is not checked. The only listener, on text, uses id 1, so every click goes to
     * reactivateNow, and a null view model ignores it.
     */
    override fun onClicked(sourceId: Int) {
        val viewModelBodyMarkdown = viewModel
        if (viewModelBodyMarkdown != null) {
            viewModelBodyMarkdown.reactivateNow()
        }
    }
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.in_progress, 5)
            put(R.id.tv_dismiss, 6)
        }
    }
}
