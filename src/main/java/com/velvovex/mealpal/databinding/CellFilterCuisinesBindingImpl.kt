/*
 * Binds one cuisine row in the filter list. The label is the second element of the bound pair, and
 * the checkbox icon shows whether that pair is among the view model's selected cuisines. The
 * preferences flow is registered at local id 0, so a new preferences value marks bit 0 and
 * schedules a rebind, as setCuisineFilter and setViewModel do with their own bits. A tap on the
 * row toggles the pair in the preferences and writes a copied Preferences back to the view model's
 * mutable flow.
 */
package com.velvovex.mealpal.databinding

import android.graphics.drawable.Drawable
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
import com.velvovex.mealpal.filters.FilterCellsViewUtils
import com.velvovex.mealpal.filters.FilterViewModel
import com.velvovex.mealpal.generated.callback.OnClickListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The private constructor receives the already-mapped views, so the icon at index 2 can be handed
 * to the superclass before the init block runs.
 */
class CellFilterCuisinesBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CellFilterCuisinesBinding(bindingComponent, root, bindings[2] as AppCompatImageView), OnClickListener.Listener {
    // bit 0: preferences flow, bit 1: cuisine, bit 2: view model, bit 3: full rebind
    var dirtyFlags: Long = -1
    val container: ConstraintLayout
    val textView: AppCompatTextView
    val callback_0: OnClickListener

    /**
     * Three tagged views are mapped: index 0 is the row container, 1 the label and 2 the icon.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null)
    )

    init {
        this.container = bindings.get(0) as ConstraintLayout
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.container.setTag(null)
        this.icon.setTag(null)
        this.textView = bindings.get(1) as AppCompatTextView
        this.textView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        this.callback_0 = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun executeBindings() {
        var cuisineInitial: String? = null
        var dirtyFlags: Long = 0
        var cuisineInitialToDrawable: Drawable? = null
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // The local named vm holds the bound cuisine pair; the view model is the next local.
        val vm: Pair<String, String>? = this.cuisineFilter
        val viewModel: FilterViewModel? = this.viewModel
        if ((dirtyFlags and 15) != 0L) {
            if ((dirtyFlags and 10) != 0L) {
                // Mask 10 is the cuisine bit or a full rebind, so only those recompute the label.
                cuisineInitial = if (vm != null) vm.second else null
            }
            val isCuisineSelectForList: StateFlow<FilterViewModel.Preferences>? = if (viewModel != null) {
                viewModel.preferencesState
            } else null
            // Local id 0 links this flow to onFieldChange, so a preferences emission reaches this
            // binding.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, isCuisineSelectForList)
            val isCuisineSelectForListGetValue: FilterViewModel.Preferences? =
                if (isCuisineSelectForList != null) isCuisineSelectForList.value else null
            val selectedCuisines: List<Pair<String, String>>? =
                if (isCuisineSelectForListGetValue != null) isCuisineSelectForListGetValue.cuisines else null
            // A missing preferences value or a missing list counts as not selected, and
            // getCheckboxDrawable then receives false. Pairs are compared by equality of both
            // strings.
            val isCuisineSelect: Boolean = selectedCuisines != null && selectedCuisines.contains(vm)
            cuisineInitialToDrawable = FilterCellsViewUtils.getCheckboxDrawable(getRoot().getContext(), isCuisineSelect)
        }
        if ((dirtyFlags and 15) != 0L) {
            this.icon.setImageDrawable(cuisineInitialToDrawable)
        }
        // The listener goes on the whole container, only during a full rebind (bit 8).
        if ((dirtyFlags and 8) != 0L) {
            this.container.setOnClickListener(this.callback_0)
        }
        if ((dirtyFlags and 10) != 0L) {
            TextViewBindingAdapter.setText(this.textView, cuisineInitial)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8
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

    override fun setCuisineFilter(cuisineFilter: Pair<String, String>?) {
        this.mCuisineFilter = cuisineFilter
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2
        }
        // Announces the change under this variable's property id, then schedules the rebind.
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    override fun setViewModel(ViewModel: FilterViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 4
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }

    override fun onClicked(sourceId: Int) {
        val cuisineFilter: Pair<String, String>? = this.cuisineFilter
        val viewModel: FilterViewModel? = this.viewModel
        if (viewModel != null) {
            // The tap reads preferences, the mutable flow, and not the preferencesState flow that
            // the bindings observe.
            val preferencesValue: FilterViewModel.Preferences = viewModel.preferences.value
            val cuisinesList1: List<Pair<String, String>> = preferencesValue.cuisines
            // toggle the tapped cuisine in the selection
            val cuisinesList2: List<Pair<String, String>> = if (cuisinesList1.contains(cuisineFilter)) {
                // Example: selection [A, B] and a tap on B gives [A]. Selection [A] and a tap on C
                // gives [C, A], with the new cuisine placed first. The !! throws if no cuisine
                // pair is bound.
                cuisinesList1 - cuisineFilter!!
            } else {
                listOf(cuisineFilter!!) + cuisinesList1
            }
            val vmPreferences: MutableStateFlow<FilterViewModel.Preferences> = viewModel.preferences
            // The value is read again just before the copy, so fields other than cuisines come
            // from the current state and only cuisines is replaced.
            val preferencesValue2: FilterViewModel.Preferences = vmPreferences.value
            vmPreferences.value = preferencesValue2.copy(cuisines = cuisinesList2)
        }
    }
}
