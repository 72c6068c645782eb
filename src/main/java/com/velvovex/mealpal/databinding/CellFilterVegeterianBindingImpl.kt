/*
 * Binds one vegetarian filter cell, where the checkbox icon mirrors the view model's preferences
 * state flow and a tap on the row calls the view model's vegetarian click handler. Setting the
 * view model or a flow emission ORs a bit into _dirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under the same lock and redraws only what the bits cover. The
 * click listener is attached once, on the full-rebind bit that init sets through invalidateAll.
 */
package com.velvovex.mealpal.databinding

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBindingKtx
import com.velvovex.mealpal.R
import com.velvovex.mealpal.filters.FilterCellsViewUtils
import com.velvovex.mealpal.filters.FilterViewModel
import com.velvovex.mealpal.generated.callback.OnClickListener

class CellFilterVegeterianBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View,
    bindings: Array<Any?>
) : CellFilterVegeterianBinding(
    bindingComponent,
    root,
    bindings[1] as AppCompatImageView?
), OnClickListener.Listener {
    // 0x1: preferences flow changed, 0x2: view model set, 0x4: full rebind
    var _dirtyFlags: Long = -1
    val rootLayout: ConstraintLayout = bindings[0] as ConstraintLayout
    val clickListener: OnClickListener

    init {
        iconView.setTag(null)
        rootLayout.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Id 1 comes back as _viewId in onClicked, which ignores it because this cell has one
        // clickable view.
        clickListener = OnClickListener(this, 1)
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 2, null, null)
    ) {
    }

    override fun onClicked(_viewId: Int) {
        val _viewModel = viewModel
        _viewModel?.onVegetarianClick()
    }

    override fun executeBindings() {
        var _dirtyFlags: Long = 0
        synchronized(this) {
            // Copying and clearing under the lock means a change flagged during this pass sets
            // fresh bits and gets its own pass instead of being lost.
            _dirtyFlags = this._dirtyFlags
            this._dirtyFlags = 0
        }
        val _viewModel = viewModel
        var preferences: FilterViewModel.Preferences? = null
        var checkboxDrawable: Drawable? = null
        // Any of the three bits recomputes the icon, so an emission alone (0x1) swaps the drawable
        // but skips the listener step.
        if ((_dirtyFlags and 0x7L) != 0L) {
            val preferencesState = _viewModel?.preferencesState
            // Registers the flow as local field 0, so each of its emissions reaches onFieldChange
            // with that id.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, preferencesState)
            if (preferencesState != null) {
                preferences = preferencesState.value
            }
            val context = root.context
            // With no view model or no preferences value, the unchecked drawable is shown.
            checkboxDrawable = FilterCellsViewUtils.getCheckboxDrawable(context, preferences?.isVegetarian == true)
        }
        if ((_dirtyFlags and 0x7L) != 0L) {
            iconView.setImageDrawable(checkboxDrawable)
        }
        if ((_dirtyFlags and 0x4L) != 0L) {
            rootLayout.setOnClickListener(clickListener)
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
            _dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(_localFieldId: Int, _dataBindingComponentObject: Any?, _localVariableId: Int): Boolean {
        if (_localFieldId != 0) {
            return false
        }
        if (_localVariableId == 0) {
            synchronized(this) {
                _dirtyFlags = _dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun setViewModel(Variable: FilterViewModel?) {
        this.mViewModel = Variable
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x2L
        }
        notifyPropertyChanged(34)
        requestRebind()
    }
}
