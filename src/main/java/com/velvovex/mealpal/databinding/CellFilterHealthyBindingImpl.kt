/*
 * Binds the healthy-filter row: its checkbox icon mirrors isHealthy in the view model's
 * preferences flow, and a tap on the row calls onHealthyClick. The flow is registered at local id
 * 0, so each preferences emission marks bit 0 and schedules a rebind. setViewModel marks bit 1 and
 * invalidateAll marks bit 2, which also attaches the click listener.
 */
package com.velvovex.mealpal.databinding

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.velvovex.mealpal.BR
import com.velvovex.mealpal.R
import com.velvovex.mealpal.filters.FilterCellsViewUtils
import com.velvovex.mealpal.filters.FilterViewModel
import com.velvovex.mealpal.generated.callback.OnClickListener
import kotlinx.coroutines.flow.StateFlow

/**
 * bindings[1] is the icon handed to the superclass.
 */
class CellFilterHealthyBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CellFilterHealthyBinding(bindingComponent, root, bindings[1] as AppCompatImageView), OnClickListener.Listener {
    // bit 0: preferences flow, bit 1: view model, bit 2: full rebind
    var dirtyFlags: Long = -1
    val container: ConstraintLayout
    val callback_0: OnClickListener

    /**
     * Two tagged views are mapped: the container at 0 and the icon at 1.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null)
    )

    init {
        this.container = bindings.get(0) as ConstraintLayout
        this.container.setTag(null)
        this.icon.setTag(null)
        root.setTag(R.id.dataBinding, this)
        this.callback_0 = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun executeBindings() {
        var viewModelPreferencesValueIsHealthy: Boolean = false
        var dirtyFlags: Long = 0
        var iconDrawable: Drawable? = null
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val vm: FilterViewModel? = this.viewModel
        // Mask 7 covers every bit, so the icon is recomputed on any change.
        if ((dirtyFlags and 7) != 0L) {
            val viewModelPreferences: StateFlow<FilterViewModel.Preferences>? = if (vm != null) {
                vm.preferencesState
            } else null
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelPreferences)
            val viewModelPreferencesValue: FilterViewModel.Preferences? =
                if (viewModelPreferences != null) viewModelPreferences.value else null
            // With no view model or no preferences value the row counts as not healthy, so
            // getCheckboxDrawable receives false.
            viewModelPreferencesValueIsHealthy = viewModelPreferencesValue?.isHealthy ?: false
        }
        if ((dirtyFlags and 7) != 0L) {
            iconDrawable = FilterCellsViewUtils.getCheckboxDrawable(getRoot().getContext(), viewModelPreferencesValueIsHealthy)
        }
        if ((dirtyFlags and 7) != 0L) {
            this.icon.setImageDrawable(iconDrawable)
        }
        // Bit 4 comes only from invalidateAll, so the listener is attached on full rebinds.
        if ((dirtyFlags and 4) != 0L) {
            this.container.setOnClickListener(this.callback_0)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelPreferences(`object` as StateFlow<FilterViewModel.Preferences>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelPreferences(viewModelPreferences: StateFlow<FilterViewModel.Preferences>?, fieldId: Int): Boolean {
        // Only a whole-object change marks bit 0 and returns true.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 1
            }
            return true
        }
        return false
    }

    override fun setViewModel(ViewModel: FilterViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2
        }
        // Announces the change under this variable's property id; the rebind then registers the
        // new view model's flow.
        notifyPropertyChanged(34)
        super.requestRebind()
    }

    override fun onClicked(sourceId: Int) {
        val vm: FilterViewModel? = this.viewModel
        // With no view model the tap is ignored.
        if (vm != null) {
            vm.onHealthyClick()
        }
    }
}
