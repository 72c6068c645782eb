/*
 * Fills the cart price summary from a CartViewModel whose cartSummary, cartGroups and
 * isTippingAllowed StateFlows are observed through slots 0, 1 and 2. setViewModel() and
 * onFieldChange() only raise dirty bits and request a rebind. executeBindings() takes and clears
 * the bits, re-registers the flows it needs and derives strings and visibilities from their
 * current values. It then writes each view under the same mask its value was computed under. The
 * spending strategy decides whether the totals show meal counts or summary prices.
 */
package com.velvovex.mealpal.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.R
import com.velvovex.mealpal.cart.CartViewModel
import com.velvovex.mealpal.cart.CartViewUtils
import com.velvovex.mealpal.domain.SpendingStrategy

/**
 * Binds the cart price summary. Bits 0x1 cartSummary, 0x2 cartGroups and 0x4 isTippingAllowed are
 * raised from onFieldChange(); 0x8 means viewModel changed and 0x10 means a full rebind. The masks combine
 * these bits: for example, 0x19 covers summary, view model or full rebind, and 0x1a covers groups,
 * view model or full rebind.
 */
class CellCartPricesBindingImpl private constructor(
    bindingComponent: DataBindingComponent,
    root: View,
    bindings: Array<Any?>
) : CellCartPricesBinding(
    bindingComponent,
    root,
    bindings[4] as TextView,
    bindings[3] as LinearLayout,
    bindings[1] as TextView,
    bindings[2] as TextView,
    bindings[0] as LinearLayout,
    bindings[6] as TextView,
    bindings[5] as LinearLayout,
    bindings[8] as TextView,
    bindings[7] as TextView
) {
    /**
     * Starts with every bit set. The init block's invalidateAll() narrows it to the full-rebind
     * bit 0x10.
     */
    var mDirtyFlags: Long = -1

    /**
     * Nine views are mapped by tag, and none are located by id alone.
     */
    constructor(bindingComponent: DataBindingComponent, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null))

    /**
     * Replaces any pending bits with 0x10, which every mask in executeBindings() includes, so the
     * next pass redraws everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * The new model's flows are observed only once executeBindings() re-registers them, so
     * emissions before that pass are not seen.
     */
    override fun setViewModel(Model: CartViewModel?) {
        this.mViewModel = Model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }

    /**
     * index is the slot passed to updateStateFlowRegistration in executeBindings(): 0 cartSummary, 1 cartGroups,
     * 2 isTippingAllowed. Only id 0 marks the binding dirty; any other id reports false.
     */
    public override fun onFieldChange(index: Int, variable: Any?, id: Int): Boolean {
        when (index) {
            // cart summary
            0 -> {
                if (id == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            // cart groups
            1 -> {
                if (id == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    return true
                }
                return false
            }
            // tipping allowed
            2 -> {
                if (id == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    /**
     * Copying and zeroing under one lock means a change arriving mid-pass sets a bit for the next
     * pass.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: CartViewModel? = this.mViewModel
        var isDelivery = false
        var containTipping = false
        var deliveryLabelString:String? = null
        var reserveTextValue: String? = null
        var summaryTippingText: String? = null
        var totalTitle: String? = null
        var summaryMealsPrice: String? = null
        var summaryTotalPrice:String? = null
        var deliveryLabel = 0
        var tipRowVisibility = 0


        // 0x1f is any of the five bits. 0x1b leaves out only the tipping bit, since tipping alone
        // changes none of the summary or group values.
        if (dirtyFlags and 0x1fL != 0L) {
            if (dirtyFlags and 0x1bL != 0L) {
                val strategy: SpendingStrategy? = viewModel?.spendingStrategy
                val cartSummary = viewModel?.cartSummary
                val cartGroups = viewModel?.cartGroups
                // Registering on each pass keeps slots 0 and 1 on the current view model's flows,
                // so their later emissions reach onFieldChange() with those indices.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, cartSummary)
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, cartGroups)

                // 0x18 is view model or full rebind. Any strategy other than credits or meals,
                // null included, gets the generic title.
                if (dirtyFlags and 0x18L != 0L) {
                    val context = mRoot.context
                    totalTitle = when (strategy) {
                        SpendingStrategy.credits -> context.getString(R.string.total_credits)
                        SpendingStrategy.meals -> context.getString(R.string.total_meals)
                        else -> context.getString(R.string.total_title)
                    }
                }
                val summary = cartSummary?.value
                val carts = cartGroups?.value

                if(dirtyFlags and 0x19L != 0L){
                    // Takes the text of the first tip option whose value equals the summary's tip
                    // amount. No match or no summary leaves it null.
                    summaryTippingText = summary?.tipOptions?.firstOrNull() { it.value == summary?.tipAmount }?.text
                    deliveryLabelString = summary?.deliveryPrice
                }

                if(dirtyFlags and 0x1aL != 0L) {
                    val context = mRoot.context
                    // A null total shows the dash string. For example, a total of 3 is formatted
                    // into the reserve text as "3".
                    val mealCount = CartViewUtils.totalQuantity(carts)?.toString()
                        ?: context.getString(R.string.dash)
                    reserveTextValue = context.getString(R.string.delivery_reserve_cart_meal_count_text, mealCount)
                }

                // Under the meals strategy, both fields show the total quantity across groups
                // instead of the summary prices.
                summaryMealsPrice = if (strategy == SpendingStrategy.meals) {
                    CartViewUtils.totalQuantity(carts)?.toString()
                } else {
                    summary?.mealsPrice
                }
                summaryTotalPrice = if (strategy == SpendingStrategy.meals) {
                    CartViewUtils.totalQuantity(carts)?.toString()
                } else {
                    summary?.totalPrice
                }
            }

            // With no view model the cart is treated as pickup, so subtotalRow is hidden.
            if (dirtyFlags and 0x18L != 0L) {
                if (viewModel != null) {
                    isDelivery = viewModel.isDelivery
                }
                if (dirtyFlags and 0x18L != 0L) {
                    dirtyFlags = if (isDelivery) dirtyFlags or 0x40L else dirtyFlags or 0x20L
                }
                deliveryLabel = if (isDelivery) View.VISIBLE else View.GONE
            }

            if (dirtyFlags and 0x1cL != 0L) {
                val isTippingAllowed = viewModel?.isTippingAllowed
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, isTippingAllowed)
                // safeUnbox turns a null flow or null value into false, so the tip row stays
                // hidden until the flow holds true.
                containTipping = ViewDataBinding.safeUnbox(isTippingAllowed?.value)
                if (dirtyFlags and 0x1cL != 0L) {
                    dirtyFlags = if (containTipping) dirtyFlags or 0x100L else dirtyFlags or 0x80L
                }
                tipRowVisibility = if (containTipping) View.VISIBLE else View.GONE
            }
        }

        // Each write uses the mask of the block that computed its value, so no view is set from a
        // value that was never computed in this pass.
        if (dirtyFlags and 0x19L != 0L) {
            TextViewBindingAdapter.setText(this.subtotalLabel, deliveryLabelString)
            TextViewBindingAdapter.setText(this.taxValue, summaryTippingText)
        }
        if(dirtyFlags and 0x18L != 0L) {
            this.subtotalRow.visibility = deliveryLabel
            TextViewBindingAdapter.setText(this.totalValue, totalTitle)
        }
        if (dirtyFlags and 0x1aL != 0L) {
            TextViewBindingAdapter.setText(this.taxLabel, reserveTextValue)
        }
        if (dirtyFlags and 0x1bL != 0L) {
            TextViewBindingAdapter.setText(this.subtotalValue, summaryMealsPrice)
            TextViewBindingAdapter.setText(this.totalLabel, summaryTotalPrice)
        }
        if (dirtyFlags and 0x1cL != 0L) {
            this.tipRow.visibility = tipRowVisibility
        }


    }


    /**
     * Untags each mapped view, points the root's dataBinding tag at this binding and requests the
     * first full pass.
     */
    init {
        this.subtotalLabel.setTag(null)
        this.subtotalRow.setTag(null)
        this.taxLabel.setTag(null)
        this.subtotalValue.setTag(null)
        this.taxRow.setTag(null)
        this.taxValue.setTag(null)
        this.tipRow.setTag(null)
        this.totalLabel.setTag(null)
        this.totalValue.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
