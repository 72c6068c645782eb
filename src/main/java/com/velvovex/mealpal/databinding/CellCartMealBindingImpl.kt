/*
 * Binds one cart row from a CartItem and a CartViewModel. Each setter stores its input, raises a
 * dirty bit and requests a rebind. executeBindings() later takes and clears the bits under the
 * object lock and redraws only the views those bits cover. Item data fills the image, the texts
 * and the icon tint, while the view model's cart-enabled state decides which controls show. Three
 * click callbacks are attached on the full rebind and route taps through onClicked() to the view
 * model's quantity methods, passing the current item.
 */
package com.velvovex.mealpal.databinding

import android.content.res.ColorStateList
import android.os.Build
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.R
import com.velvovex.mealpal.cart.CartViewModel
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.service.cart.CartItem
import com.velvovex.mealpal.utils.applyVisibility
import com.velvovex.mealpal.utils.loadImage

/**
 * Binds one cart meal row. In mDirtyFlags, bit 0x1 means item changed, 0x2 means viewModel changed
 * and 0x4 means a full rebind. Each pass of executeBindings() redraws only the views whose inputs are in its
 * flags.
 */
class CellCartMealBindingImpl private constructor(
    bindingComponent: DataBindingComponent,
    root: View,
    bindings: Array<Any?>
) : CellCartMealBinding(
    bindingComponent,
    root,
    bindings[4] as AppCompatImageView,
    bindings[1] as AppCompatImageView,
    bindings[6] as AppCompatImageView,
    bindings[3] as AppCompatTextView,
    bindings[0] as ConstraintLayout,
    bindings[2] as AppCompatTextView,
    bindings[5] as AppCompatTextView,
    bindings[7] as AppCompatTextView
),
    OnClickListener.Listener {
    /**
     * Starts with every bit set. The init block's invalidateAll() then narrows it to the full-rebind bit 0x4.
     */
    var mDirtyFlags: Long = -1
    /**
     * Each callback wraps this binding with a fixed position (1 image, 2 icon, 3 quantity) that
     * onClicked() receives.
     */
    val mItemActionCallback1: OnClickListener
    val mItemActionCallback2: OnClickListener
    val mItemActionCallback3: OnClickListener

    /**
     * mapBindings fills nine slots: indices 0 to 7 are the views handed to the superclass, and
     * index 8 is the endBarrier id from sViewsWithIds, which is located but not kept.
     */
    constructor(bindingComponent: DataBindingComponent, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds))

    /**
     * Replaces the flags rather than ORing them, so any pending bits give way to 0x4, which every
     * mask in executeBindings() includes.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * The bit is raised under the lock before the rebind request, so the next pass sees it.
     * Property id 34 is then notified to observers.
     */
    override fun setViewModel(Model: CartViewModel?) {
        this.mViewModel = Model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }

    /**
     * Same pattern as setViewModel(), with bit 0x1 and property id 21.
     */
    override fun setItem(Model: CartItem?) {
        this.mItem = Model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    /**
     * This binding registers no observable fields, so there is never a change to act on.
     */
    public override fun onFieldChange(index: Int, variable: Any?, id: Int): Boolean {
        return false
    }

    /**
     * Position 2 raises the quantity, and positions 1 and 3 lower it. A null view model makes the
     * tap a no-op, and a null item is passed on as is.
     */
    override fun onClicked(position: Int) {
            when (position) {
                2->{mViewModel?.increaseQuantity(mItem)}
                1,3->{mViewModel?.decreaseQuantity(mItem)}
            }
    }

    /**
     * Copying and zeroing in one locked step means a setter running mid-pass sets a fresh bit for
     * a later pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item: CartItem? = this.mItem
        val viewModel: CartViewModel? = this.mViewModel
        var itemMealCredit: String? = null
        var viewModelEnableCartActionsItemMealQuantityInt0ViewVISIBLEViewGONE = 0
        var itemQuantity0Int8RedSelectedProgressBarBackgroundProgressBarColor: ColorStateList? = null
        var itemQuantity: Int = 0
        var itemQuantityAsString: String? = null
        var itemMealMeal: String? = null
        var itemMealMealPhotoUrl: String? = null
        var itemHasCredit = false
        var viewModelEnableCartActionsTrueViewGONEViewVISIBLE = 0
        var viewModelEnableCartActions = false

        // Mask 0x5 is item or full rebind. A null item leaves every string null, quantity 0 and no
        // credit.
        if (dirtyFlags and 0x5L != 0L) {
            // For example, quantity 7 gives red and 8 gives grey, and a null item (quantity 0)
            // gives red.
            itemQuantity = item?.quantity ?: 0
            // The increase button is tinted red while the quantity is below 8, grey once it is reached
            itemQuantity0Int8RedSelectedProgressBarBackgroundProgressBarColor = ColorStateList.valueOf(
                if (itemQuantity < 8) ContextCompat.getColor(mRoot.context, R.color.red_selected) else ContextCompat.getColor(mRoot.context, R.color.grey_unselected)
            )

            itemQuantityAsString = item?.quantity?.toString()
            itemMealMeal = item?.mealName
            itemMealMealPhotoUrl = item?.mealImage
            itemHasCredit = item?.mealCredit != null
            itemMealCredit = item?.mealCredit?.toString()
        }

        // Mask 0x6 is view model or full rebind. With no view model the cart counts as disabled.
        if (dirtyFlags and 0x6L != 0L) {

            if (viewModel != null) {
                viewModelEnableCartActions = viewModel.isCartEnabled
            }
            if (dirtyFlags and 0x6L != 0L) {
                dirtyFlags = if (viewModelEnableCartActions) {
                    dirtyFlags or 0x10L or 0x40L
                } else {
                    dirtyFlags or 0x8L or 0x20L
                }
            }
            // When enabled, image, icon and calories show and quantity hides. When disabled, all
            // four are reversed.
            viewModelEnableCartActionsTrueViewGONEViewVISIBLE = if (viewModelEnableCartActions) View.GONE else View.VISIBLE
            viewModelEnableCartActionsItemMealQuantityInt0ViewVISIBLEViewGONE = if (viewModelEnableCartActions) View.VISIBLE else View.GONE
        }
        // The callbacks never change, so they are attached on the full rebind only.
        if (dirtyFlags and 0x4L != 0L) {
            this.image.setOnClickListener(mItemActionCallback1)
            this.icon.setOnClickListener(mItemActionCallback2)
            this.quantity.setOnClickListener(mItemActionCallback3)
        }
        if (dirtyFlags and 0x6L != 0L) {
            this.image.visibility = viewModelEnableCartActionsItemMealQuantityInt0ViewVISIBLEViewGONE
            this.icon.visibility = viewModelEnableCartActionsItemMealQuantityInt0ViewVISIBLEViewGONE
            this.calories.visibility= viewModelEnableCartActionsItemMealQuantityInt0ViewVISIBLEViewGONE
            this.quantity.visibility = viewModelEnableCartActionsTrueViewGONEViewVISIBLE
        }
        if (dirtyFlags and 0x5L != 0L) {
            this.badge.loadImage(itemMealMealPhotoUrl, null)
            TextViewBindingAdapter.setText(this.mealName, itemMealCredit)
            this.mealName.applyVisibility(itemHasCredit,true)
            TextViewBindingAdapter.setText(this.price, itemMealMeal)
            TextViewBindingAdapter.setText(this.calories, itemQuantityAsString)
            // imageTintList exists only from API 21, so older devices keep the icon's default
            // tint.
            if (Build.VERSION.SDK_INT >= 21) {
                this.icon.imageTintList = itemQuantity0Int8RedSelectedProgressBarBackgroundProgressBarColor
            }
        }

    }

    /**
     * Untags each mapped view and points the root's dataBinding tag at this binding. The callbacks
     * are created before invalidateAll(), so the first full pass attaches non-null listeners.
     */
    init {
        this.image.setTag(null)
        this.badge.setTag(null)
        this.icon.setTag(null)
        this.mealName.setTag(null)
        this.container.setTag(null)
        this.price.setTag(null)
        this.calories.setTag(null)
        this.quantity.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // listeners
        mItemActionCallback2 = OnClickListener(this, 2)
        mItemActionCallback3 = OnClickListener(this, 3)
        mItemActionCallback1 = OnClickListener(this, 1)
        invalidateAll()
    }

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.endBarrier, 8)
        }
    }
}
