/*
 * Binds a collapsible section header on the filter screen. The title comes from the bound
 * FilterHeaderCell, and that cell's loading flow drives the arrow icon's rotation and visibility.
 * The flow is registered at local id 0, so each new value marks bit 0 and schedules a rebind;
 * setHeaderCell marks bit 1 and invalidateAll marks bit 2. A tap looks up the cell's click
 * listener and flips one Boolean flag on the activity's view model, chosen by the listener's kind.
 */
package com.velvovex.mealpal.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.BR
import com.velvovex.mealpal.R
import com.velvovex.mealpal.filters.FilterHeaderCell
import com.velvovex.mealpal.filters.FiltersActivity
import com.velvovex.mealpal.generated.callback.OnClickListener
import app.filters.FiltersClickListener
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * bindings[2] is the icon and bindings[1] the title, both handed to the superclass.
 */
class CellFilterHeaderBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CellFilterHeaderBinding(
    bindingComponent,
    root, bindings[2] as AppCompatImageView,
    bindings[1] as AppCompatTextView
), OnClickListener.Listener {
    // bit 0: expanded-state flow, bit 1: header cell, bit 2: full rebind
    var dirtyFlags: Long = -1
    val container: ConstraintLayout
    val callback_0: OnClickListener

    /**
     * Three tagged views are mapped, and index 0 is the clickable container.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null)
    )

    init {
        this.container = bindings.get(0) as ConstraintLayout
        this.container.setTag(null)
        this.icon.setTag(null)
        this.title.setTag(null)
        root.setTag(R.id.dataBinding, this)
        this.callback_0 = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun executeBindings() {
        var iconRotation: Float = 0f
        var HEADERTITLETitle: String? = null
        var dirtyFlags: Long = 0
        var iconVisibility: Int = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val HEADERTITLE: FilterHeaderCell? = this.headerCell
        // Mask 7 covers all three bits, so the icon is recomputed on any change. Mask 6, the
        // header bit or a full rebind, refreshes the title. Mask 4 alone attaches the listener.
        if ((dirtyFlags and 7) != 0L) {
            val HEADERTITLELoadingLoading: MutableStateFlow<Boolean>? = if (HEADERTITLE != null) {
                HEADERTITLE.loading
            } else null
            // With no header cell, null is registered and the loading value below becomes null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, HEADERTITLELoadingLoading)
            val HEADERTITLELoadingLoadingGetValue: Boolean? =
                if (HEADERTITLELoadingLoading != null) HEADERTITLELoadingLoading.value else null
            val HEADERTITLELoading: Boolean = HEADERTITLELoadingLoadingGetValue == true
            // the icon is shown whenever the state is known
            val HEADERTITLELoadingKnown: Boolean = HEADERTITLELoadingLoadingGetValue != null
            // Example: true gives rotation 0 with the icon visible. False gives 180 degrees and
            // visible. Null gives 180 degrees with the icon gone.
            iconRotation = if (HEADERTITLELoading) 0f else 180f
            if ((dirtyFlags and 7) != 0L) {
                if (HEADERTITLELoadingKnown) {
                    dirtyFlags = dirtyFlags or 16
                } else {
                    dirtyFlags = dirtyFlags or 8
                }
            }
            iconVisibility = if (HEADERTITLELoadingKnown) View.VISIBLE else View.GONE
        }
        if ((dirtyFlags and 6) != 0L) {
            if (HEADERTITLE != null) {
                // With no header cell the title stays null, and the text is cleared.
                HEADERTITLETitle = HEADERTITLE.title
            }
        }
        if ((dirtyFlags and 7) != 0L) {
            // setRotation needs API 11, so the visibility is still applied below that level even
            // though the rotation is not.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.icon.setRotation(iconRotation)
            }
            this.icon.setVisibility(iconVisibility)
        }
        if ((dirtyFlags and 6) != 0L) {
            TextViewBindingAdapter.setText(this.title, HEADERTITLETitle)
        }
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
            0 -> return onChangeHEADERTITLELoading(`object` as MutableStateFlow<Boolean>?, fieldId)
        }
        return false
    }

    private fun onChangeHEADERTITLELoading(HEADERTITLELoading: MutableStateFlow<Boolean>?, fieldId: Int): Boolean {
        // Only a whole-object change marks bit 0 and returns true.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 1
            }
            return true
        }
        return false
    }

    override fun setHeaderCell(header: FilterHeaderCell?) {
        this.mHeaderCell = header
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2
        }
        // Announces the change under this variable's property id, then schedules the rebind.
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    override fun onClicked(sourceId: Int) {
        val header: FilterHeaderCell? = this.headerCell
        // A missing header or listener makes the tap do nothing.
        val clickListener: FiltersActivity.ClickListener? = if (header != null) header.clickListener else null
        if (clickListener != null) {
            // The listener must be a FiltersClickListener; any other ClickListener makes this cast
            // throw.
            val listener: FiltersClickListener = clickListener as FiltersClickListener
            // each header toggles its own section flag
            when (listener.kind) {
                // Each toggle reads the current value with !!, so a flag still holding null throws
                // instead of toggling. Any kind other than 0, 1 or 2 toggles hasExtraFilters.
                // Example: kind 2 with creditsValid true sets it to false.
                0 -> listener.activity.viewModel.cuisinesValid.value = !listener.activity.viewModel.cuisinesValid.value!!
                1 -> listener.activity.viewModel.isVegetarian.value = !listener.activity.viewModel.isVegetarian.value!!
                2 -> listener.activity.viewModel.creditsValid.value = !listener.activity.viewModel.creditsValid.value!!
                else -> listener.activity.viewModel.hasExtraFilters.value = !listener.activity.viewModel.hasExtraFilters.value!!
            }
        }
    }
}
