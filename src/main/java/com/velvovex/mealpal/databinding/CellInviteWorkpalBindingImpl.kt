/*
 * Binds one selectable workpal row: an avatar and a name from the cell model's coworker, and a
 * selection indicator showing whether that model is in the cell's selected workpals state flow.
 * Setting the cell sets bit 0x4, and a flow emission sets 0x1. executeBindings redraws the
 * indicator on either bit, but reloads the avatar and name only on 0x4 or on the full-rebind bit
 * 0x8. A tap on the check view hands the model to the cell's onToggle callback.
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
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.R
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.utils.loadImage
import com.velvovex.mealpal.workpals.ui.InviteWorkpalsDialog

class CellInviteWorkpalBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View,
    bindings: Array<Any?>
) : CellInviteWorkpalBinding(
    bindingComponent,
    root,
    bindings[3] as AppCompatImageView?,
    bindings[1] as AppCompatImageView?,
    bindings[2] as AppCompatTextView?
), OnClickListener.Listener {
    // 0x1: selected workpals flow changed, 0x4: cell set, 0x8: full rebind
    var _dirtyFlags: Long = -1
    val clickListener: OnClickListener

    init {
        checkView.setTag(null)
        avatarView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        nameView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // This listener is attached to checkView alone, so only the indicator reacts to taps, not
        // the whole row.
        clickListener = OnClickListener(this, 1)
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
    ) {
    }

    override fun onClicked(_viewId: Int) {
        val _cell = cell
        if (_cell != null) {
            _cell.onToggle.invoke(_cell.model)
        }
    }

    override fun executeBindings() {
        var _dirtyFlags: Long = 0
        synchronized(this) {
            _dirtyFlags = this._dirtyFlags
            this._dirtyFlags = 0
        }
        val _cell = cell
        var selectionDrawable: Drawable? = null
        var name: String? = null
        var avatar: String? = null
        var avatarRes = 0
        // 0xd is 0x1 | 0x4 | 0x8, so a selection change, a new cell or a full rebind all enter
        // this block.
        if ((_dirtyFlags and 0xdL) != 0L) {
            val model = _cell?.model
            val selectedWorkpals = _cell?.selectedWorkpals
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, selectedWorkpals)
            // The 0xc test skips the coworker fields when only the selection flow emitted.
            if ((_dirtyFlags and 0xcL) != 0L) {
                val coworker = model?.coworker
                if (coworker != null) {
                    name = coworker.name
                    avatar = coworker.avatar
                }
            }
            val selected = selectedWorkpals?.value
            if (_cell != null) {
                val context = root.context
                // When a cell is set, both its flow value and its model are asserted non-null, so
                // a bound cell must carry both.
                selectionDrawable = if (selected!!.contains(model!!)) {
                    ContextCompat.getDrawable(context, R.drawable.ic_invite_workpal_selection_indicator_selected)
                } else {
                    ContextCompat.getDrawable(context, R.drawable.ic_invite_workpal_selection_indicator_default)
                }
            }
            // avatarRes is only needed when the avatar is reloaded under the same 0xc test below.
            if ((_dirtyFlags and 0xcL) != 0L && _cell != null) {
                avatarRes = _cell.avatarRes
            }
        }
        if ((_dirtyFlags and 0x8L) != 0L) {
            // Attached only on full rebind; onClicked reads the current cell at tap time, so a new
            // cell needs no new listener.
            checkView.setOnClickListener(clickListener)
        }
        if ((_dirtyFlags and 0xdL) != 0L) {
            checkView.setImageDrawable(selectionDrawable)
        }
        if ((_dirtyFlags and 0xcL) != 0L) {
            avatarView.loadImage(avatar, avatarRes)
            TextViewBindingAdapter.setText(nameView, name)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (_dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            _dirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun onFieldChange(_localFieldId: Int, _dataBindingComponentObject: Any?, _localVariableId: Int): Boolean {
        if (_localFieldId != 0) {
            return false
        }
        // Local variable id 0, the flow's value, sets the selection bit, which reaches the 0xd
        // blocks but not the 0xc ones.
        if (_localVariableId == 0) {
            synchronized(this) {
                _dirtyFlags = _dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun setCell(Variable: InviteWorkpalsDialog.Cell?) {
        this.mCell = Variable
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x4L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            // Lets mapBindings place the avatarCard view at slot 4 of the bindings array.
            put(R.id.avatarCard, 4)
        }
    }
}
