/*
 * Binds a workspace details dialog to a WorkspaceDetailsViewModel using the generated data binding
 * pattern. Changes to the view model's state flows reach onFieldChange, which sets one bit per
 * flow in mDirtyFlags and asks for a rebind. executeBindings then snapshots and clears those bits,
 * reads and re-registers the flows whose section masks match, and derives loading, text, hint,
 * enabled and visibility values. It writes each value only to the views whose masks match. Text
 * typed into the two edit fields flows back into the addressQuery and companyQuery flows through
 * the inverse listeners, and a click on titleText calls onUpdateClick through mCallback1; bit
 * 0x400 marks the first full pass, which also installs those listeners.
 */
package com.velvovex.mealpal.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.R
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.utils.applyVisibility
import com.velvovex.mealpal.workpals.api.WorkspaceModel
import com.velvovex.mealpal.workpals.changeworkspace.WorkspaceDetailsViewModel
import com.velvovex.mealpal.workpals.changeworkspace.WorkspaceDetailsViewModel.Address
import com.velvovex.mealpal.workpals.changeworkspace.WorkspaceDetailsViewModel.Company
import com.velvovex.mealpal.workpals.changeworkspace.WorkspaceDetailsViewModel.ListState
import com.velvovex.mealpal.workpals.changeworkspace.WorkspaceDetailsViewUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Implements the generated binding interface and receives view clicks through
 * OnClickListener.Listener.
 */
class DialogWorkspaceDetailsBindingImpl : DialogWorkspaceDetailsBinding, OnClickListener.Listener {

    /**
     * Single click callback with source id 1, installed on titleText during the first pass.
     */
    val mCallback1: OnClickListener

    /**
     * Pending-change bitmask guarded by synchronized(this); it starts at -1, but the constructor's
     * invalidateAll replaces it with 0x400.
     */
    var mDirtyFlags = -1L

    /**
     * Maps 13 views from the inflated root, using sViewsWithIds for views that carry only ids.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds)
    )

    /**
     * Casts each mapBindings slot to its view type; slot 0 is the root ConstraintLayout, which is
     * only used to clear its tag.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(
        bindingComponent,
        root,
        bindings[5] as ProgressBar?, //loadingProgress
        bindings[8] as AppCompatTextView?, //titleText
        bindings[6] as Spinner?, //countrySpinner
        bindings[7] as AppCompatTextView?, //labelText
        bindings[2] as ProgressBar?, //submitProgress
        bindings[4] as AppCompatEditText?, //nameEditText
        bindings[3] as AutoCompleteTextView?, //nameSuggestions
        bindings[1] as AppCompatEditText?, //addressEditText
        bindings[12] as AutoCompleteTextView?, //organizationNameSpinner
        bindings[9] as ProgressBar?, //validationProgress
    ) {
        // The tags only served mapBindings to locate the bound views, so each one is reset to
        // null.
        this.loadingProgress.setTag(null)
        this.titleText.setTag(null)
        this.countrySpinner.setTag(null)
        this.labelText.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.submitProgress.setTag(null)
        this.nameEditText.setTag(null)
        this.nameSuggestions.setTag(null)
        this.addressEditText.setTag(null)
        this.validationProgress.setTag(null)
        // Storing the binding under R.id.dataBinding lets it be looked up again from its root
        // view.
        root.setTag(R.id.dataBinding, this)
        // listeners
        mCallback1 = OnClickListener(this, 1)
        // Leaves only 0x400 set, so the first executeBindings runs every section and installs the
        // listeners.
        invalidateAll()
    }

    /**
     * Assigns rather than ORs, so earlier pending bits are dropped; 0x400 is in every section
     * mask, so the next pass rebuilds everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1024
        }
        requestRebind()
    }

    /**
     * True while any bit, including the initial 0x400, is still waiting for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Bit 0x200 is part of every section mask, so a new view model, or null, makes the next pass
     * re-read all nine flows; with null every derived value falls back to its null case.
     */
    override fun setViewModel(ViewModel: WorkspaceDetailsViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }

