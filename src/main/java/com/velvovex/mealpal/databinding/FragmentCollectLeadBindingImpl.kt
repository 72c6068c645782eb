/*
 * Binds a lead-collection form to a CollectLeadViewModel. Seven of the view model's StateFlows are
 * registered as observed fields, and each change sets a dirty bit that executeBindings turns into
 * updates for only the views that depend on it. Three edit texts write typed text back into their
 * flows through inverse listeners. Three click listeners route through onClicked to toggle opt-in,
 * call createInvite or call onLoginClick. The dirtyFlags field is shared across threads under
 * synchronized, and init must create the listeners before invalidateAll so the first full pass can
 * attach them.
 */
package com.velvovex.mealpal.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.viewpager2.widget.ViewPager2
import com.velvovex.mealpal.R
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.onboarding.collectlead.CollectLeadViewModel
import com.velvovex.mealpal.utils.setVisible
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

/**
 * The private constructor casts fixed slots of the mapped bindings array into the superclass's
 * typed views. Slots 10 to 15 are filled by view id through sViewsWithIds, and the remaining slots
 * are the views whose tags init clears.
 */
class FragmentCollectLeadBindingImpl private constructor(
    component: DataBindingComponent,
    view: View,
    bindings: Array<Any?>
) : FragmentCollectLeadBinding(
        component,
        view,
        bindings[8] as TextView,
        bindings[15] as CountryCodePicker,
        bindings[6] as AppCompatImageView,
        bindings[12] as WormDotsIndicator,
        bindings[1] as AppCompatEditText,
        bindings[5] as ConstraintLayout,
        bindings[3] as AppCompatEditText,
        bindings[7] as AppCompatTextView,
        bindings[11] as ViewPager2,
        bindings[4] as AppCompatEditText), OnClickListener.Listener {

    /**
     * mapBindings walks the inflated view tree into a 16-slot array, one slot for each bound or
     * id-mapped view.
     */
    constructor(component: DataBindingComponent, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 16, null, sViewsWithIds))

    // Bits 0..6 mark the observed flows, 0x80 the view model and 0x100 a full rebind.
    private var dirtyFlags: Long = -1L
    /**
     * The superclass does not expose these two views, so they are held here for executeBindings to
     * update.
     */
    private val phoneContainer: androidx.constraintlayout.widget.ConstraintLayout
    private val progressBar: android.widget.ProgressBar
    /**
     * Each listener carries the source id that onClicked dispatches on: 1 toggles opt-in, 2 calls
     * createInvite and 3 calls onLoginClick.
     */
    private val checkboxClickListener: com.velvovex.mealpal.generated.callback.OnClickListener
    private val actionClickListener: com.velvovex.mealpal.generated.callback.OnClickListener
    private val closeClickListener: com.velvovex.mealpal.generated.callback.OnClickListener

    /**
     * The tags that mapBindings used to locate views are cleared so they do not linger on the
     * views.
     */
    init {
        skipText.setTag(null)
        backIcon.setTag(null)
        emailInput.setTag(null)
        rootLayout.setTag(null)
        val nestedScrollView = bindings[0] as androidx.core.widget.NestedScrollView
        nestedScrollView.setTag(null)
        phoneContainer = bindings[2] as androidx.constraintlayout.widget.ConstraintLayout
        phoneContainer.setTag(null)
        progressBar = bindings[9] as android.widget.ProgressBar
        progressBar.setTag(null)
        phoneInput.setTag(null)
        titleText.setTag(null)
        zipInput.setTag(null)

        // The root is tagged with this binding so the library can look the binding up from the
        // view later.
        view.setTag(R.id.dataBinding, this)
        checkboxClickListener = com.velvovex.mealpal.generated.callback.OnClickListener(this, 1)
        actionClickListener = com.velvovex.mealpal.generated.callback.OnClickListener(this, 2)
        closeClickListener = com.velvovex.mealpal.generated.callback.OnClickListener(this, 3)
        // Sets the full-rebind bit and requests the first pass, which attaches the listeners and
        // text watchers.
        invalidateAll()
    }

    /**
     * The view model is read when the click happens, so a click before setViewModel does nothing.
     */
    public override fun onClicked(sourceId: Int) {
        val vm = viewModel
        when (sourceId) {
            1 -> if (vm != null) {
                val optInFlow = vm.optIn
                val optIn = optInFlow.value
                // Flipping the value, for example false to true, makes the flow emit.
                // onFieldChange then sets bit 1, and the next pass swaps the checkbox drawable.
                optInFlow.value = !optIn
            }
            2 -> viewModel?.createInvite()
            3 -> viewModel?.onLoginClick()
        }
    }

    override fun executeBindings() {
        var dirtyFlagsLocal: Long
        // Flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0
        }
        val vm = viewModel
        var optIn = false
        var phoneModeVal = false
        var phoneText: String? = null
        var emailText: String? = null
        var zipText: String? = null
        var zipHint: String? = null
        var checkboxDrawable: Drawable? = null
        var emailBg: Drawable? = null
        var phoneBg: Drawable? = null
        var zipBg: Drawable? = null
        var phoneContainerVisibility = View.GONE
        var emailVisibility = View.GONE
        var checkboxVisibility = View.GONE
        var loadingVal = false
        var enabledVal = false
        var error: CollectLeadViewModel.ErrorState? = null
        // Every mask below includes 384 (bit 128 for a new view model plus bit 256 for a full
        // rebind), so either of those recomputes every value.
        if ((dirtyFlagsLocal and 511L) != 0L) {
            var countryCode: String? = null
            if ((dirtyFlagsLocal and 384L) != 0L) {
                countryCode = vm?.countryCode
                if ((dirtyFlagsLocal and 384L) != 0L) {
                    // countryCode "de" yields the Post_code string, while null, blank, "us" or
                    // "usa" yields Zip_code. countryCode is not an observed flow, so the hint
                    // changes only when the view model is replaced or on a full rebind.
                    zipHint = if (countryCode != null && countryCode.isNotBlank() && countryCode != "us" && countryCode != "usa") root.context.getString(R.string.Post_code) else root.context.getString(R.string.Zip_code)
                }
            }
            if ((dirtyFlagsLocal and 385L) != 0L) {
                val optFlow = vm?.optIn
                // Registration id 0 pairs with case 0 in onFieldChange, and re-registering keeps
                // the listener on whichever flow the current view model holds.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, optFlow)
                // safeUnbox turns a null value, such as when there is no view model, into false.
                optIn = ViewDataBinding.safeUnbox(optFlow?.value)
                if ((dirtyFlagsLocal and 385L) != 0L) {
                    checkboxDrawable = if (optIn) ContextCompat.getDrawable(root.context, R.drawable.ic_filter_checkbox_selected) else ContextCompat.getDrawable(root.context, R.drawable.ic_filter_checkbox_empty)
                }
            }
            // Mask 394 includes the error bit, so the phone text is re-read whenever the error
            // changes; the phone background comparison below needs that text.
            if ((dirtyFlagsLocal and 394L) != 0L) {
                val phoneFlow = vm?.phone
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, phoneFlow)
                phoneText = phoneFlow?.value
            }
            if ((dirtyFlagsLocal and 396L) != 0L) {
                val emailFlow = vm?.email
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, emailFlow)
                emailText = emailFlow?.value
            }
            // Mask 414 covers the phone, email, error and zip bits, so the error is loaded for all
            // three background checks. The zip block below relies on this block running first.
            if ((dirtyFlagsLocal and 414L) != 0L) {
                val errorFlow = vm?.errorState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, errorFlow)
                error = errorFlow?.value
                if ((dirtyFlagsLocal and 394L) != 0L) {
                    // The error background shows while the phone text still equals the number
                    // stored in a WrongPhone error, for example "555" and "555". Typing another
                    // digit switches it back to the normal background.
                    phoneBg = if ((error as? CollectLeadViewModel.ErrorState.WrongPhone)?.phone == phoneText) ContextCompat.getDrawable(root.context, R.drawable.shape_edittext_back_new_error) else ContextCompat.getDrawable(root.context, R.drawable.shape_edittext_back_new_normal)
                }
                if ((dirtyFlagsLocal and 396L) != 0L) {
                    emailBg = if ((error as? CollectLeadViewModel.ErrorState.WrongEmail)?.email == emailText) ContextCompat.getDrawable(root.context, R.drawable.shape_edittext_back_new_error) else ContextCompat.getDrawable(root.context, R.drawable.shape_edittext_back_new_normal)
                }
            }
            if ((dirtyFlagsLocal and 408L) != 0L) {
                val zipFlow = vm?.zipCode
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, zipFlow)
                zipText = zipFlow?.value
                // The same check as the phone field, comparing the typed zip with the value stored
                // in a WrongZip error.
                zipBg = if ((error as? CollectLeadViewModel.ErrorState.WrongZip)?.zip == zipText) ContextCompat.getDrawable(root.context, R.drawable.shape_edittext_back_new_error) else ContextCompat.getDrawable(root.context, R.drawable.shape_edittext_back_new_normal)
            }
            if ((dirtyFlagsLocal and 416L) != 0L) {
                val phoneModeFlow = vm?.phoneMode
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, phoneModeFlow)
                phoneModeVal = ViewDataBinding.safeUnbox(phoneModeFlow?.value)
                // With phoneMode true, the email field is hidden and rootLayout and phoneContainer
                // are shown; with it false, the reverse.
                emailVisibility = if (phoneModeVal) View.GONE else View.VISIBLE
                checkboxVisibility = if (phoneModeVal) View.VISIBLE else View.GONE
                phoneContainerVisibility = if (phoneModeVal) View.VISIBLE else View.GONE
            }
            if ((dirtyFlagsLocal and 448L) != 0L) {
                val loadingFlow = vm?.loading
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, loadingFlow)
                loadingVal = ViewDataBinding.safeUnbox(loadingFlow?.value)
                enabledVal = ViewDataBinding.safeUnbox(!loadingVal)
            }
        }
        // While loading, the inputs and the two clickable texts are disabled, so disabled views
        // deliver no clicks or edits. rootLayout stays enabled, so opt-in can still be toggled.
        if ((dirtyFlagsLocal and 448L) != 0L) {
            skipText.isEnabled = enabledVal
            emailInput.isEnabled = enabledVal
            progressBar.setVisible(loadingVal, false)
            phoneInput.isEnabled = enabledVal
            titleText.isEnabled = enabledVal
            zipInput.isEnabled = enabledVal
        }
        // Listeners and watchers are attached only on a full rebind, not on setViewModel. The
        // handlers read viewModel when they fire, so they need no rewiring.
        if ((dirtyFlagsLocal and 256L) != 0L) {
            skipText.setOnClickListener(closeClickListener)
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, emaileditTextAttrChanged)
            rootLayout.setOnClickListener(checkboxClickListener)
            TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, phoneeditTextAttrChanged)
            titleText.setOnClickListener(actionClickListener)
            TextViewBindingAdapter.setTextWatcher(zipInput, null, null, null, zipeditTextAttrChanged)
        }
        // backIcon displays the opt-in checkbox state.
        if ((dirtyFlagsLocal and 385L) != 0L) {
            backIcon.setImageDrawable(checkboxDrawable)
        }
        if ((dirtyFlagsLocal and 396L) != 0L) {
            emailInput.setBackground(emailBg)
        }
        // The text masks leave out the error bit, so an error change does not rewrite the field's
        // text under the user.
        if ((dirtyFlagsLocal and 388L) != 0L) {
            TextViewBindingAdapter.setText(emailInput, emailText)
        }
        if ((dirtyFlagsLocal and 416L) != 0L) {
            emailInput.setVisibility(emailVisibility)
            rootLayout.setVisibility(checkboxVisibility)
            phoneContainer.setVisibility(phoneContainerVisibility)
        }
        if ((dirtyFlagsLocal and 394L) != 0L) {
            phoneContainer.setBackground(phoneBg)
        }
        if ((dirtyFlagsLocal and 386L) != 0L) {
            TextViewBindingAdapter.setText(phoneInput, phoneText)
        }
        if ((dirtyFlagsLocal and 408L) != 0L) {
            zipInput.setBackground(zipBg)
        }
        // The hint depends only on countryCode, so it is set only when the view model is replaced
        // or on a full rebind.
        if ((dirtyFlagsLocal and 384L) != 0L) {
            zipInput.setHint(zipHint)
        }
        if ((dirtyFlagsLocal and 400L) != 0L) {
            TextViewBindingAdapter.setText(zipInput, zipText)
        }
    }

    /**
     * Any set bit means a pass is still owed.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Only bit 256 is needed, because every mask in executeBindings includes it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 256
        }
        requestRebind()
    }

    /**
     * localFieldId is the registration id passed to updateStateFlowRegistration, and each one maps
     * to one bit from 1 through 64. Only fieldId 0 is accepted; returning true asks for a rebind,
     * while any other id or field leaves the flags untouched.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                    true
                } else false
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 2L }
                    true
                } else false
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 4L }
                    true
                } else false
            }
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 8L }
                    true
                } else false
            }
            4 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 16L }
                    true
                } else false
            }
            5 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 32L }
                    true
                } else false
            }
            6 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 64L }
                    true
                } else false
            }
            else -> false
        }
    }

    /**
     * Bit 128 forces every value to be re-read and every flow to be re-registered against the new
     * view model; a null view model binds the defaults set at the top of executeBindings.
     */
    override fun setViewModel(viewModel: CollectLeadViewModel?) {
        this.viewModel = viewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 128L }
        notifyPropertyChanged(34)
        requestRebind()
    }

    /**
     * Copies the typed email into the view model's flow, so the flow emits and the next pass sees
     * matching text. With no view model, the typed text is not stored.
     */
    private val emaileditTextAttrChanged = object : InverseBindingListener {
        override fun onChange() {
            val text = TextViewBindingAdapter.getTextString(emailInput)
            val viewModelLocal = viewModel
            if (viewModelLocal != null) {
                val emailEditProperty = viewModelLocal.email
                if (emailEditProperty != null) {
                    emailEditProperty.value = text
                }
            }
        }
    }

    /**
     * Copies the typed phone number into the view model's phone flow in the same way.
     */
    private val phoneeditTextAttrChanged = object : InverseBindingListener {
        override fun onChange() {
            val text = TextViewBindingAdapter.getTextString(phoneInput)
            val viewModelLocal = viewModel
            if (viewModelLocal != null) {
                val phoneEditProperty = viewModelLocal.phone
                if (phoneEditProperty != null) {
                    phoneEditProperty.value = text
                }
            }
        }
    }

    /**
     * Copies the typed zip code into the zipCode flow in the same way.
     */
    private val zipeditTextAttrChanged = object : InverseBindingListener {
        override fun onChange() {
            val text = TextViewBindingAdapter.getTextString(zipInput)
            val viewModelLocal = viewModel
            if (viewModelLocal != null) {
                val zipEditProperty = viewModelLocal.zipCode
                if (zipEditProperty != null) {
                    zipEditProperty.value = text
                }
            }
        }
    }

    companion object {
        /**
         * Maps view ids to the binding slots 10 to 15, which mapBindings fills by id rather than
         * by tag.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.logo, 10)
            sViewsWithIds.put(R.id.viewPager, 11)
            sViewsWithIds.put(R.id.dotsIndicator, 12)
            sViewsWithIds.put(R.id.tryItText, 13)
            sViewsWithIds.put(R.id.input_container, 14)
            sViewsWithIds.put(R.id.ccp, 15)
        }
    }
}
