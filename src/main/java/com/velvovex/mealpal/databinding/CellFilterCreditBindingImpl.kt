/*
 * Binds one credit-count chip on the filter screen. The text is the count, and the background
 * drawable, tint and text color depend on whether the view model's preferences list that count
 * among the chosen credits. The preferences flow is registered at local id 0, so each new
 * preferences value marks bit 0 and requests a rebind; setCount and setViewModel mark their own
 * bits the same way. executeBindings reads and clears the flags under a lock, then applies the
 * text only when the count changed or a full rebind is pending. A tap forwards the count to
 * selectCredit.
 */
package com.velvovex.mealpal.databinding

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.BR
import com.velvovex.mealpal.R
import com.velvovex.mealpal.filters.FilterViewModel
import com.velvovex.mealpal.generated.callback.OnClickListener
import kotlinx.coroutines.flow.StateFlow

class CellFilterCreditBindingImpl : CellFilterCreditBinding, OnClickListener.Listener {
    // bit 0: preferences flow, bit 1: count, bit 2: view model, bit 3: full rebind
    var dirtyFlags: Long = -1
    val textView: AppCompatTextView
    val callback_0: OnClickListener
    constructor(bindingComponent: DataBindingComponent?, root: View) : super(root, bindingComponent) {
        // One tagged view is mapped, and index 0 is the chip's text view.
        val bindings: Array<Any?> = mapBindings(bindingComponent, root, 1, null, null)
        this.textView = bindings.get(0) as AppCompatTextView
        this.textView.setTag(null)
        // The root's dataBinding tag lets the library recover this binding from the view.
        root.setTag(R.id.dataBinding, this)
        this.callback_0 = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun executeBindings() {
        var count_f: String? = null
        var dirtyFlags: Long = 0
        var countDrawable: Drawable? = null
        var textViewTextColor: ColorStateList? = null
        var textViewBackgroundTintList: ColorStateList? = null
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // The count and view model are read once, so every value computed in this pass comes from
        // the same snapshot.
        val count: Int? = this.mCount
        val vm: FilterViewModel? = this.viewModel
        if ((dirtyFlags and 15) != 0L) {
            if ((dirtyFlags and 10) != 0L) {
                // A null count yields null text, which clears the label.
                count_f = if (count != null) count.toString() else null
            }
            val viewModelPreferencesValueCredits: StateFlow<FilterViewModel.Preferences>? = if (vm != null) {
                vm.preferencesState
            } else null
            // Local id 0 ties this flow to onFieldChange. Passing null when there is no view model
            // leaves no flow at that id.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelPreferencesValueCredits)
            val viewModelPreferencesValue: FilterViewModel.Preferences? =
                if (viewModelPreferencesValueCredits != null) viewModelPreferencesValueCredits.value else null
            val preferencesValueCredits1: List<Int>? = if (viewModelPreferencesValue != null) viewModelPreferencesValue.credits else null
            // null when there is no credits list; the views then get no drawable or colors
            val preferencesValueCreditsContains: Boolean? = preferencesValueCredits1?.contains(count)
            if ((dirtyFlags and 15) != 0L) {
                // Worked case: credits [1, 3] with count 3 gives the filled circle, the
                // red_selected tint and white text. Count 2 gives the outline circle, the
                // greyish_separator tint and greyish_brown text.
                countDrawable = when (preferencesValueCreditsContains) {
                    true -> ContextCompat.getDrawable(getRoot().getContext(), R.drawable.ic_circle_filled)
                    false -> ContextCompat.getDrawable(getRoot().getContext(), R.drawable.ic_circle)
                    null -> null
                }
            }
            if ((dirtyFlags and 15) != 0L) {
                textViewBackgroundTintList = when (preferencesValueCreditsContains) {
                    true -> ContextCompat.getColorStateList(getRoot().getContext(), R.color.red_selected)
                    false -> ContextCompat.getColorStateList(getRoot().getContext(), R.color.greyish_separator)
                    null -> null
                }
            }
            if ((dirtyFlags and 15) != 0L) {
                textViewTextColor = when (preferencesValueCreditsContains) {
                    true -> ContextCompat.getColorStateList(getRoot().getContext(), R.color.white)
                    false -> ContextCompat.getColorStateList(getRoot().getContext(), R.color.greyish_brown)
                    null -> null
                }
            }
        }
        if ((dirtyFlags and 15) != 0L) {
            this.textView.setBackground(countDrawable)
            this.textView.setTextColor(textViewTextColor)
            // setBackgroundTintList exists only from API 21, so below that only the drawable and
            // text color change.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.textView.setBackgroundTintList(textViewBackgroundTintList)
            }
        }
        // Bit 8 comes only from invalidateAll, so the click listener is attached on full rebinds.
        if ((dirtyFlags and 8) != 0L) {
            this.textView.setOnClickListener(this.callback_0)
        }
        // Mask 10 is the count bit or a full rebind; a preferences emission alone leaves the label
        // as it is.
        if ((dirtyFlags and 10) != 0L) {
            TextViewBindingAdapter.setText(this.textView, count_f)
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

    /**
     * Only a whole-object change marks bit 0 and returns true, which lets the library schedule the
     * rebind.
     */
    private fun onChangeViewModelPreferences(viewModelPreferences: StateFlow<FilterViewModel.Preferences>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 1
            }
            return true
        }
        return false
    }

    override fun setCount(Count: Int?) {
        this.mCount = Count
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2
        }
        // Announces the change under this variable's property id, then schedules the rebind.
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun setViewModel(ViewModel: FilterViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 4
        }
        notifyPropertyChanged(34)
        // Scheduling the rebind here lets executeBindings register the new view model's
        // preferences flow.
        super.requestRebind()
    }

    override fun onClicked(sourceId: Int) {
        val count: Int? = this.mCount
        val vm: FilterViewModel? = this.viewModel
        // With no view model the tap is ignored. A null count is unboxed to 0.
        if (vm != null) {
            vm.selectCredit(count ?: 0)
        }
    }
}
