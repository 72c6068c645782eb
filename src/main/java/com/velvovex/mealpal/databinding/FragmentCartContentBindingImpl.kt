/*
 * Binds the cart screen's continue text and loading container to a CartViewModel. setViewModel and
 * new values in four observed flows (instructions, phone number, loading and address) set bits in
 * mDirtyFlags. executeBindings then re-registers the flows whose bits are set and enables the
 * continue text only when a delivery order has a long enough phone number, an address and
 * instructions. It also shows the content container only while loading. Clicking the continue text
 * calls postCart on the view model.
 */
package com.velvovex.mealpal.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.library.baseAdapters.BR
import androidx.recyclerview.widget.RecyclerView

import com.velvovex.mealpal.R
import com.velvovex.mealpal.cart.CartViewModel
import com.velvovex.mealpal.generated.callback.OnClickListener

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class FragmentCartContentBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentCartContentBinding(
    bindingComponent, root,
    bindings[1] as AppCompatTextView?,
    bindings[2] as FrameLayout?,
    bindings[3] as RecyclerView?
), OnClickListener.Listener {

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
    )

    /**
     * Bits: 0x1, 0x2, 0x4 and 0x8 mean that the instructions, phoneNumber, loading and address
     * flows emitted; 0x10 means a view model was set and 0x20 means a full rebind. The field is
     * accessed only under synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val mOnClickCallback: OnClickListener

    /**
     * Tags the root with this binding so the binding can be found from the view. Only one click
     * callback, with id 1, exists, so onClicked ignores sourceId.
     */
    init {
        headerText.tag = null
        contentContainer.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        root.setTag(R.id.dataBinding, this)
        mOnClickCallback = OnClickListener(this, 1)

        invalidateAll()
    }

    /**
     * With no view model set, the click is dropped.
     */
    final override fun onClicked(sourceId: Int) {
        val viewModel = this.viewModel
        if (viewModel != null) {
            viewModel.postCart()
        }
    }

    /**
     * 0x20 alone is enough because it falls inside both masks, 0x3b and 0x34, and it also triggers
     * attaching the click listener.
     */
    final override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x20L }
        requestRebind()
    }

    final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Bit 0x10 falls inside both masks, so a new view model recomputes both the enabled state and
     * the loading visibility, and all four flow observers move to its flows.
     */
    final override fun setViewModel(viewModel: CartViewModel?) {
        this.viewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
        // binding variable id of the view model
        notifyPropertyChanged(34)
        requestRebind()
    }

    /**
     * Snapshots and clears the bits under the lock, so changes made during this pass set new bits
     * for the next one.
     */
    public final override fun executeBindings() {
        var currentDirtyFlags: Long = 0
        synchronized(this) {
            currentDirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: CartViewModel? = this.viewModel
        var continueEnabled = false
        val loadingVisibility: Int
        if ((currentDirtyFlags and 0x3fL) != 0L) {
            var enabled = true
            // Mask 0x3b covers the instructions, phone, address, view-model and full-rebind bits;
            // only these bits re-read and re-register the three input flows.
            if ((currentDirtyFlags and 0x3bL) != 0L) {
                val viewModelIsDelivery =
                    if (viewModel != null) viewModel.isDelivery else false
                val viewModelInstructions =
                    if (viewModel != null) viewModel.instructions else null
                val viewModelPhoneNumber =
                    if (viewModel != null) viewModel.phoneNumber else null
                val viewModelAddress =
                    if (viewModel != null) viewModel.address else null
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelInstructions)
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelPhoneNumber)
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelAddress)
                val instructions = viewModelInstructions?.value
                val phoneNumber = viewModelPhoneNumber?.value
                val address = viewModelAddress?.value
                // Example: for a delivery, a phone of " 12345678 " trims to length 8 and leaves
                // the text disabled, while "123456789" enables it if the address and instructions
                // are non-blank. For a non-delivery order, enabled stays true.
                if (viewModelIsDelivery) {
                    // delivery needs a phone number longer than 8 characters, an address and instructions
                    val phoneLength = phoneNumber?.trim()?.length ?: 0
                    if (phoneLength <= 8
                        || address == null || address.isBlank()
                        || instructions == null || instructions.isBlank()
                    ) {
                        enabled = false
                    }
                }
            } else {
                // Reached when only the loading bit changed. This false is never applied, because
                // headerText is updated only under the same 0x3b mask.
                enabled = false
            }
            var visibility = 0
            val loadingDirtyFlags = currentDirtyFlags and 0x34L
            if (loadingDirtyFlags != 0L) {
                val viewModelLoading = if (viewModel != null) viewModel.loading else null
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelLoading)
                // A null view model or a null flow value unboxes to false, so the container is
                // hidden.
                val loading = ViewDataBinding.safeUnbox(viewModelLoading?.value)
                if (loadingDirtyFlags != 0L) {
                    currentDirtyFlags = currentDirtyFlags or if (loading) 128L else 64L
                }
                // Visibility stays 0 (View.VISIBLE) while loading and becomes GONE otherwise.
                if (!loading) {
                    visibility = View.GONE
                }
            }
            loadingVisibility = visibility
            continueEnabled = enabled
        } else {
            loadingVisibility = 0
        }
        if ((currentDirtyFlags and 0x3bL) != 0L) {
            headerText.isEnabled = continueEnabled
        }
        // Attached only on a full rebind, that is, after construction or after invalidateAll.
        if ((currentDirtyFlags and 0x20L) != 0L) {
            headerText.setOnClickListener(mOnClickCallback)
        }
        if ((currentDirtyFlags and 0x34L) != 0L) {
            contentContainer.visibility = loadingVisibility
        }
    }

    /**
     * Slot numbers match the registrations in executeBindings: 0 is instructions, 1 is phone
     * number, 2 is loading and 3 is address. Unknown slots report no change.
     */
    public final override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 ->
                return onChangeViewModelInstructions(`object` as MutableStateFlow<*>?, fieldId)
            1 ->
                return onChangeViewModelPhoneNumber(`object` as MutableStateFlow<*>?, fieldId)
            2 ->
                return onChangeViewModelLoading(`object` as StateFlow<*>?, fieldId)
            3 ->
                return onChangeViewModelAddress(`object` as MutableStateFlow<*>?, fieldId)
        }
        return false
    }

    /**
     * Each of the four handlers marks its flow's bit only for a whole-object change (BR._all) and
     * returns true so that a rebind is requested.
     */
    private fun onChangeViewModelInstructions(instructions: MutableStateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelPhoneNumber(phoneNumber: MutableStateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelLoading(loading: StateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelAddress(address: MutableStateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Only cartItems is found by its id, into slot 3. Slots 0 to 2 hold the root, headerText
         * and contentContainer, whose tags init clears.
         */
        init {
            sViewsWithIds.put(R.id.cartItems, 3)
        }
    }
}
