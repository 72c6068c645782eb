/*
 * Binds one pickup-match row inside a MatchDialog: the avatar, the user's name and a "willing to
 * pick up at" time. Setters for match, position and dialog OR in dirty bits, and executeBindings
 * takes and clears them before refreshing the affected views. The status string needs the dialog's
 * context as well as the match, so it is blank until both are set. Tapping the company text stores
 * this row's match as the dialog's selectedMatch and dismisses the dialog.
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
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.changereservation.dialogs.MatchDialog
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.loadImage
import com.velvovex.mealpal.workpals.models.PickupStatus
import java.util.Date

/**
 * mapBindings fills nine slots: 0 is the root, 1 to 4 are the bound views, and 5 to 8 are the
 * id-only views listed in sViewsWithIds.
 */
class CellWorkpalMatchBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CellWorkpalMatchBinding(
    bindingComponent, root, bindings[1] as AppCompatImageView, bindings[2] as AppCompatTextView,
    bindings[4] as AppCompatTextView, bindings[3] as AppCompatTextView
), OnClickListener.Listener {

    /**
     * The bits are 0x1 for match, 0x2 for position, 0x4 for dialog and 0x8 for full invalidation.
     * The starting value of -1 means a bind is pending.
     */
    var mDirtyFlags: Long = -1

    val mCallback1: OnClickListener

    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds))

    init {
        avatar.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        nameText.setTag(null)
        companyText.setTag(null)
        statusText.setTag(null)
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
            // Every update mask (0x9, 0xb, 0x8 and 0xd) contains 0x8.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun setMatch(match: PickupStatus.PickupMatch?) {
        this.mMatch = match
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    override fun setPosition(position: Int?) {
        this.mPosition = position
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(23)
        super.requestRebind()
    }

    /**
     * The dialog supplies the context for the status string and receives the selection when the
     * row is tapped.
     */
    override fun setDialog(dialog: MatchDialog?) {
        this.mDialog = dialog
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val itemMatch = match
        val itemPosition = position
        val itemDialog = dialog
        var itemNote: String? = null
        var itemTimestampWillingToPickup: String? = null
        var itemTimestampJavaLangObjectsToStringItemUserName: String? = null
        // 0xf covers every input bit.
        if (dirtyFlags and 0xfL != 0L) {
            if (dirtyFlags and 0x9L != 0L) {
                itemTimestampJavaLangObjectsToStringItemUserName =
                    itemMatch?.userName
            }
            if (dirtyFlags and 0xbL != 0L) {
                itemNote = itemMatch?.note
            }
        }
        // Mask 0xd means match, dialog or invalidation. If either the dialog or the match is null,
        // the status stays null and the text is cleared.
        if (dirtyFlags and 0xdL != 0L && itemDialog != null && itemMatch != null) {
            val itemTimestamp = itemMatch.timestamp
            val context = itemDialog.requireContext()
            // runCatching turns any exception from looking up or applying the country time format
            // into null, and the let below then leaves the status null instead of failing the
            // bind.
            val itemTimestampString = runCatching {
                Localization.getTimeFormatForCountry(MPApp.instance.userCountry).format(Date(itemTimestamp))
            }.getOrNull()
            itemTimestampWillingToPickup =
                itemTimestampString?.let {
                    context.getString(R.string.willing_to_pickup_at, it)
                }
        }
        // Mask 0xb means match, position or invalidation, the two values handed to loadImage.
        if (dirtyFlags and 0xbL != 0L) {
            avatar.loadImage(itemNote, itemPosition)
        }
        if (dirtyFlags and 0x9L != 0L) {
            TextViewBindingAdapter.setText(nameText, itemTimestampJavaLangObjectsToStringItemUserName)
        }
        if (dirtyFlags and 0x8L != 0L) {
            // The listener goes on companyText, not on the root, and is attached only on a full
            // invalidation.
            companyText.setOnClickListener(mCallback1)
        }
        if (java.lang.Long.compare(dirtyFlags and 0xdL, 0x0) != 0) {
            TextViewBindingAdapter.setText(statusText, itemTimestampWillingToPickup)
        }
    }

    /**
     * The position argument is ignored, and the match is read when the tap happens and may be
     * null. selectedMatch is assigned before dismiss so it is already set when the dialog closes;
     * nothing happens without a dialog.
     */
    override fun onClicked(position: Int) {
        val itemOrNull = match
        val itemDismiss = dialog
        if (itemDismiss != null) {
            itemDismiss.selectedMatch = itemOrNull
            itemDismiss.dismiss()
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.avatarCard, 5)
            sViewsWithIds.put(R.id.icon, 6)
            sViewsWithIds.put(R.id.barrier, 7)
            sViewsWithIds.put(R.id.delimiter, 8)
        }
    }
}
