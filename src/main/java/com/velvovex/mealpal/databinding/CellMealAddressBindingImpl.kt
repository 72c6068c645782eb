/*
 * Binds a meal's restaurant header row: two text lines with the restaurant name and address from
 * the view model's state flow, and a heart icon that reflects its favorite flow. The two flows are
 * registered as separate local fields 0 and 1 with their own dirty bits, so a favorite emission
 * redraws only the icon and a state emission redraws only the text. Setting the view model (0x4)
 * refreshes both. Two listeners, ids 1 and 2, send taps through onClicked: the row goes to the
 * view model's restaurant handler and the icon toggles the favorite.
 */
package com.velvovex.mealpal.databinding

import android.graphics.drawable.Drawable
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
import com.velvovex.mealpal.meal.MealViewModel

class CellMealAddressBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View,
    bindings: Array<Any?>
) : CellMealAddressBinding(
    root,
    bindings[3] as AppCompatImageView?,
    bindings[2] as AppCompatTextView?,
    bindings[1] as AppCompatTextView?,
    bindingComponent
), OnClickListener.Listener {
    // 0x1: favorite flow changed, 0x2: state flow changed, 0x4: view model set, 0x8: full rebind
    var _dirtyFlags: Long = -1
    val rootLayout: ConstraintLayout = bindings[0] as ConstraintLayout
    val restaurantClickListener: OnClickListener
    val favoriteClickListener: OnClickListener

    init {
        iconView.setTag(null)
        rootLayout.setTag(null)
        line1View.setTag(null)
        line2View.setTag(null)
        root.setTag(R.id.dataBinding, this)
        restaurantClickListener = OnClickListener(this, 1)
        // Id 2 lets onClicked tell a heart tap apart from a row tap (id 1).
        favoriteClickListener = OnClickListener(this, 2)
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 4, null, null)
    ) {
    }

    override fun onClicked(_viewId: Int) {
        val viewModel = viewModel
        // Ids other than 1 and 2, and taps while no view model is set, are ignored.
        when (_viewId) {
            1 -> if (viewModel != null) {
                viewModel.onRestaurantLick()
            }

            2 -> if (viewModel != null) {
                viewModel.toggleFavorite()
            }
        }
    }

    override fun executeBindings() {
        var _dirtyFlags: Long = 0
        synchronized(this) {
            _dirtyFlags = this._dirtyFlags
            this._dirtyFlags = 0
        }
        val _viewModel = viewModel
        var favoriteDrawable: Drawable? = null
        var restaurantName: String? = null
        var restaurantAddress: String? = null
        if ((_dirtyFlags and 0xfL) != 0L) {
            // 0xd covers the favorite bit, the view model bit and the full rebind, so a state-only
            // emission (0x2) skips the favorite lookup.
            if ((_dirtyFlags and 0xdL) != 0L) {
                val favoriteFlow = _viewModel?.favoriteFlow
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, favoriteFlow)
                val favorite = favoriteFlow?.value
                val context = root.context
                // Only true shows the filled heart; false, a missing flow and a missing value all
                // show the outline.
                favoriteDrawable = when (favorite) {
                    true -> ContextCompat.getDrawable(context, R.drawable.ic_heart_red_filled_butterfly)
                    false, null -> ContextCompat.getDrawable(context, R.drawable.ic_heart_red_stroke_butterfly)
                }
            }
            // 0xe covers the state bit, the view model bit and the full rebind, so a favorite-only
            // emission (0x1) leaves the texts alone.
            if ((_dirtyFlags and 0xeL) != 0L) {
                val stateFlow = _viewModel?.stateFlow
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, stateFlow)
                val header = stateFlow?.value?.header
                // A missing view model, state or header leaves both strings null, which clears
                // both lines.
                if (header != null) {
                    restaurantName = header.restaurantName
                    restaurantAddress = header.restaurantAddress
                }
            }
        }
        if ((_dirtyFlags and 0x8L) != 0L) {
            iconView.setOnClickListener(favoriteClickListener)
            // Both listeners are attached once, on full rebind; onClicked reads viewModel at tap
            // time, so swapping the view model needs no reattachment.
            rootLayout.setOnClickListener(restaurantClickListener)
        }
        if ((_dirtyFlags and 0xdL) != 0L) {
            iconView.setImageDrawable(favoriteDrawable)
        }
        if ((_dirtyFlags and 0xeL) != 0L) {
            TextViewBindingAdapter.setText(line1View, restaurantName)
            TextViewBindingAdapter.setText(line2View, restaurantAddress)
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
        // Field 0 is the favorite flow and field 1 the state flow, matching the registration ids
        // used in executeBindings.
        when (_localFieldId) {
            0 -> {
                if (_localVariableId == 0) {
                    synchronized(this) {
                        _dirtyFlags = _dirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                if (_localVariableId == 0) {
                    synchronized(this) {
                        _dirtyFlags = _dirtyFlags or 0x2L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    /**
     * ORs in 0x4, which falls in both the 0xd and 0xe masks, so a new view model re-registers both
     * flows and redraws the icon and the text.
     */
    override fun setViewModel(Variable: MealViewModel?) {
        this.mViewModel = Variable
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x4L
        }
        notifyPropertyChanged(34)
        requestRebind()
    }
}
