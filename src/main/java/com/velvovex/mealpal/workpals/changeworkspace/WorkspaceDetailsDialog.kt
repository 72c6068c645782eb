/*
 * Collects a company name, address and floor in a dialog and hands the chosen workspace back to a
 * suspending caller. The companion show call creates the dialog, gives it the current workspace
 * and the cancel flag, and suspends until onDismiss reports back through a stored callback.
 * Inside, the view model is built from the current workspace. Its company and address list flows
 * fill two dropdowns, and its events either show an error or close the dialog with a workspace.
 * Text, focus, click and spinner listeners push what the user types or picks into the view model's
 * fields.
 */
package com.velvovex.mealpal.workpals.changeworkspace

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellWorkspaceAddressBinding
import com.velvovex.mealpal.databinding.CellWorkspaceCompanyBinding
import com.velvovex.mealpal.databinding.DialogWorkspaceDetailsBinding
import com.velvovex.mealpal.log.AppLogManager
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.hideKeyboard
import com.velvovex.mealpal.utils.makeDialogTransparent
import com.velvovex.mealpal.utils.recycler.BindingAdapter
import com.velvovex.mealpal.workpals.api.WorkspaceModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class WorkspaceDetailsDialog: DialogFragment() {
    /**
     * Set only by show. onDismiss invokes it on each dismissal with whether the result was
     * fulfilled and with the stored workspace, and show turns these into a Success or Canceled
     * result.
     */
    private var resultCallback: ((success: Boolean, workspace: WorkspaceModel?) -> Unit)? = null
    private var currentWorkspace: WorkspaceModel? = null
    /**
     * Stays Dismissed unless a Close event with isClosed true arrives. Back presses, outside taps
     * and Close events with isClosed false therefore all reach the caller as Canceled.
     */
    private var resultState: AppLogManager.State = AppLogManager.State.Dismissed
    /**
     * Filled from the Close event. It is passed to the callback even when the result is not
     * fulfilled, and show discards it in that case.
     */
    private var selectedWorkspace: WorkspaceModel? = null
    /**
     * Copied into isCancelable in onViewCreated, because show sets this field before the dialog
     * has a view.
     */
    private var cancelable: Boolean = true

    /**
     * The factory reads currentWorkspace when the view model is first created, at its first access
     * in onViewCreated, after show has set the field. A null workspace gives the view model no
     * previous company.
     */
    private val viewModel: WorkspaceDetailsViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return WorkspaceDetailsViewModel(
                    currentWorkspace?.let { WorkspaceDetailsViewModel.Company.PreviousCompany(it) },
                ) as T
            }
        }
    }

    lateinit var binding: DialogWorkspaceDetailsBinding

    /**
     * Value returned by show. Success carries the workspace from the Close event, which may be
     * null, and Canceled covers every other dismissal.
     */
    sealed class Result {
        class Success(val workspace: WorkspaceModel?): Result()
        object Canceled: Result()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, com.velvovex.mealpal.R.style.Theme_AppCompat_Light_Dialog_Alert)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogWorkspaceDetailsBinding.inflate(inflater, container, false)
        // Works here because DialogFragment builds its dialog before it creates the view, so
        // requireDialog already has one to return.
        requireDialog().makeDialogTransparent()
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The log and the callback both read the final resultState, so the state must be set
        // before dismiss is called, as the Close handler does.
        AppLogManager.instance.workspaceChange(resultState)
        resultCallback?.invoke(resultState == AppLogManager.State.FulFilled, selectedWorkspace)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle ?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        isCancelable = cancelable

        // Each flow waits 100 ms in onStart before its upstream is collected. Each Available state
        // replaces the dropdown adapter with a new one built from its items, and the dropdown
        // opens only when there is at least one item. Loading also opens the company dropdown.
        // List errors are not shown by this collector.
        viewModel.companies.onStart { delay(100) }.onEach { state ->
            when (state) {
                is WorkspaceDetailsViewModel.ListState.Available -> {
                    val adapter = BindingAdapter(
                        requireContext(),
                        state.items,
                        R.layout.cell_workspace_company
                    ) { cellBinding: CellWorkspaceCompanyBinding, item: WorkspaceDetailsViewModel.Company ->
                        cellBinding.company = item
                    }
                    binding.nameSuggestions.setAdapter(adapter)
                    if (state.items.isNotEmpty()) {
                        binding.nameSuggestions.showDropDown()
                    } else {
                        binding.nameSuggestions.dismissDropDown()
                    }
                }
                is WorkspaceDetailsViewModel.ListState.Error -> {}
                is WorkspaceDetailsViewModel.ListState.Loading -> {
                    binding.nameSuggestions.showDropDown()
                }
            }
        }.collectSafety(viewLifecycleOwner)


        // Follows the same pattern as the company list, except that Loading leaves the address
        // dropdown as it is.
        viewModel.addresses.onStart { delay(100) }.onEach { state ->
            when (state) {
                is WorkspaceDetailsViewModel.ListState.Available -> {
                    val adapter = BindingAdapter(
                        requireContext(),
                        state.items,
                        R.layout.cell_workspace_address
                    ) { cellBinding: CellWorkspaceAddressBinding, item: WorkspaceDetailsViewModel.Address ->
                        cellBinding.address = item
                    }
                    binding.addressSuggestions.setAdapter(adapter)
                    if (state.items.isNotEmpty()) {
                        binding.addressSuggestions.showDropDown()
                    } else {
                        binding.addressSuggestions.dismissDropDown()
                    }
                }
                is WorkspaceDetailsViewModel.ListState.Error -> {}
                is WorkspaceDetailsViewModel.ListState.Loading -> {}
            }
        }.collectSafety(viewLifecycleOwner)

        // On Error the app's general error is shown. Any throwable from that, such as
        // requireActivity failing once the fragment is detached, is caught, so it does not escape
        // the collector.
        viewModel.events.onEach { event ->
            when (event) {
                is WorkspaceDetailsViewModel.Event.Error -> {
                    try {
                        MPApp.getOrBuildAppComponent().getErrorHandler().showGeneralError(requireActivity())
                    } catch (_: Throwable) {}
                }
                is WorkspaceDetailsViewModel.Event.Close -> {
                    // Only isClosed true marks the result fulfilled. The workspace is stored
                    // either way, before dismiss triggers onDismiss.
                    if (event.isClosed) {
                        resultState = AppLogManager.State.FulFilled
                    }
                    selectedWorkspace = event.workspace
                    dismiss()
                }
            }
        }.collectSafety(viewLifecycleOwner)

        binding.nameSuggestions.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                val text = p0?.toString() ?: ""
                // Text equal to the NoCompany label marks the company as cleared. Any other text,
                // including the NewCompany label, sets the flag back to false.
                viewModel.isCompanyCleared.value =
                    (text == WorkspaceDetailsViewModel.Company.NoCompany.label)
                // Placeholder entries are mapped to the text that is actually shown and queried
                viewModel.initialCompanyName.value = when (text) {
                    // The NoCompany placeholder becomes the Dont_work_at_company string, and the
                    // NewCompany placeholder takes the address field's current text. Any other
                    // text is used as typed, and a null sequence counts as empty.
                    WorkspaceDetailsViewModel.Company.NoCompany.label -> getString(
                        com.velvovex.mealpal.R.string.Dont_work_at_company
                    )
                    WorkspaceDetailsViewModel.Company.NewCompany.label -> binding.addressEditText.text.toString()
                    else -> text
                }
                // The query copies the resolved name, with null mapped to empty, so it carries the
                // mapped text rather than a placeholder label.
                viewModel.companyQuery.value = viewModel.initialCompanyName.value.orEmpty()
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
        // The flag flips on each focus loss of the address field. Only every second loss (the
        // second, fourth and so on) marks the entry manual, clears focus and hides the keyboard.
        // The flag is local to this onViewCreated call and starts at false again with each new
        // view.
        var isAddressFocused = false
        binding.addressEditText.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (!b) {
                if (view is EditText) {
                    isAddressFocused = !isAddressFocused
                    if (!isAddressFocused) {
                        viewModel.isManual.value = true
                        view.clearFocus()
                        view.hideKeyboard()
                    }
                }
            }
        }
        binding.addressSuggestions.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                // Every change to the address dropdown text moves focus off the name field and
                // hides the keyboard. It then writes the text to both selectedAddressName and
                // addressQuery.
                val text = p0.toString()
                binding.nameEditText.clearFocus()
                requireView().hideKeyboard()
                viewModel.selectedAddressName.value = text
                viewModel.addressQuery.value = text
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
        // Uses the same toggling as the address field: the first focus loss only sets the flag,
        // and the second marks the entry manual, clears focus and hides the keyboard.
        var isNameFocused = false
        binding.nameEditText.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (!b) {
                if (view is EditText) {
                    isNameFocused = !isNameFocused
                    if (!isNameFocused) {
                        viewModel.isManual.value = true
                        view.clearFocus()
                        view.hideKeyboard()
                    }
                }
            }
        }
        // Tapping the name field turns querying on, and tapping the label text turns it off.
        binding.nameEditText.setOnClickListener {
            viewModel.shouldQuery.value = true
        }
        val context = requireContext()
        // Builds one spinner entry per validRange value, labelled by getFloorName and kept in
        // range order.
        val spinnerItems = WorkspaceDetailsViewModel.validRange.map {
            WorkspaceDetailsViewUtils.getFloorName(it, context)
        }
        binding.countrySpinner.setAdapter(
            ArrayAdapter(
                context,
                android.R.layout.simple_dropdown_item_1line,
                spinnerItems
            )
        )
        binding.labelText.setOnClickListener {
            viewModel.shouldQuery.value = false
        }
        binding.countrySpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                // Stores the selected position, not the range value, so position 0 means the first
                // element of validRange.
                viewModel.addressNumber.value = position
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
    }

    companion object {
        /**
         * Suspends until the dialog is dismissed. The fields are set on the new instance before it
         * is shown, so they are in place by the time onViewCreated reads them. The fragment is
         * added with the class's simple name as its tag.
         */
        suspend fun show(activity: FragmentActivity, currentWorkspace: WorkspaceModel?, cancelable: Boolean): Result {
            return suspendCoroutine { continuation ->
                val dialog = WorkspaceDetailsDialog()
                // Resumes with Success and the stored workspace when the result was fulfilled.
                // Otherwise it resumes with Canceled and drops the workspace.
                dialog.resultCallback = { success, value ->
                    if (success) {
                        continuation.resume(Result.Success(value))
                    } else {
                        continuation.resume(Result.Canceled)
                    }
                }
                dialog.currentWorkspace = currentWorkspace
                dialog.cancelable = cancelable
                dialog.show(activity.supportFragmentManager, WorkspaceDetailsDialog::class.simpleName)
            }
        }
    }
}