    /**
     * Each onChange handler ORs one bit into mDirtyFlags when fieldId is 0 and returns true so a
     * rebind is scheduled; any other fieldId returns false. The addresses flow owns bit 0x1, which
     * only drives loadingProgress.
     */
    private fun onChangeViewModelAddresses(ViewModelAddresses: StateFlow<ListState<Address>>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x2 belongs to isCompanyCleared; it appears in the masks of the hint and of both the
     * address and the update visibility.
     */
    private fun onChangeViewModelIsCompanyCleared(ViewModelIsCompanyCleared: MutableStateFlow<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x4 for addressQuery feeds nameEditText's text (mask 0x604) and the
     * query-versus-selected-name comparison.
     */
    private fun onChangeViewModelAddressQuery(ViewModelAddressQuery: MutableStateFlow<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x8 for isSaving refreshes titleText's enabled state and text, and validationProgress.
     */
    private fun onChangeViewModelIsSaving(ViewModelIsSaving: StateFlow<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x10 tracks the flow registered as id 4, viewModel.addressNumber, and re-derives the
     * floor label and whether titleText is shown.
     */
    private fun onChangeViewModelSelectedAddressNumber(ViewModelSelectedAddressNumber: MutableStateFlow<Int?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x20 for companies only drives submitProgress.
     */
    private fun onChangeViewModelCompanies(ViewModelCompanies: StateFlow<ListState<Company>>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x40 for selectedAddressName reruns the address comparison but, being outside mask
     * 0x604, never rewrites nameEditText.
     */
    private fun onChangeViewModelSelectedAddressName(ViewModelSelectedAddressName: MutableStateFlow<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x80 for companyQuery refreshes addressEditText's text and the company comparison.
     */
    private fun onChangeViewModelCompanyQuery(ViewModelCompanyQuery: MutableStateFlow<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x100 for initialCompanyName reruns only the company comparison; it is outside mask
     * 0x680, so it never rewrites addressEditText.
     */
    private fun onChangeViewModelInitialCompanyName(ViewModelInitialCompanyName: MutableStateFlow<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100
            }
            return true
        }
        return false
    }

    /**
     * localFieldId is the registration id passed to updateStateFlowRegistration in
     * executeBindings, so each cast holds only while an id stays paired with the same flow type.
     * Unknown ids return false and no rebind follows.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelAddresses(`object` as StateFlow<ListState<Address>>?, fieldId)
            }
            1 -> {
                return onChangeViewModelIsCompanyCleared(`object` as MutableStateFlow<Boolean?>?, fieldId)
            }
            2 -> {
                return onChangeViewModelAddressQuery(`object` as MutableStateFlow<String?>?, fieldId)
            }
            3 -> {
                return onChangeViewModelIsSaving(`object` as StateFlow<Boolean?>?, fieldId)
            }
            4 -> {
                return onChangeViewModelSelectedAddressNumber(`object` as MutableStateFlow<Int?>?, fieldId)
            }
            5 -> {
                return onChangeViewModelCompanies(`object` as StateFlow<ListState<Company>>?, fieldId)
            }
            6 -> {
                return onChangeViewModelSelectedAddressName(`object` as MutableStateFlow<String?>?, fieldId)
            }
            7 -> {
                return onChangeViewModelCompanyQuery(`object` as MutableStateFlow<String?>?, fieldId)
            }
            8 -> {
                return onChangeViewModelInitialCompanyName(`object` as MutableStateFlow<String?>?, fieldId)
            }
        }
        return false
    }

    /**
     * Copying and zeroing mDirtyFlags under the lock means a flow that changes mid-pass sets a
     * fresh bit and triggers another pass instead of being lost. Each section below runs when its
     * mask shares a bit with the snapshot; a mask is the flow bits it reads plus 0x200 and 0x400.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val viewModel = this.viewModel
        var addressesLoading = false
        var isCompanyClearedValue: Boolean? = null
        var addressHint: CharSequence? = null
        var addressQueryValue: String? = null
        var selectedAddressNameValue: String? = null
        var addressQueryMatches = false
        var updateText: String? = null
        var updateEnabled = false
        var isSaving = false
        var hasAddressNumber = false
        var addressNumberText: String? = null
        var companyQueryEnabled = false
        var companiesLoading = false
        var companyQueryValue: String? = null
        var companyQueryMatches = false

        // Bits 0x1..0x100 follow the observed flows, 0x200 the view model, 0x400 the first binding.
        // 0x800 is set while no address number is selected.
        if (dirtyFlags and 0x7ffL != 0L) {
            if (dirtyFlags and 0x601L != 0L) {
                // read viewModel.addresses is loading
                val addresses = viewModel?.addresses
                // Each registration id k must match branch k in onFieldChange and the bit 1 shl k set by its
                // handler: id 0 is 0x1, id 4 is 0x10, id 8 is 0x100.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, addresses)
                // Only a Loading value counts; a null view model, a null flow or any other
                // ListState leaves the flag false.
                addressesLoading = addresses?.value is ListState.Loading
            }
            if (dirtyFlags and 0x602L != 0L) {
                // read viewModel.isCompanyCleared
                val isCompanyCleared = viewModel?.isCompanyCleared
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, isCompanyCleared)
                isCompanyClearedValue = isCompanyCleared?.value

                val context = root.context
                // Only true selects R.string.address; false and null both select
                // R.string.Company_addreess, which is read with getString, while the other keeps
                // styled text through getText.
                addressHint = if (isCompanyClearedValue == true)
                    context.getText(R.string.address)
                else
                    context.getString(R.string.Company_addreess)
            }
            // Mask 0x646 also includes isCompanyCleared (0x2) because the address views'
            // visibility, computed later, depends on it.
            if (dirtyFlags and 0x646L != 0L) {
                // read viewModel.addressQuery and viewModel.selectedAddressName
                val addressQuery = viewModel?.addressQuery
                val selectedAddressName = viewModel?.selectedAddressName
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, addressQuery)
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, selectedAddressName)
                addressQueryValue = addressQuery?.value
                selectedAddressNameValue = selectedAddressName?.value
                // A null query never matches, even when the selected name is null too; query "Main
                // St" against name "Main St" gives true.
                addressQueryMatches = addressQueryValue?.equals(selectedAddressNameValue) ?: false

                // Records the comparison in local bits, 0x4000 for a match and 0x2000 otherwise;
                // only the local copy ever carries these bits, never mDirtyFlags.
                if (addressQueryMatches) {
                    dirtyFlags = dirtyFlags or 0x4000L
                } else {
                    dirtyFlags = dirtyFlags or 0x2000L
                }
                if (dirtyFlags and 0x800L != 0L) {
                    if (addressQueryMatches) {
                        dirtyFlags = dirtyFlags or 0x10000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x8000L
                    }
                }
            }
            if (dirtyFlags and 0x608L != 0L) {
                // read viewModel.isSaving
                val isSavingFlow = viewModel?.isSaving
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, isSavingFlow)
                val isSavingValue = isSavingFlow?.value
                isSaving = ViewDataBinding.safeUnbox(isSavingValue)

                val context = root.context
                // Only true blanks the text; false and null show R.string.update, and safeUnbox
                // turns null into false, so updateEnabled is then true.
                updateText = when (isSavingValue) {
                    true -> null
                    false, null -> context.getString(R.string.update)
                }
                updateEnabled = ViewDataBinding.safeUnbox(!isSaving)
            }
            // Mask 0x656 adds the address bits because titleText visibility combines the address
            // number with the address comparison.
            if (dirtyFlags and 0x656L != 0L) {
                // read viewModel.addressNumber
                val addressNumber = viewModel?.addressNumber
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, addressNumber)
                val addressNumberValue = addressNumber?.value
                // Zero is a valid number here; only null means that no number is selected.
                hasAddressNumber = addressNumberValue != null

                // 0x1000 marks a selected number and 0x800 its absence; 0x800 then triggers the
                // extra comparison block below.
                if (hasAddressNumber) {
                    dirtyFlags = dirtyFlags or 0x1000L
                } else {
                    dirtyFlags = dirtyFlags or 0x800L
                }
                if (dirtyFlags and 0x610L != 0L) {
                    // Recomputed only on the number's bit, a new view model or the first pass
                    // (mask 0x610); with no number getFloorName receives null.
                    addressNumberText = WorkspaceDetailsViewUtils.getFloorName(addressNumberValue, root.context)
                }
            }
            // previousCompany is read directly and is not observed, so companyQueryEnabled changes
            // only with a new view model or on the first pass.
            if (dirtyFlags and 0x600L != 0L) {
                // read viewModel.previousCompany.workspace.work_address_update_allowed
                val previousCompany = viewModel?.previousCompany
                val workspace: WorkspaceModel? = previousCompany?.workspace
                // Disabled only when a workspace exists and forbids address updates; a null
                // company or workspace leaves the field enabled.
                val updateNotAllowed = workspace != null && !workspace.work_address_update_allowed
                companyQueryEnabled = !updateNotAllowed
            }
            if (dirtyFlags and 0x620L != 0L) {
                // read viewModel.companies is loading
                val companies = viewModel?.companies
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, companies)
                // As with addresses, only a Loading value shows submitProgress.
                companiesLoading = companies?.value is ListState.Loading
            }
            if (dirtyFlags and 0x780L != 0L) {
                // read viewModel.companyQuery and viewModel.initialCompanyName
                val companyQuery = viewModel?.companyQuery
                val initialCompanyName = viewModel?.initialCompanyName
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, companyQuery)
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, initialCompanyName)
                companyQueryValue = companyQuery?.value
                val initialCompanyNameValue = initialCompanyName?.value
                // True only when the typed company query equals initialCompanyName; a null query
                // gives false.
                companyQueryMatches = companyQueryValue?.equals(initialCompanyNameValue) ?: false
            }
        }
        // Runs when the 0x656 section found no number. It re-reads both address flows so the
        // comparison also covers passes where mask 0x646 did not match, for example when only bit
        // 0x10 changed. Null flows keep the values read earlier.
        if (dirtyFlags and 0x800L != 0L) {
            // no address number: compare the address query with the selected address name
            val addressQuery = viewModel?.addressQuery
            val selectedAddressName = viewModel?.selectedAddressName
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, addressQuery)
            ViewDataBindingKtx.updateStateFlowRegistration(this, 6, selectedAddressName)
            if (addressQuery != null) {
                addressQueryValue = addressQuery.value
            }
            val selectedName = if (selectedAddressName != null) selectedAddressName.value else selectedAddressNameValue
            val currentQuery = addressQueryValue
            if (currentQuery != null) {
                addressQueryMatches = currentQuery.equals(selectedName)
            }
            if (dirtyFlags and 0x646L != 0L) {
                if (addressQueryMatches) {
                    dirtyFlags = dirtyFlags or 0x4000L
                } else {
                    dirtyFlags = dirtyFlags or 0x2000L
                }
            }
            // 0x800 is always set inside this block, so a match adds 0x10000 and a mismatch adds
            // 0x8000.
            if (dirtyFlags and 0x800L != 0L) {
                if (addressQueryMatches) {
                    dirtyFlags = dirtyFlags or 0x10000L
                } else {
                    dirtyFlags = dirtyFlags or 0x8000L
                }
            }
        }

        var updateVisible: Boolean
        var addressViewsVisible: Boolean
        // 0x4000 or 0x10000 means the query matched; updateVisible starts as isCompanyCleared,
        // with null counted as false, and the address views start as its opposite, but only when
        // 0x4000 is set.
        if (dirtyFlags and 0x14000L != 0L) {
            // read viewModel.isCompanyCleared
            val isCompanyCleared = viewModel?.isCompanyCleared
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, isCompanyCleared)
            if (isCompanyCleared != null) {
                isCompanyClearedValue = isCompanyCleared.value
            }
            updateVisible = ViewDataBinding.safeUnbox(isCompanyClearedValue)
            if (dirtyFlags and 0x4000L != 0L) {
                addressViewsVisible = !updateVisible
            } else {
                addressViewsVisible = false
            }
        } else {
            updateVisible = false
            addressViewsVisible = false
        }
        // The address views stay visible only when mask 0x646 ran and the query matched.
        if (dirtyFlags and 0x646L == 0L || !addressQueryMatches) {
            addressViewsVisible = false
        }
        // The match-based titleText visibility survives only when no number is selected.
        if (dirtyFlags and 0x800L == 0L || !addressQueryMatches) {
            updateVisible = false
        }
        // A selected number always shows titleText. With no number, a query equal to the selected
        // name ("Main St") and isCompanyCleared false, updateVisible ends false and
        // addressViewsVisible true. When mask 0x656 did not match, updateVisible is never applied.
        if (dirtyFlags and 0x656L != 0L) {
            if (hasAddressNumber) {
                updateVisible = true
            }
        } else {
            updateVisible = false
        }

        // Each view write below uses the same mask as the section that computed its value, or a
        // narrower one, so a view is touched only when one of its inputs may have changed.
        if (dirtyFlags and 0x601L != 0L) {
            this.loadingProgress.applyVisibility(addressesLoading, false)
        }
        // titleText acts as the update button: while saving it is disabled and blanked, and
        // validationProgress is shown.
        if (dirtyFlags and 0x608L != 0L) {
            this.titleText.isEnabled = updateEnabled
            TextViewBindingAdapter.setText(this.titleText, updateText)
            this.validationProgress.applyVisibility(isSaving, false)
        }
        // First pass only: the click goes through mCallback1 to onClicked, and the watchers pass
        // edits of nameEditText to addressTextListener and edits of addressEditText to
        // progress1CompanyTextListener.
        if (dirtyFlags and 0x400L != 0L) {
            this.titleText.setOnClickListener(mCallback1)
            TextViewBindingAdapter.setTextWatcher(this.nameEditText, null, null, null, addressTextListener)
            TextViewBindingAdapter.setTextWatcher(this.addressEditText, null, null, null, progress1CompanyTextListener)
        }
        if (dirtyFlags and 0x656L != 0L) {
            this.titleText.applyVisibility(updateVisible, false)
        }
        if (dirtyFlags and 0x646L != 0L) {
            this.countrySpinner.applyVisibility(addressViewsVisible, false)
            this.labelText.applyVisibility(addressViewsVisible, false)
        }
        if (dirtyFlags and 0x610L != 0L) {
            TextViewBindingAdapter.setText(this.labelText, addressNumberText)
        }
        if (dirtyFlags and 0x620L != 0L) {
            this.submitProgress.applyVisibility(companiesLoading, false)
        }
        if (dirtyFlags and 0x602L != 0L) {
            this.nameEditText.setHint(addressHint)
        }
        // Mask 0x604 leaves out selectedAddressName, so picking a name does not rewrite the field;
        // the adapter skips the write when the value equals the current text, so echoing typed
        // text is not written again.
        if (dirtyFlags and 0x604L != 0L) {
            TextViewBindingAdapter.setText(this.nameEditText, addressQueryValue)
        }
        // The name field and its suggestions are shown only while the company query still equals
        // initialCompanyName.
        if (dirtyFlags and 0x780L != 0L) {
            this.nameEditText.applyVisibility(companyQueryMatches, false)
            this.nameSuggestions.applyVisibility(companyQueryMatches, false)
        }
        if (dirtyFlags and 0x600L != 0L) {
            this.addressEditText.isEnabled = companyQueryEnabled
        }
        // Mask 0x680 omits initialCompanyName's bit, so that flow only affects visibility and
        // never this text.
        if (dirtyFlags and 0x680L != 0L) {
            TextViewBindingAdapter.setText(this.addressEditText, companyQueryValue)
        }
    }

    // Listener Stub Implementations
    val progress1CompanyTextListener: InverseBindingListener = object : InverseBindingListener {
        // Copies addressEditText's text into viewModel.companyQuery; that write sets bit 0x80, and
        // the next pass writes the same text back, which the adapter skips as unchanged. Nothing
        // happens without a view model.
        override fun onChange() {
            // Inverse of viewModel.companyQuery
            val progress1CompanyQuery = TextViewBindingAdapter.getTextString(addressEditText)
            // viewModel != null
            val viewModelJavaLangObjectnull = viewModel
            if (viewModelJavaLangObjectnull != null) {
                val viewModelCompanyQuery = viewModelJavaLangObjectnull.companyQuery
                if (viewModelCompanyQuery != null) {
                    viewModelCompanyQuery.value = progress1CompanyQuery
                }
            }
        }
    }
    val addressTextListener: InverseBindingListener = object : InverseBindingListener {
        // Same round trip for nameEditText and viewModel.addressQuery, going through bit 0x4.
        override fun onChange() {
            // Inverse of viewModel.addressQuery
            val addressQuery = TextViewBindingAdapter.getTextString(nameEditText)
            // viewModel != null
            val viewModelJavaLangObjectnull = viewModel
            if (viewModelJavaLangObjectnull != null) {
                val viewModelAddressQuery = viewModelJavaLangObjectnull.addressQuery
                if (viewModelAddressQuery != null) {
                    viewModelAddressQuery.value = addressQuery
                }
            }
        }
    }

    // callback impls
    override fun onClicked(sourceId: Int) {
        // localize variables for thread safety
        // viewModel
        val viewModel = this.viewModel
        // viewModel != null
        val viewModelJavaLangObjectnull = viewModel != null
        // sourceId is not checked; mCallback1, created with id 1, is the only callback, and it
        // forwards to onUpdateClick only when a view model is set.
        if (viewModelJavaLangObjectnull) {
            viewModel?.onUpdateClick()
        }
    }

    companion object {
        /**
         * Slots in the mapBindings array for views that have ids but no bindings; slot 12 is
         * passed to the superclass as organizationNameSpinner.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.icon, 10)
            sViewsWithIds.put(R.id.title, 11)
            sViewsWithIds.put(R.id.organizationNameSpinner, 12)
        }
    }
}
