/*
 * Binds a workspace address row: the text comes from an Address value and the colour is fixed.
 * setAddress marks bit 0x1 and invalidateAll marks bit 0x2, and executeBindings takes and clears
 * both before setting the text and colour together when either bit is set.
 */
package com.velvovex.mealpal.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.R
import com.velvovex.mealpal.workpals.changeworkspace.WorkspaceDetailsViewModel

/**
 * mapBindings fills two slots: 0 is the root layout and 1 is the address text.
 */
class CellWorkspaceAddressBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CellWorkspaceAddressBinding(
    bindingComponent, root, bindings[1] as AppCompatTextView
) {

    /**
     * The bits are 0x1 for address and 0x2 for full invalidation. The starting value of -1 means a
     * bind is pending.
     */
    var mDirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null))

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        addressText.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // The only update mask, 0x3, contains 0x2.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setAddress(address: WorkspaceDetailsViewModel.Address?) {
        this.mAddress = address
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        // The bits are taken and cleared under the lock, so a setAddress during the bind schedules
        // a later pass.
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val itemAddress = mAddress
        var itemAddressName: String? = null
        var addressTextColor = 0
        if (java.lang.Long.compare(dirtyFlags and 0x3L, 0x0) != 0) {
            // Real reads the nested address.address, Search reads place.name, and null clears the
            // text. This `when` expression has no else branch, so a new Address subtype will not
            // compile until it is handled here.
            itemAddressName = when (itemAddress) {
                is WorkspaceDetailsViewModel.Address.Real -> itemAddress.address.address
                is WorkspaceDetailsViewModel.Address.Search -> itemAddress.place.name
                null -> null
            }
            // Every case, null included, resolves to the same colour resource.
            addressTextColor = when (itemAddress) {
                is WorkspaceDetailsViewModel.Address.Search,
                is WorkspaceDetailsViewModel.Address.Real,
                null -> ContextCompat.getColor(root.context, R.color.soy_sauce)
            }
        }

        // The text and the colour are always written together, so they cannot get out of step.
        if (java.lang.Long.compare(dirtyFlags and 0x3L, 0x0) != 0) {
            TextViewBindingAdapter.setText(addressText, itemAddressName)
            addressText.setTextColor(addressTextColor)
        }
    }
}
