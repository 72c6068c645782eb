/*
 * Drives the change-pickup-method dialog's views from a ChangePickupMethodDialog. The dialog's
 * methodFlow StateFlow is observed as local field 0, so each new value reaches onFieldChange and
 * sets dirty bit 0x1. setDialog sets 0x2 and invalidateAll sets 0x4. executeBindings turns the
 * current PickupMethod into button text colours, subtitle and footer text, the check icon and the
 * footer visibility. Taps go through six numbered OnClickListener callbacks into onClicked, which
 * forwards them to the dialog at tap time.
 */
package com.velvovex.mealpal.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.R
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.utils.applyVisibility
import com.velvovex.mealpal.workpals.models.PickupMethod
import com.velvovex.mealpal.workpals.ui.ChangePickupMethodDialog
import kotlinx.coroutines.flow.StateFlow

class DialogChangePickupMethodBindingImpl  private constructor(bindingComponent: DataBindingComponent,
                                                               root: View, bindings: Array<Any?>
) : DialogChangePickupMethodBinding(bindingComponent, root, bindings[7] as AppCompatTextView,
        bindings[5] as AppCompatTextView, bindings[6] as AppCompatImageView,
        bindings[1] as ConstraintLayout, bindings[4] as AppCompatTextView,
        bindings[2] as AppCompatTextView, bindings[3] as AppCompatTextView,
        bindings[17] as View, bindings[8] as AppCompatTextView), OnClickListener.Listener {

    // dirty flag
    var mDirtyFlags = -0x1L
    /**
     * Each of these is one OnClickListener tied to this binding with a fixed source id set in
     * init, so a single onClicked handles all six views.
     */
    val pickupForMyselfCallback: OnClickListener
    val closeCallback: OnClickListener
    val pickupForOthersCallback: OnClickListener
    val checkIconCallback: OnClickListener
    val lookingForPickupCallback: OnClickListener
    val additionalInfoCallback: OnClickListener

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val dialog = mDialog
        var lookingHighlighted = true

        val isEditable: Boolean
        val methodFlowValue: PickupMethod?
        val checkDrawable: Drawable?
        val additionalText: String?
        val isLookingForPickup: Boolean
        val othersTextColor: Int
        val myselfTextColor: Int
        val additionalVisibility: Int
        val descriptionText: String?

        if (dirtyFlags and 7L != 0L) {
            // isEditable is a plain property, not a flow, so it is read again only when the dialog
            // is set or everything is invalidated. A methodFlow emission alone leaves it false
            // here, and the container write at the end is skipped on such a pass.
            isEditable = if (dirtyFlags and 6L != 0L && dialog != null) dialog.isEditable else false

            val methodFlow: StateFlow<PickupMethod>?
            val flexiblePickupAvailable: Boolean
            // A null dialog gives a null flow and a null value. That clears the texts and the
            // icon, hides the footer and leaves every button black.
            if (dialog != null) {
                methodFlow = dialog.methodFlow
                flexiblePickupAvailable = dialog.flexiblePickupAvailable
            } else {
                flexiblePickupAvailable = false
                methodFlow = null
            }
            // Points local field 0 at the current dialog's methodFlow, so that its later values
            // call onFieldChange with id 0.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, methodFlow)
            methodFlowValue = methodFlow?.value

            val context = root.context
            // The icon shows checked for FlexibleLookingForPickup and unchecked for
            // LookingForPickUp; other methods and null show no drawable.
            checkDrawable = when (methodFlowValue) {
                null, PickupMethod.PickupForOthers -> null
                PickupMethod.FlexibleLookingForPickup ->
                    ContextCompat.getDrawable(context, R.drawable.ic_check_checked)
                PickupMethod.LookingForPickUp ->
                    ContextCompat.getDrawable(context, R.drawable.ic_check_unchecked)
                PickupMethod.PickupForMyself -> null
            }

            val isPickupForOthers = methodFlowValue == PickupMethod.PickupForOthers

            // PickupForOthers always gets the extra offer line. The two looking states get the
            // flexible-time line only when flexiblePickupAvailable is true, and everything else
            // gets none.
            additionalText = when (methodFlowValue) {
                null -> null
                PickupMethod.PickupForOthers ->
                    context.getString(R.string.offer_to_pickup_desc_additional)
                PickupMethod.FlexibleLookingForPickup, PickupMethod.LookingForPickUp ->
                    if (flexiblePickupAvailable) context.getString(R.string.i_am_flexible_on_time) else null
                PickupMethod.PickupForMyself -> null
            }

            descriptionText = when (methodFlowValue) {
                null -> null
                PickupMethod.PickupForOthers ->
                    context.getString(R.string.offer_to_pickup_desc)
                PickupMethod.FlexibleLookingForPickup, PickupMethod.LookingForPickUp ->
                    context.getString(R.string.request_to_pickup_desc)
                PickupMethod.PickupForMyself ->
                    context.getString(R.string.pickup_for_myself_desc)
            }

            isLookingForPickup = methodFlowValue == PickupMethod.LookingForPickUp
            val isPickupForMyself = methodFlowValue == PickupMethod.PickupForMyself

            if (dirtyFlags and 7L != 0L) {
                dirtyFlags = if (isPickupForOthers) {
                    dirtyFlags or 4096L
                } else {
                    dirtyFlags or 2048L
                }
            }
            // 0x80 marks that the method is not LookingForPickUp
            if (dirtyFlags and 7L != 0L) {
                dirtyFlags = if (isLookingForPickup) {
                    dirtyFlags or 0x100L
                } else {
                    dirtyFlags or 0x80L
                }
            }
            if (dirtyFlags and 7L != 0L) {
                dirtyFlags = if (isPickupForMyself) {
                    dirtyFlags or 64L
                } else {
                    dirtyFlags or 32L
                }
            }
            // The selected button gets white text and the others black. Example: PickupForMyself
            // makes button1 white and button2 black.
            othersTextColor = if (isPickupForOthers) {
                ViewDataBinding.getColorFromResource(button2, R.color.white)
            } else {
                ViewDataBinding.getColorFromResource(button2, R.color.black)
            }
            val additionalTextMissing = additionalText == null
            myselfTextColor = if (isPickupForMyself) {
                ViewDataBinding.getColorFromResource(button1, R.color.white)
            } else {
                ViewDataBinding.getColorFromResource(button1, R.color.black)
            }
            if (dirtyFlags and 7L != 0L) {
                dirtyFlags = if (additionalTextMissing) {
                    dirtyFlags or 1024L
                } else {
                    dirtyFlags or 512L
                }
            }
            // The footer and the check icon share this visibility. Example: with LookingForPickUp
            // and no flexible pickup, additionalText is null, so both are GONE.
            additionalVisibility = if (additionalTextMissing) View.GONE else View.VISIBLE
        } else {
            additionalText = null
            isLookingForPickup = false
            checkDrawable = null
            myselfTextColor = 0
            othersTextColor = 0
            isEditable = false
            methodFlowValue = null
            descriptionText = null
            additionalVisibility = 0
        }

        // Because 0x80 was set above whenever the method is not LookingForPickUp, on any pass with
        // a bit of 0x7 dirty this is true just for FlexibleLookingForPickup.
        val isFlexibleLookingForPickup = dirtyFlags and 0x80L != 0L &&
                methodFlowValue == PickupMethod.FlexibleLookingForPickup
        val maskedFlags = dirtyFlags and 7L
        val lookingTextColor: Int
        // button3 stays white for both looking states, because lookingHighlighted starts true and
        // is replaced only when the method is not LookingForPickUp. Example:
        // FlexibleLookingForPickup gives true and white text; PickupForOthers gives false and
        // black text.
        if (maskedFlags != 0L) {
            if (!isLookingForPickup) {
                lookingHighlighted = isFlexibleLookingForPickup
            }
            if (maskedFlags != 0L) {
                dirtyFlags = if (lookingHighlighted) {
                    dirtyFlags or 16L
                } else {
                    dirtyFlags or 8L
                }
            }
            lookingTextColor = ViewDataBinding.getColorFromResource(button3,
                    if (lookingHighlighted) R.color.white else R.color.black)
        } else {
            lookingTextColor = 0
        }

        // Listeners are attached only on a full invalidate. Each callback reads mDialog when
        // tapped, so setting a new dialog needs no reattachment.
        if (dirtyFlags and 4L != 0L) {
            this.footer.setOnClickListener(this.additionalInfoCallback)
            this.icon.setOnClickListener(this.checkIconCallback)
            this.button1.setOnClickListener(this.pickupForMyselfCallback)
            this.button2.setOnClickListener(this.pickupForOthersCallback)
            this.button3.setOnClickListener(this.lookingForPickupCallback)
            this.title.setOnClickListener(this.closeCallback)
        }
        if (dirtyFlags and 7L != 0L) {
            TextViewBindingAdapter.setText(this.footer, additionalText)
            this.footer.visibility = additionalVisibility
            TextViewBindingAdapter.setText(this.subtitle, descriptionText)
            this.icon.setImageDrawable(checkDrawable)
            this.icon.visibility = additionalVisibility
            this.button1.setTextColor(myselfTextColor)
            this.button2.setTextColor(othersTextColor)
            this.button3.setTextColor(lookingTextColor)
        }
        if (dirtyFlags and 6L != 0L) {
            this.container.applyVisibility(isEditable, false)
        }
    }

    /**
     * Ids 1, 2 and 3 select PickupForOthers, LookingForPickUp and PickupForMyself. Ids 4 (icon)
     * and 5 (footer) both toggle looking for pickup, and 6 (title) dismisses. With no dialog set,
     * a tap does nothing.
     */
    override fun onClicked(sourceId: Int){
        when (sourceId) {
            1 -> {
                val dialog = mDialog
                dialog?.selectMethod(PickupMethod.PickupForOthers)
            }
            2 -> {
                val dialog = mDialog
                dialog?.selectMethod(PickupMethod.LookingForPickUp)
            }
            3 -> {
                val dialog = mDialog
                dialog?.selectMethod(PickupMethod.PickupForMyself)
            }
            4 -> {
                val dialog = mDialog
                dialog?.toggleLookingForPickup()
            }
            5 -> {
                val dialog = mDialog
                dialog?.toggleLookingForPickup()
            }
            6 -> {
                val dialog = mDialog
                dialog?.dismiss()
            }
        }
    }

    /**
     * Maps 19 slots. Indices 9 to 18 are views found by id through sViewsWithIds, and the lower
     * indices hold the bound views.
     */
    constructor(bindingComponent: DataBindingComponent, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds))
    /**
     * Registers this binding on the root view, then creates the callbacks and queues the first
     * full pass through invalidateAll.
     */
    init {
        this.footer.tag = null
        this.subtitle.tag = null
        this.icon.tag = null
        this.container.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        this.button1.tag = null
        this.button2.tag = null
        this.button3.tag = null
        this.title.tag = null
        root.setTag(R.id.dataBinding, this)
        pickupForMyselfCallback = OnClickListener(this, 3)
        closeCallback = OnClickListener(this, 6)
        pickupForOthersCallback = OnClickListener(this, 1)
        checkIconCallback = OnClickListener(this, 4)
        lookingForPickupCallback = OnClickListener(this, 2)
        additionalInfoCallback = OnClickListener(this, 5)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them in. 0x4 alone makes every guarded block
            // run, since each test (0x7, 0x6, 0x4) includes that bit.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun setDialog(dialog: ChangePickupMethodDialog?) {
        this.mDialog = dialog
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // binding variable id of the dialog
        notifyPropertyChanged(9)
        requestRebind()
    }

    /**
     * Only local field 0, the methodFlow, is observed. Its change sets bit 0x1 and returns true so
     * that a rebind follows, while any other id leaves the flags untouched.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        `object` as StateFlow<*>?
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // These views are looked up by id only, not bound, and each is given its slot in the
            // bindings array. selectedBack's slot 17 is also passed to the base class.
            sViewsWithIds.put(R.id.icon, 9)
            sViewsWithIds.put(R.id.title, 10)
            sViewsWithIds.put(R.id.pointsText, 11)
            sViewsWithIds.put(R.id.footer, 12)
            sViewsWithIds.put(R.id.selectTitle, 13)
            sViewsWithIds.put(R.id.selectorBack, 14)
            sViewsWithIds.put(R.id.selectorLeftSeparator, 15)
            sViewsWithIds.put(R.id.selectorRightSeparator, 16)
            sViewsWithIds.put(R.id.selectedBack, 17)
            sViewsWithIds.put(R.id.descriptionBlock, 18)
        }
    }
}
