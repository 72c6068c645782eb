/*
 * Binds a section title row: title text, an optional icon, a background chosen by showArrow, and a
 * click callback. Each setter stores its value, ORs a dirty bit and requests a rebind, and
 * executeBindings takes and clears the bits before touching only the views whose inputs changed.
 * The click listener is attached once on full invalidation and reads mOnClick only when a tap
 * happens.
 */
package com.velvovex.mealpal.databinding

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.R
import com.velvovex.mealpal.generated.callback.OnClickListener

/**
 * mapBindings fills three slots: 0 is the root layout, 1 the icon and 2 the title.
 */
class CellMealWorkpalTitleBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CellMealWorkpalTitleBinding(
    bindingComponent, root, bindings[0] as ConstraintLayout, bindings[1] as AppCompatImageView,
    bindings[2] as AppCompatTextView
), OnClickListener.Listener {

    /**
     * The bits are 0x1 for showArrow, 0x2 for icon, 0x4 for onClick, 0x8 for title and 0x10 for
     * full invalidation. The starting value of -1 means a bind is pending.
     */
    var mDirtyFlags: Long = -1

    val mCallback1: OnClickListener

    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null))

    init {
        rootLayout.setTag(null)
        iconView.setTag(null)
        titleView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        mCallback1 = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Every update mask (0x11, 0x12, 0x10 and 0x18) contains 0x10, so this single bit
            // rebinds everything.
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Bit 0x4 is in no update mask, so setting the callback changes no view; onClicked simply uses
     * the new value on the next tap.
     */
    override fun setOnClick(onClick: Function0<*>?) {
        this.mOnClick = onClick
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    override fun setIcon(icon: Drawable?) {
        this.mIcon = icon
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(13)
        super.requestRebind()
    }

    override fun setTitle(title: CharSequence?) {
        this.mTitle = title
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(30)
        super.requestRebind()
    }

    /**
     * showArrow controls only the background colour, through mask 0x11.
     */
    override fun setShowArrow(showArrow: Boolean?) {
        this.mShowArrow = showArrow
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(32)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // The bits are taken and cleared under the lock, so setters that run during the bind
        // schedule a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val itemShowArrow = mShowArrow
        val itemIcon = mIcon
        val itemTitle = mTitle
        var itemIconViewJavaLangBooleanViewGONEViewVISIBLE = 0
        var backgroundColor = 0
        if (java.lang.Long.compare(dirtyFlags and 0x11L, 0x0) != 0) {
            val context = root.context
            // safeUnbox turns null into false, so null or false gives white and only true gives
            // transparent.
            if (ViewDataBinding.safeUnbox(itemShowArrow)) {
                backgroundColor = ContextCompat.getColor(context, R.color.transparent)
            } else {
                backgroundColor = ContextCompat.getColor(context, R.color.white)
            }
        }
        if (java.lang.Long.compare(dirtyFlags and 0x12L, 0x0) != 0) {
            // A null icon hides the view. Otherwise the visibility stays 0, which is the value of
            // View.VISIBLE.
            val iconViewJavaLangBooleanViewGONEViewVISIBLE = itemIcon == null
            if (java.lang.Long.compare(dirtyFlags and 0x12L, 0x0) != 0) {
                if (iconViewJavaLangBooleanViewGONEViewVISIBLE) {
                    dirtyFlags = dirtyFlags or 0x40L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L
                }
            }
            if (iconViewJavaLangBooleanViewGONEViewVISIBLE) {
                itemIconViewJavaLangBooleanViewGONEViewVISIBLE = View.GONE
            }
        }
        if (java.lang.Long.compare(dirtyFlags and 0x11L, 0x0) != 0) {
            // A new ColorDrawable is built on each background pass.
            rootLayout.setBackground(ColorDrawable(backgroundColor))
        }
        if (dirtyFlags and 0x10L != 0L) {
            rootLayout.setOnClickListener(mCallback1)
        }
        if (java.lang.Long.compare(dirtyFlags and 0x12L, 0x0) != 0) {
            iconView.setImageDrawable(itemIcon)

            iconView.visibility = itemIconViewJavaLangBooleanViewGONEViewVISIBLE
        }
        if (dirtyFlags and 0x18L != 0L) {
            // Mask 0x18 means title or invalidation, and a null title clears the text.
            TextViewBindingAdapter.setText(titleView, itemTitle)
        }
    }

    /**
     * The position is ignored, and a tap does nothing when no callback is set.
     */
    override fun onClicked(position: Int) {
        val onClick = mOnClick
        if (onClick != null) {
            onClick.invoke()
        }
    }

}
