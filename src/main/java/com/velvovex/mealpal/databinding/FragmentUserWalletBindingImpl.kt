/*
 * Binds the wallet screen's views to a UserWalletFragment: it shows the selected card's formatted
 * last four digits and brand icon, hides the card views when no card is selected, and turns two
 * click ids into finishing the activity or opening a web view fragment. Changes are tracked as
 * bits in dirtyFlags: 0x1 when the observed selectedCard flow emits, 0x2 when a fragment is set,
 * and 0x4 for a full refresh. Setters and flow callbacks only set bits and request a rebind;
 * executeBindings later takes and clears the bits under the lock and updates the views.
 */
package com.velvovex.mealpal.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.PaymentCard
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.payments.UserWalletFragment
import com.velvovex.mealpal.payments.UserWalletWebViewFragment
import com.velvovex.mealpal.utils.applyVisibility
import kotlinx.coroutines.flow.MutableStateFlow

class FragmentUserWalletBindingImpl private constructor(
    component: DataBindingComponent,
    view: View,
    bindings: Array<Any?>,
) : FragmentUserWalletBinding(
    component,
    view,
    bindings[4] as AppCompatTextView,
    bindings[1] as AppCompatImageView,
    bindings[3] as AppCompatImageView,
    bindings[2] as AppCompatTextView,
    bindings[5] as AppCompatTextView,
),
    OnClickListener.Listener {

    /**
     * mapBindings fills 9 slots; ids listed in sViewsWithIds land at indices 6 to 8, and the
     * private constructor casts slots 1 to 5 into the superclass view fields.
     */
    constructor(component: DataBindingComponent, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, sViewsWithIds))

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.ToolbarTitle, 6)
            put(R.id.delimiter2, 7)
            put(R.id.delimiter, 8)
        }
    }

    /**
     * Starts with every bit set so hasPendingBindings is true until init's invalidateAll narrows
     * it to 0x4.
     */
    var dirtyFlags: Long = -1L

    /**
     * The second argument is the position later passed to onClicked, so 2 opens the web view and 1
     * finishes.
     */
    val openWebViewListener = OnClickListener(this, 2)
    val finishListener = OnClickListener(this, 1)

    /**
     * The binding tags are cleared once the views are mapped, and the binding registers itself on
     * the root so the view can lead back to it.
     */
    init {
        titleText.tag = null
        backIcon.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        cardIcon.tag = null
        amountText.tag = null
        cardText.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Both branches do nothing while fragment is null; requireActivity throws if the fragment is
     * not attached.
     */
    override fun onClicked(position: Int) {
        if (position == 1) {
            fragment?.run { activity?.finish() }
        } else if (position == 2) {
            fragment?.run {
                val transaction = requireActivity().supportFragmentManager.beginTransaction()
                // Uses add rather than replace, so the wallet stays underneath in R.id.container;
                // no back stack entry is recorded.
                transaction.add(
                    R.id.container, UserWalletWebViewFragment(), UserWalletWebViewFragment::class.simpleName
                )
                transaction.commit()
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x4 already falls inside every mask executeBindings
            // checks.
            this.dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) {
        this.dirtyFlags != 0L
    }

    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean =
        when (localFieldId) {
            // Slot 0 is the selectedCard flow registered in executeBindings; other slots report no
            // change.
            0 -> onChangeFragmentSelectedCardValue(observable as MutableStateFlow<*>?, fieldId)
            else -> false
        }

    override fun setFragment(fragment: UserWalletFragment?) {
        this.mFragment = fragment
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x2L
        }
        notifyPropertyChanged(11)
        requestRebind()
    }

    override fun executeBindings() {
        // Swapping the flags out under the lock lets changes that arrive during binding set fresh
        // bits for the next pass.
        val flags = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        val fragment: UserWalletFragment? = this.fragment
        var cardNumber: String? = null
        var cardVisible = false
        var cardDrawable: Drawable? = null

        if (flags and 0x7L != 0L) {
            val selectedCard = fragment?.selectedCard
            // Re-registering on each pass keeps slot 0 tracking whichever flow the fragment
            // currently exposes.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, selectedCard)
            val card = selectedCard?.value
            val brand = card?.brand
            cardVisible = card != null
            val context = root.context
            val last4 = card?.last4
            // A null last4 leaves cardNumber null, so the title text is cleared rather than left
            // stale.
            if (last4 != null) {
                cardNumber = context.getString(R.string.credit_card_pattern, last4)
            }
            cardDrawable = UserWalletFragment.getCardIcon(root.context, brand)
        }

        if (flags and 0x7L != 0L) {
            TextViewBindingAdapter.setText(titleText, cardNumber)
            titleText.applyVisibility(cardVisible, false)
            cardIcon.setImageDrawable(cardDrawable)
            cardIcon.applyVisibility(cardVisible, false)
            amountText.applyVisibility(cardVisible, false)
            cardText.applyVisibility(cardVisible, false)
        }

        // The listeners never change, so they are attached only on a full refresh.
        if (flags and 0x4L != 0L) {
            backIcon.setOnClickListener(finishListener)
            cardText.setOnClickListener(openWebViewListener)
        }
    }

    private fun onChangeFragmentSelectedCardValue(selectedCard: MutableStateFlow<*>?, fieldId: Int): Boolean =
        if (fieldId == 0) synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x1L
            true
        } else false
}
