/*
 * Binds a meal details cell: it reads the header from the view model's StateFlow state and fills
 * two text views, one with a bolded portion-size sentence and one with a bolded usual-price
 * sentence. The view model setter, the StateFlow callback and invalidateAll each set a bit in
 * mDirtyFlags and request a rebind. executeBindings later consumes those bits under the instance
 * lock and pushes the computed text and visibility to the views.
 */
package com.velvovex.mealpal.databinding

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.BR
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.PortionSize
import com.velvovex.mealpal.meal.MealHeader
import com.velvovex.mealpal.meal.MealViewModel
import kotlinx.coroutines.flow.StateFlow

class CellMealDetailsBindingImpl private constructor(
    component: DataBindingComponent,
    view: View,
    bindings: Array<Any?>
) : CellMealDetailsBinding(component, view, bindings[1] as AppCompatTextView, bindings[2] as AppCompatTextView) {
    /**
     * Bits of pending change: 1 means the observed StateFlow emitted, 2 means a new view model was
     * set, and 4 means a full rebind. The field starts with every bit set, and init replaces that
     * with 4 through invalidateAll.
     */
    var mDirtyFlags: Long = -1L

    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are copied and cleared under the lock, so a change that lands while the views
        // are being updated sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: MealViewModel? = this.viewModel
        // Mask 7 covers all three bits, so any kind of change recomputes both texts.
        val dirtyBindings = dirtyFlags and 7L
        var valueViewVisibility: Int
        var sayString: CharSequence?
        var realPrice: SpannableString?
        if (dirtyBindings != 0L) {
            var viewModelStateFlow: StateFlow<MealViewModel.State>? = null
            if (viewModel != null) {
                // read viewModel.stateFlow
                viewModelStateFlow = viewModel.stateFlow
            }
            // Registers the current StateFlow in local slot 0 on every pass, so a flow belonging
            // to a newly set view model is the one observed, and its emissions come back through
            // onFieldChange with id 0.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelStateFlow)
            var viewModelStateValue: MealViewModel.State? = null
            if (viewModelStateFlow != null) {
                // read viewModel.stateFlow.getValue()
                viewModelStateValue = viewModelStateFlow.value
            }
            // Every value below becomes null when the view model, its state or the header is
            // missing, and that leads to the fallback texts.
            val header: MealHeader? = if (viewModelStateValue != null) viewModelStateValue.header else null
            val rootViewContext: Context = getRoot().getContext()
            val realPriceString: String? = if (header != null) header.realPrice else null
            if (realPriceString != null) {
                // For example, with realPrice "$12" the span starts at the first index of "$12" in
                // the formatted sentence and runs three characters, so only the price is bold.
                val formattedPrice = SpannableString(rootViewContext.getString(
                    R.string.This_meal_usually_retails_for,
                    realPriceString))
                val bold: StyleSpan = StyleSpan(Typeface.BOLD)
                val priceIndex: Int = formattedPrice.indexOf(realPriceString)
                val start: Int = formattedPrice.indexOf(realPriceString)
                formattedPrice.setSpan(bold, priceIndex, (start + realPriceString.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                realPrice = formattedPrice
            } else {
                realPrice = null
            }
            val viewModelStateValueHeaderPortionSize: PortionSize? = if (header != null) header.portionSize else null
            // A null header or portion size takes the else branch. sayString then holds the
            // not-enough-ratings text rather than null, so titleView always gets text on a pass.
            val portionSize: String? = when (viewModelStateValueHeaderPortionSize) {
                PortionSize.LIGHT -> rootViewContext.getString(R.string.light_portion)
                PortionSize.STANDARD -> rootViewContext.getString(R.string.standard_portion)
                PortionSize.LARGE -> rootViewContext.getString(R.string.large_portion)
                else -> null
            }
            if (portionSize != null) {
                val formattedPortion = SpannableString(rootViewContext.getString(
                    R.string.most_pals_say_this_meal_is_a_portion, portionSize))
                val bold1: StyleSpan = StyleSpan(Typeface.BOLD)
                val prepend: Int = formattedPortion.indexOf(portionSize)
                val append: Int = formattedPortion.indexOf(portionSize)
                formattedPortion.setSpan(bold1, prepend, (append + portionSize.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                sayString = formattedPortion
            } else {
                sayString = rootViewContext.getString(R.string.Not_enough_workpals_rate_size)
            }
            // A missing price hides valueView. A true realPriceStringBoolean gives visibility 8
            // (View.GONE), and a false one gives 0 (View.VISIBLE).
            val realPriceStringBoolean = realPrice == null
            if (dirtyBindings != 0L) {
                dirtyFlags = dirtyFlags or (if (realPriceStringBoolean) 64L else 32L)
            }
            if (dirtyFlags and 7L != 0L) {
                dirtyFlags = dirtyFlags or 8L
            }
            valueViewVisibility = if (realPriceStringBoolean) 8 else 0
        } else {
            // These defaults never reach the views, because with no dirty bit set the update block
            // below is skipped too.
            realPrice = null
            valueViewVisibility = 0
            sayString = null
        }
        // titleView is forced visible on every pass, while valueView follows the price.
        if (dirtyFlags and 7L != 0L) {
            TextViewBindingAdapter.setText(this.titleView, sayString)
            this.titleView.setVisibility(View.VISIBLE)
            TextViewBindingAdapter.setText(this.valueView, realPrice)
            this.valueView.setVisibility(valueViewVisibility)
        }
    }

    /**
     * Returns true while any change bit still waits for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the flags rather than adding to them; bit 4 alone passes the mask in
     * executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4.toLong()
        }
        requestRebind()
    }

    /**
     * Only local slot 0, the StateFlow registered in executeBindings, is tracked; any other id
     * reports no change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelStateFlow(`object` as StateFlow<*>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelStateFlow(ViewModelStateFlow: StateFlow<*>?, fieldId: Int): Boolean {
        // Only a whole-object change (BR._all) marks bit 1; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1.toLong()
            }
            return true
        }
        return false
    }

    /**
     * Marks bit 2 so that the next pass rereads the new view model's StateFlow, then notifies
     * observers and schedules that pass.
     */
    override fun setViewModel(ViewModel: MealViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2.toLong()
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }

    /**
     * Maps the layout into three slots: 0 is the root ConstraintLayout, 1 is titleView and 2 is
     * valueView, matching the casts in the primary constructor.
     */
    constructor(component: DataBindingComponent, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 3,
        null, null)) {
    }

    /**
     * Clears the layout tags, attaches this binding to the root under R.id.dataBinding, and ends
     * with invalidateAll so the first pass computes everything.
     */
    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        this.titleView.setTag(null)
        this.valueView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
