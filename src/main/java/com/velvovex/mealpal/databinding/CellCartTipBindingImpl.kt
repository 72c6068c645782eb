/*
 * Binds one tip-option cell. Its text comes from the bound Amount, and its background tint shows
 * whether that amount matches the tip in the view model's cart summary flow. A tap hands the
 * amount to selectTip. Setters and flow changes set bits in dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under a lock and refreshes only the views whose
 * inputs changed. The constructor calls invalidateAll, so the first pass also attaches the click
 * listener.
 */
package com.velvovex.mealpal.databinding

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.BR
import com.velvovex.mealpal.R
import com.velvovex.mealpal.cart.CartViewModel
import com.velvovex.mealpal.domain.CartSummaryResponse
import com.velvovex.mealpal.generated.callback.OnClickListener
import kotlinx.coroutines.flow.StateFlow

class CellCartTipBindingImpl : CellCartTipBinding, OnClickListener.Listener {
    // bit 0: cart summary flow, bit 1: amount, bit 2: view model, bit 3: full rebind
    var dirtyFlags: Long = -1
    val textView: AppCompatTextView
    val callback_0: OnClickListener
    constructor(bindingComponent: DataBindingComponent?, root: View) : super(root, bindingComponent) {
        // mapBindings scans the inflated layout for one tagged view, and index 0 is the text view
        // that the whole cell binds to.
        val bindings: Array<Any?> = mapBindings(bindingComponent, root, 1, null, null)
        this.textView = bindings.get(0) as AppCompatTextView
        this.textView.setTag(null)
        // Storing this binding on the root's dataBinding tag lets the data-binding library find
        // the instance again from the view.
        root.setTag(R.id.dataBinding, this)
        // Source id 1 is the only click callback here, so onClicked does not look at sourceId.
        this.callback_0 = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun executeBindings() {
        var amountText: String? = null
        var tipColor: ColorStateList? = null
        var dirtyFlags: Long = 0
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val amount: CartSummaryResponse.Amount? = this.mAmount
        val vm: CartViewModel? = this.mViewModel
        // Mask 15 covers all four bits, so any change recomputes the tint. The text is recomputed
        // only under mask 10, which is the amount bit or a full rebind. For example, a flow
        // emission sets only bit 0; 1 and 10 gives 0, so the text stays while the tint updates.
        if ((dirtyFlags and 15) != 0L) {
            if ((dirtyFlags and 10) != 0L) {
                amountText = if (amount != null) amount.text else null
            }
            val viewModelWithBalance: StateFlow<CartSummaryResponse?>? = if (vm != null) {
                vm.cartSummary
            } else null
            // Registering the flow at local id 0 makes each new summary value arrive in
            // onFieldChange with that id. With no view model, null is passed.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelWithBalance)
            val viewModelWithBalanceGetValue: CartSummaryResponse? =
                if (viewModelWithBalance != null) viewModelWithBalance.value else null
            val tipAmount: Int? = if (amount != null) amount.value else null
            // Example: an Amount with value 200 and a summary whose tipAmount is 200 gives
            // light_mint. Any other tipAmount gives grey_unselected.
            val isTipSelected: Boolean = tipAmount == if (viewModelWithBalanceGetValue != null) viewModelWithBalanceGetValue.tipAmount else null
            tipColor = ColorStateList.valueOf(
                if (isTipSelected) ContextCompat.getColor(getRoot().getContext(), R.color.light_mint)
                else ContextCompat.getColor(getRoot().getContext(), R.color.grey_unselected)
            )
        }
        if ((dirtyFlags and 15) != 0L) {
            // setBackgroundTintList exists only from API 21, so older devices keep their untinted
            // background.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.textView.setBackgroundTintList(tipColor)
            }
        }
        // Bit 8 is set only by invalidateAll, so the listener is attached once per full rebind.
        if ((dirtyFlags and 8) != 0L) {
            this.textView.setOnClickListener(this.callback_0)
        }
        if ((dirtyFlags and 10) != 0L) {
            TextViewBindingAdapter.setText(this.textView, amountText)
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
            0 -> return onChangeViewModelCartSummary(`object` as StateFlow<CartSummaryResponse>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelCartSummary(viewModelCartSummary: StateFlow<CartSummaryResponse>?, fieldId: Int): Boolean {
        // Only a whole-object change marks bit 0 and returns true. Other field ids leave the flags
        // untouched and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 1
            }
            return true
        }
        return false
    }

    override fun setAmount(Amount: CartSummaryResponse.Amount?) {
        this.mAmount = Amount
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2
        }
        // Announces the change under this variable's property id before scheduling the rebind.
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    override fun setViewModel(ViewModel: CartViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 4
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }

    override fun onClicked(sourceId: Int) {
        val amount: CartSummaryResponse.Amount? = this.mAmount
        val viewModelHandleTipSelection: CartViewModel? = this.mViewModel
        // With no view model the tap does nothing. A null amount is still passed on to selectTip.
        if (viewModelHandleTipSelection != null) {
            viewModelHandleTipSelection.selectTip(amount)
        }
    }
}
