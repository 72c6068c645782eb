/*
 * Binds the gift-a-meal screen to a GiftAMealViewModel. The title shows the send quota, and the
 * email field mirrors emailInput in both directions. The field's background switches to an error
 * shape when the typed address matches invalidEmailFlow, and sendingFlow disables input and shows
 * a progress bar. Each source of change owns one bit in mDirtyFlags: setters and flow observers OR
 * their bit in and request a rebind, and executeBindings reads and clears the bits under the lock
 * and then refreshes only the views those bits cover. Taps on the icon and the subtitle come back
 * through onClicked by source id and are forwarded to the view model.
 */
package com.velvovex.mealpal.databinding

import android.annotation.SuppressLint
import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velvovex.mealpal.R
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.invite.GiftAMealViewModel
import com.velvovex.mealpal.utils.applyVisibility
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ActivityGiftAMealBindingImpl : ActivityGiftAMealBinding, OnClickListener.Listener {
    /**
     * Maps the 11 views under root into an array, with sViewsWithIds giving the index of each view
     * that has an id but no bound expression, and passes the array to the private constructor.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds))

    @SuppressLint("RestrictedApi")
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        bindings[8 /* dotsIndicator */] as WormDotsIndicator,
        bindings[10 /* dotsRecycler */] as RecyclerView,
        bindings[3] as AppCompatEditText,
        bindings[2] as AppCompatTextView,
        bindings[4] as AppCompatTextView,
        bindings[0] as NestedScrollView,
        bindings[7 /* viewPager */] as ViewPager2) {
        // With the views now held in fields, their layout tags are cleared, and the root is tagged
        // with this binding under R.id.dataBinding instead.
        this.messageInput.setTag(null)
        this.titleText.setTag(null)
        this.iconView = bindings[1] as AppCompatImageView
        this.iconView.setTag(null)
        this.progressBar = bindings[5] as ProgressBar
        this.progressBar.setTag(null)
        this.subtitleText.setTag(null)
        this.scrollContainer.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // listeners
        sendClickListener = OnClickListener(this, 2)
        dismissClickListener = OnClickListener(this, 1)
        // Schedules the first bind, in which every view is filled and the listeners are attached.
        invalidateAll()
    }
    public override fun invalidateAll() {
        synchronized(this) {
                // This sets only the initial-bind bit 0x10, replacing any pending bits. Every mask
                // tested in executeBindings includes 0x10, so a full pass still follows.
                mDirtyFlags = 0x10L
        }
        requestRebind()
    }
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, whether from a setter, a flow change or invalidateAll, counts as a
            // pending rebind.
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
            // 34 is the variable id of viewModel. Any other id leaves the binding untouched and
            // returns false, so the caller knows the variable was not accepted.
            if (34 == variableId) {
                setViewModel(variable as GiftAMealViewModel?)
            }
            else {
                variableSet = false
            }
            return variableSet
    }

    public override fun setViewModel(viewModel: GiftAMealViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            // Bit 0x8 is part of the 0x18, 0x1b and 0x1c masks, so a new model re-reads every flow
            // and re-registers every observer.
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // localFieldId is the slot that executeBindings gave each flow in
        // updateStateFlowRegistration: 0 is emailInput, 1 is invalidEmailFlow and 2 is
        // sendingFlow. An unknown slot returns false, and no rebind is asked for.
        when (localFieldId) {
            0 -> {
                return onChangeViewModelEmailInput(`object` as MutableStateFlow<String>?, fieldId)
            }
            1 -> {
                return onChangeViewModelInvalidEmailFlow(`object` as StateFlow<String>?, fieldId)
            }
            2 -> {
                return onChangeViewModelSendingFlow(`object` as StateFlow<Boolean>?, fieldId)
            }
        }
        return false
    }
    private fun onChangeViewModelEmailInput(emailInput: MutableStateFlow<String>?,
            fieldId: Int
    ): Boolean {
        // Only fieldId 0, a change of the whole value, marks the email bit. Returning true tells
        // the caller that this change needs a rebind.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeViewModelInvalidEmailFlow(invalidEmailFlow: StateFlow<String>?,
            fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeViewModelSendingFlow(sendingFlow: StateFlow<Boolean>?,
            fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    @SuppressLint("RestrictedApi", "SetTextI18n")
    public override fun executeBindings() {
        // The flags are copied and zeroed under the same lock the setters use. A change that
        // arrives while views are updating therefore sets a fresh bit for the next pass instead of
        // being wiped.
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        var isSending = false
        val model = this.viewModel
        var inverseInputStatusIsSending = false
        var viewModelEmailInputGetValue: String? = null
        var viewModelSendQuotaToString: String? = null

        if ((dirtyFlags and 0x1fL) != 0L) {
            // Mask 0x18 covers only the model and the first bind, because sendQuota is read
            // directly and not observed. For example, a quota of 3 puts "3" into the title string,
            // and no model gives "0".
            if ((dirtyFlags and 0x18L) != 0L) {
                // Without a view model the title is built from 0
                val sendQuota: Int? = if (model != null) model.sendQuota else 0

                viewModelSendQuotaToString = this.root.context.getString(R.string.Gift_a_meal_title, sendQuota?.toString() ?: "")
            }
            // Mask 0x1b covers emailInput, invalidEmailFlow, the model and the first bind. Both
            // flows are read together because the background depends on both of them.
            if ((dirtyFlags and 0x1bL) != 0L) {
                val emailInput = model?.emailInput
                val invalidEmailFlow = model?.invalidEmailFlow
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, emailInput)
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, invalidEmailFlow)
                viewModelEmailInputGetValue = emailInput?.value
                val viewModelInvalidEmailFlowGetValue = invalidEmailFlow?.value

                // The error background shows while the trimmed input equals the address reported as invalid
                this.messageInput.setBackground(if (viewModelInvalidEmailFlowGetValue != null && viewModelEmailInputGetValue?.trim() == viewModelInvalidEmailFlowGetValue) {
                    ContextCompat.getDrawable(
                        root.context,
                        R.drawable.shape_edittext_back_new_error
                    )
                }
                else{

                    ContextCompat.getDrawable(
                        root.context,
                        R.drawable.shape_edittext_back_new_normal
                    )
                })
            }

            // Mask 0x1c covers sendingFlow, the model and the first bind.
            if ((dirtyFlags and 0x1cL) != 0L) {
                val sendingFlow = model?.sendingFlow
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, sendingFlow)

                isSending = ViewDataBinding.safeUnbox(sendingFlow?.value)
                // safeUnbox turns a missing flow or value into false, so without a model the
                // screen counts as not sending and the inputs stay enabled.
                inverseInputStatusIsSending = ViewDataBinding.safeUnbox(!isSending)
            }
        }

        // This uses the same mask as the block that computes these values, so the views are never
        // set from the defaults false and false.
        if ((dirtyFlags and 0x1cL) != 0L) {
            messageInput.isEnabled = inverseInputStatusIsSending
            progressBar.applyVisibility(isSending, false)
            this.subtitleText.isEnabled = inverseInputStatusIsSending
        }

        if ((dirtyFlags and 0x18L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, viewModelSendQuotaToString)
        }
        // Runs only on the first bind. The click listeners and the text watcher are attached once
        // and kept.
        if ((dirtyFlags and 0x10L) != 0L) {
            this.iconView.setOnClickListener(this.dismissClickListener)
            this.subtitleText.setOnClickListener(this.sendClickListener)
            TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, afterEmailTextChanged)
        }
        // Mask 0x19 also fires after typing, because afterEmailTextChanged writes to emailInput
        // and that sets bit 0x1. The field is then handed back its own text.
        if ((dirtyFlags and 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.messageInput, viewModelEmailInputGetValue)

        }
    }
    /**
     * A click with no view model set is ignored.
     */
    public override fun onClicked(sourceId: Int) {
        when(sourceId) {
            1 -> {
                val model = this.viewModel

                if (model != null) {
                    model.dismiss()
                }
            }
            2 -> {
                val model = this.viewModel

                if (model != null) {
                    model.sendInvite()
                }
            }
        }
    }
    // dirty flag
    @JvmField
    var  mDirtyFlags = -1L
    /* flag mapping
        flag 0 (0x1L): viewModel.emailInput
        flag 1 (0x2L): viewModel.invalidEmailFlow
        flag 2 (0x4L): viewModel.sendingFlow
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    companion object {
        /**
         * Maps the ids of views that have no bound expression to array indices 6 to 10. Of these,
         * the constructor keeps only 7, 8 and 10.
         */
        @JvmField val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.title, 6)
            put(R.id.viewPager, 7)
            put(R.id.dotsIndicator, 8)
            put(R.id.mealsSentText, 9)
            put(R.id.dotsRecycler, 10)
        }
    }
    // views
    @JvmField
    val iconView: AppCompatImageView
    @JvmField
    val progressBar: ProgressBar
    // listeners
    @JvmField
    val dismissClickListener: OnClickListener
    @JvmField
    val sendClickListener: OnClickListener
    /**
     * Inverse side of the email field: after each text change, the field's text is copied into
     * emailInput. The text is dropped when there is no view model.
     */
    @JvmField
    val afterEmailTextChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg = TextViewBindingAdapter.getTextString(messageInput)
            val model = viewModel
            if (model != null) {
                val emailInput = model.emailInput
                if (emailInput != null) {
                    // This assignment triggers onChangeViewModelEmailInput through slot 0, which
                    // sets bit 0x1 and re-evaluates the background against invalidEmailFlow.
                    emailInput.value = callbackArg
                }
            }
        }
    }
}
