/*
 * Binds a cart delivery cell to a CartViewModel. Three edit fields mirror the address,
 * instructions and phoneNumber flows in both directions, and two text views show the delivery
 * address split at its first comma. The bits are 0x1 for instructions, 0x2 for phoneNumber, 0x4
 * for address, 0x8 for the model and 0x10 for the first bind. executeBindings reads and clears
 * them, then refreshes only the views they cover. Each inverse listener writes typed text back
 * into its flow, which sets that flow's bit, so the next pass pushes the same text back into the
 * field.
 */
package com.velvovex.mealpal.databinding

import android.annotation.SuppressLint
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.R
import com.velvovex.mealpal.cart.CartViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class CellCartDeliveryBindingImpl : CellCartDeliveryBinding {
    /**
     * Maps the 16 views under root; indices 6 to 15 come from sViewsWithIds.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds))

    @SuppressLint("RestrictedApi")
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        bindings[2] as AppCompatTextView,
        bindings[3] as AppCompatEditText,
        bindings[5] as AppCompatEditText,
        bindings[4] as AppCompatEditText,
        bindings[1] as AppCompatTextView) {
        // Indices 1 to 5 are the views with bound expressions; their tags are cleared and the root
        // is tagged with this binding.
        this.label.setTag(null)
        this.inputOne.setTag(null)
        this.inputTwo.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.inputThree.setTag(null)
        this.hint.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Sets only 0x10, which every mask in executeBindings includes, so the first pass fills
        // all fields and attaches the three text watchers.
        invalidateAll()
    }
    public override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L
        }
        requestRebind()
    }
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
            // 34 is the viewModel variable id; any other id returns false.
            if (34 == variableId) {
                setViewModel(variable as CartViewModel?)
            }
            else {
                variableSet = false
            }
            return variableSet
    }

    public override fun setViewModel(viewModel: CartViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            // Bit 0x8 is in every per-flow mask, so a new model re-reads all three flows and the
            // delivery address.
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }
    /**
     * The slots follow registration order, 0 instructions, 1 phoneNumber and 2 address, which is
     * not the order of the fields: inputOne shows address.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelInstructions(`object` as MutableStateFlow<String?>?, fieldId)
            }
            1 -> {
                return onChangeViewModelPhoneNumber(`object` as MutableStateFlow<String?>?, fieldId)
            }
            2 -> {
                return onChangeViewModelAddress(`object` as MutableStateFlow<String?>?, fieldId)
            }
        }
        return false
    }
    private fun onChangeViewModelInstructions(instructions: MutableStateFlow<String?>?,
            fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeViewModelPhoneNumber(phoneNumber: MutableStateFlow<String?>?,
            fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeViewModelAddress(address: MutableStateFlow<String?>?,
            fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    @SuppressLint("RestrictedApi")
    public override fun executeBindings() {
        val dirtyFlags: Long
        // The flags are copied and zeroed under the lock, so a change that arrives mid-pass sets a
        // bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        var viewModelInstructionsGetValue: String? = null
        var viewModelPhoneNumberGetValue: String? = null
        val model = this.mViewModel
        var viewModelAddressGetValue: String? = null
        var addressFirstPart: String? = null
        var addressRemainder: String? = null

        if ((dirtyFlags and 0x1fL) != 0L) {
            // Mask 0x19 covers instructions, the model and the first bind.
            if ((dirtyFlags and 0x19L) != 0L) {
                val instructions = model?.instructions
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, instructions)
                viewModelInstructionsGetValue = instructions?.value
            }
            // Mask 0x1a covers phoneNumber, the model and the first bind.
            if ((dirtyFlags and 0x1aL) != 0L) {
                val phoneNumber = model?.phoneNumber
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, phoneNumber)
                viewModelPhoneNumberGetValue = phoneNumber?.value
            }
            // Mask 0x1c covers address, the model and the first bind.
            if ((dirtyFlags and 0x1cL) != 0L) {
                val address = model?.address
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, address)
                viewModelAddressGetValue = address?.value
            }

            // deliveryAddress is read directly and not observed, so the split labels refresh only
            // on the first bind or when a model is set.
            if ((dirtyFlags and 0x18L) != 0L) {
                val deliveryAddress = model?.deliveryAddress

                // Everything after the first comma of the full address
                val fullAddress = deliveryAddress?.full_address
                if (fullAddress != null) {
                    // indexOf gives -1 when there is no comma, so the substring starts at 0 and
                    // the whole address is kept. For example, "A, B, C" has its comma at 1,
                    // substring(2) gives " B, C", and trim gives "B, C"; "A B" stays "A B".
                    addressRemainder = fullAddress.substring(fullAddress.indexOf(",", 0, false) + 1)
                        .trim()
                }

                // The part of the full address before the first comma
                val fullAddress1 = deliveryAddress?.full_address
                if (fullAddress1 != null) {
                    // split returns at least one element, so first() always succeeds. For example,
                    // "A, B, C" gives "A", and an address with no comma is returned whole. This
                    // part is not trimmed.
                    addressFirstPart = fullAddress1.split(",").first()
                }
            }
        }

        if ((dirtyFlags and 0x18L) != 0L) {
            // hint receives the text before the first comma and label the rest; both are null when
            // there is no model or address.
            TextViewBindingAdapter.setText(this.hint, addressFirstPart)
            TextViewBindingAdapter.setText(this.label, addressRemainder)
        }
        if ((dirtyFlags and 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(this.inputOne, viewModelAddressGetValue)
        }
        // The watchers are attached once, on the first bind only.
        if ((dirtyFlags and 0x10L) != 0L) {

            // The pairs are inputOne with address, inputTwo with instructions and inputThree with
            // phoneNumber, matching the setText calls.
            TextViewBindingAdapter.setTextWatcher(this.inputOne, null, null, null, this.inputOneTextChanged)
            TextViewBindingAdapter.setTextWatcher(this.inputTwo, null, null, null, this.inputTwoTextChanged)
            TextViewBindingAdapter.setTextWatcher(this.inputThree, null, null, null, this.inputThreeTextChanged)
        }
        // This also runs after typing in inputTwo, because the write-back sets bit 0x1.
        if ((dirtyFlags and 0x19L) != 0L) {

            TextViewBindingAdapter.setText(this.inputTwo, viewModelInstructionsGetValue)
        }
        if ((dirtyFlags and 0x1aL) != 0L) {

            TextViewBindingAdapter.setText(this.inputThree, viewModelPhoneNumberGetValue)
        }
    }
    // dirty flag
    @JvmField
    var  mDirtyFlags = -1L
    /* flag mapping
        flag 0 (0x1L): viewModel.instructions
        flag 1 (0x2L): viewModel.phoneNumber
        flag 2 (0x4L): viewModel.address
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    companion object {
        @JvmField val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.topSeparator, 7)
            put(R.id.deliveryTitle, 6)
            put(R.id.floorText, 8)
            put(R.id.textForFloor, 9)
            put(R.id.floorBarrier, 10)
            put(R.id.phoneText, 11)
            put(R.id.phoneRed, 12)
            put(R.id.phoneBarrier, 13)
            put(R.id.instructionsTitle, 14)
            put(R.id.instructionsDescription, 15)
        }
    }
    // listeners
    @JvmField
    val inputOneTextChanged: InverseBindingListener = object : InverseBindingListener {
        // Copies the text of inputOne into address; the text is dropped if the model or the flow
        // is null.
        override fun onChange() {
            // Inverse of viewModel.address.value
            val callbackArg = TextViewBindingAdapter.getTextString(inputOne)
            val model = mViewModel
            if (model != null) {
                val address = model.address
                if (address != null) {
                    // Setting the value reaches onChangeViewModelAddress through slot 2, which
                    // sets 0x4 and re-sends the text to inputOne.
                    address.value = callbackArg
                }
            }
        }
    }
    /**
     * Mirrors inputTwo into instructions; that change comes back through slot 0 as bit 0x1.
     */
    @JvmField
    val inputTwoTextChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of viewModel.instructions.value
            val callbackArg = TextViewBindingAdapter.getTextString(inputTwo)
            val model = mViewModel
            if (model != null) {
                val instructions = model.instructions
                if (instructions != null) {
                    instructions.value = callbackArg
                }
            }
        }
    }
    /**
     * Mirrors inputThree into phoneNumber; that change comes back through slot 1 as bit 0x2.
     */
    @JvmField
    val inputThreeTextChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of viewModel.phoneNumber.value
            val callbackArg = TextViewBindingAdapter.getTextString(inputThree)
            val model = mViewModel
            if (model != null) {
                val phoneNumber = model.phoneNumber
                if (phoneNumber != null) {
                    phoneNumber.value = callbackArg
                }
            }
        }
    }
}
