/*
 * Binds the invite dialog layout to an InviteRafDialog. It covers an email field bound both ways
 * to emailInput, a send text view enabled by emailValid, an invite text view, a close button, a
 * tinted preset icon and a preview message. Three StateFlows are registered in slots 0 to 2:
 * emailInput, sending and emailValid. Their changes, setDialog and invalidateAll each set a bit in
 * mDirtyFlags. executeBindings takes and clears those bits, recomputes each value whose mask
 * overlaps them and then pushes it to the views. Clicks from the three OnClickListeners return
 * through onClicked, keyed by source id.
 */
package com.velvovex.mealpal.databinding

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.BR
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.invite.InviteManager
import com.velvovex.mealpal.invite.InviteRafDialog
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.utils.boldMarkdown
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// The views are mapped first so that the bound ones can be handed to the superclass constructor.
class DialogInviteRafBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : DialogInviteRafBinding(
    component, view,
    bindings[6] as AppCompatTextView,
    bindings[4] as AppCompatEditText,
    bindings[2] as AppCompatImageView,
    bindings[3] as AppCompatTextView,
    bindings[5] as AppCompatTextView
), OnClickListener.Listener {

    /**
     * Eight slots are all filled from tagged views, since no id map is passed. Slots 1 and 7 are
     * kept here and the others go to the superclass.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, mapBindings(component, view, 8, null, null))

    /**
     * On each edit this copies the email field's text into emailInput, and with no dialog set the
     * text is not stored. That flow's change then marks bit 0x1, and the text is set back into the
     * field on the next pass.
     */
    val inputInverseListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val tmp = TextViewBindingAdapter.getTextString(editText)
            val viewModel = dialog
            if (viewModel != null) {
                val roleOut = viewModel.emailInput
                if (roleOut != null) {
                    roleOut.value = tmp
                }
            }
        }
    }

    /**
     * The dirty bits are 0x1 for emailInput, 0x2 for sending, 0x4 for emailValid, 0x8 for a new
     * dialog and 0x10 for a full rebind. The -1 start is cut to 0x10 by invalidateAll in the init
     * block.
     */
    var mDirtyFlags: Long = -1
    val closeButton: AppCompatImageView
    val sendingProgress: ProgressBar
    val secondaryButtonListener: OnClickListener
    val inviteListener: OnClickListener
    val primaryButtonListener: OnClickListener
    init {
        this.secondTextView.setTag(null)
        this.editText.setTag(null)
        this.imageView.setTag(null)
        (bindings[0] as FrameLayout).setTag(null)
        this.closeButton = bindings[1] as AppCompatImageView
        this.closeButton.setTag(null)
        this.sendingProgress = bindings[7] as ProgressBar
        this.sendingProgress.setTag(null)
        this.thirdTextView.setTag(null)
        this.appCompatTextView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // The ids are 1 for the close button, 2 for appCompatTextView (send) and 3 for
        // secondTextView (invite), and onClicked switches on them.
        secondaryButtonListener = OnClickListener(this, 2)
        inviteListener = OnClickListener(this, 3)
        primaryButtonListener = OnClickListener(this, 1)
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
            // 0x10 lies inside every mask checked in executeBindings, so this single bit forces
            // every value and listener to be refreshed.
            mDirtyFlags = 16
        }
        requestRebind()
    }

    /**
     * Slots match the updateStateFlowRegistration calls: 0 for emailInput, 1 for sending and 2 for
     * emailValid. Each handler sets its bit only for BR._all and returns whether it did.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeDialogEmailInput(observable as MutableStateFlow<String>?, fieldId)
            1 -> return onChangeDialogSending(observable as StateFlow<Boolean>?, fieldId)
            2 -> return onChangeDialogEmailValid(observable as StateFlow<Boolean>?, fieldId)
        }
        return false
    }
    private fun onChangeDialogEmailInput(Dialog_emailInput: MutableStateFlow<String>?, fieldId: Int): Boolean {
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
    private fun onChangeDialogSending(Dialog_sending: StateFlow<Boolean>?, fieldId: Int): Boolean {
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
    private fun onChangeDialogEmailValid(Dialog_emailValid: StateFlow<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x8 falls in masks 0x18, 0x19, 0x1a and 0x1c. A new dialog therefore recomputes the
     * preset and preview, reads all three flows again and registers the new dialog's flows.
     */
    override fun setDialog(variable: InviteRafDialog?) {
        this.dialog = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(9)
        requestRebind()
    }

    /**
     * Example: a sending change alone gives a snapshot of 0x2, so only the 0x1a block runs. The
     * buttons and progress bar change, while the preview, icon, email text and enabled state stay
     * as they are.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val dialog = this.dialog
        var dialogPreviewMessage: CharSequence? = null
        var rInviteDialogSendingGetValueRInviteRafDialogPresetColor = 0
        var dialogPresetIcon: Drawable? = null
        var dialogEmailInputValue: String? = null
        var progressVisibility = 0
        var buttonVisibility = 0
        var dialogEmailValidGetValue = false
        if ((dirtyFlags and 0x1fL) != 0L) {
            // The preset and preview depend only on the dialog object, so they are recomputed on a
            // new dialog or a full rebind but not when a flow changes.
            if ((dirtyFlags and 0x18L) != 0L) {
                var dialogPreset: InviteRafDialog.Preset? = null
                if (dialog != null) {
                    dialogPreset = dialog.preset
                    // A Special event with a promo text takes priority and is rendered through
                    // boldMarkdown. Otherwise the text is picked by the product type currently
                    // selected in the app-wide filter state. That state is read here, not
                    // observed, so a later product switch does not refresh this text.
                    val dialogEventPromoText = (dialog.event as? InviteManager.Event.Special)?.promoText
                    dialogPreviewMessage = if (dialogEventPromoText != null) {
                        boldMarkdown(dialogEventPromoText)
                    }
                    else {
                        when (MPApp.app.filterManager.filterState.value.selectedProduct) {
                            ProductType.lunch -> dialog.getString(R.string.Lunch_is_better_with_a_friend)
                            ProductType.dinner -> dialog.getString(R.string.Dinner_is_better_with_a_friend)
                        }
                    }
                }
                val dialogPresetColor = dialogPreset?.color ?: 0
                val dialogPresetIconRes = dialogPreset?.icon ?: 0
                // color and icon are resource ids taken from the preset and resolved through the
                // root view's context.
                rInviteDialogSendingGetValueRInviteRafDialogPresetColor = mRoot.context.getColor(dialogPresetColor)
                dialogPresetIcon = mRoot.context.getDrawable(dialogPresetIconRes)
            }
            if ((dirtyFlags and 0x19L) != 0L) {
                val dialogEmailInput: MutableStateFlow<String>? = dialog?.emailInput
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, dialogEmailInput)
                dialogEmailInputValue = dialogEmailInput?.value
            }
            if ((dirtyFlags and 0x1aL) != 0L) {
                val dialogSending: StateFlow<Boolean>? = dialog?.sending
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, dialogSending)
                // A missing flow or value unboxes to false, which counts as not sending.
                val dialogSendingBooleanTrue = ViewDataBinding.safeUnbox(dialogSending?.value)
                if ((dirtyFlags and 0x1aL) != 0L) {
                    dirtyFlags = if (dialogSendingBooleanTrue) {
                        (dirtyFlags or 0x40L) or 0x100L
                    }
                    else {
                        (dirtyFlags or 0x20L) or 0x80L
                    }
                }
                // While sending, the buttons hide and the progress shows
                buttonVisibility = if (dialogSendingBooleanTrue) 4 else 0
                // 4 and 0 are View.INVISIBLE and View.VISIBLE, so hidden buttons keep their layout
                // space. Example: sending true gives buttons 4 and progress 0, and false gives the
                // reverse.
                progressVisibility = if (dialogSendingBooleanTrue) 0 else 4
            }
            if ((dirtyFlags and 0x1cL) != 0L) {
                val dialogEmailValid: StateFlow<Boolean>? = dialog?.emailValid
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, dialogEmailValid)
                // The send text view is enabled only when emailValid holds true, so no dialog or
                // no value leaves it disabled.
                dialogEmailValidGetValue = ViewDataBinding.safeUnbox(dialogEmailValid?.value)
            }
        }
        // Click listeners and the text watcher are attached only on a full rebind, which is the
        // first pass or one after invalidateAll.
        if ((dirtyFlags and 0x10L) != 0L) {
            secondTextView.setOnClickListener(inviteListener)
            TextViewBindingAdapter.setTextWatcher(editText, null, null, null, inputInverseListener)
            closeButton.setOnClickListener(primaryButtonListener)
            appCompatTextView.setOnClickListener(secondaryButtonListener)
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            secondTextView.setVisibility(buttonVisibility)
            sendingProgress.setVisibility(progressVisibility)
            appCompatTextView.setVisibility(buttonVisibility)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            TextViewBindingAdapter.setText(editText, dialogEmailInputValue)
        }
        if ((dirtyFlags and 0x18L) != 0L) {
            // setBackgroundTintList exists on View from API 21, so older devices get the icon
            // without the tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                imageView.setBackgroundTintList(ColorStateList.valueOf(rInviteDialogSendingGetValueRInviteRafDialogPresetColor))
            }
            imageView.setImageDrawable(dialogPresetIcon)
            TextViewBindingAdapter.setText(thirdTextView, dialogPreviewMessage)
        }
        if ((dirtyFlags and 0x1cL) != 0L) {
            appCompatTextView.setEnabled(dialogEmailValidGetValue)
        }
    }

    /**
     * Id 1, the close button, sets sent, logs the close click and then dismisses, in that order.
     * Ids 2 and 3 forward to onSendClick and onInviteClick. With no dialog set, no id has any
     * effect.
     */
    override fun onClicked(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val dialog1 = dialog
                if (dialog1 != null) {
                    dialog1.sent = true
                    LogTag.RafPop.ClickXButton().log()
                    dialog1.dismiss()
                }
            }
            2 -> dialog?.onSendClick()
            3 -> dialog?.onInviteClick()
        }
    }
}
