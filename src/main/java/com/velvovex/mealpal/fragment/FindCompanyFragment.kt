/*
 * Drives a multi-step screen where the user finds or adds a company, picks or searches for its
 * address, then chooses a floor. The screen's layout is controlled by a UiMode: setUiMode hides
 * every optional view and clears all three result lists, then shows only what the chosen mode
 * needs. Text watchers are Rx subscriptions that run from onStart to onStop and post work back to
 * the main thread. Search results and selections come back through the activity-scoped
 * WorkspaceAddressViewModel's state LiveData, which fills the adapters or moves the screen to the
 * next mode. The mode and the current selections are saved to, and restored from, the
 * instance-state Bundle.
 */
package com.velvovex.mealpal.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.focus.AddressRunnable
import app.focus.EditorActionHandler
import app.focus.FindCompanyClickListener
import app.focus.FindCompanyModeRunnable
import com.jakewharton.rxbinding2.widget.RxTextView
import com.velvovex.mealpal.R
import com.velvovex.mealpal.adapter.AddressesAdapter
import com.velvovex.mealpal.adapter.SearchResultsAdapter
import com.velvovex.mealpal.api.response.CompanyAddressResponse
import com.velvovex.mealpal.api.response.CompanyResponse
import com.velvovex.mealpal.databinding.FragmentFindCompanyBinding
import com.velvovex.mealpal.model.SearchPlace
import com.velvovex.mealpal.model.states.WorkspaceAddressState
import com.velvovex.mealpal.utils.applyLightStatusBar
import com.velvovex.mealpal.viewmodel.SearchViewModel
import com.velvovex.mealpal.viewmodel.WorkspaceAddressViewModel
import io.reactivex.disposables.Disposable
import java.util.Locale

class FindCompanyFragment : MealPalFragment() {

    /**
     * Assigned in onCreateView. It must not be read before the view has been inflated.
     */
    internal lateinit var binding: FragmentFindCompanyBinding
    /**
     * Shows company search results. Picking a company stores it in the view model and switches the
     * screen to COMPANY_SELECTED.
     */
    private lateinit var companiesAdapter: SearchResultsAdapter<CompanyResponse>
    /**
     * Shows the selected company's known addresses, plus an entry that switches to
     * ADD_NEW_ADDRESS.
     */
    private lateinit var addressesAdapter: AddressesAdapter
    private lateinit var mapboxAddressesAdapter: SearchResultsAdapter<SearchPlace>

    /**
     * Set in onCreate and again in onCreateView, either restored or INITIAL, so it is always
     * initialised before onStart or onSaveInstanceState reads it.
     */
    lateinit var currentUiMode: UiMode
    /**
     * Created only when a watcher is switched on. Disposing one before onStart has created it
     * would throw UninitializedPropertyAccessException, so setUiMode must run after onStart has
     * started all three watchers.
     */
    lateinit var companyNameDisposable: Disposable
    lateinit var companyAddressDisposable: Disposable
    lateinit var floorDisposable: Disposable

    /**
     * Scoped to the activity, so its state is shared beyond this fragment. It stays null when the
     * fragment has no activity, which is why every use is null-safe.
     */
    internal var workspaceAddressViewModel: WorkspaceAddressViewModel? = null

    lateinit var searchViewModel: SearchViewModel

    /**
     * At alpha 0.5 the disabled button looks dimmed as well as ignoring taps.
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        binding.tvAdd.let {
            it.isEnabled = enabled
            it.alpha = if (enabled) 1f else 0.5f
        }
    }

    /**
     * textChanges emits the current text when subscribed, and skipInitialValue drops that first
     * value. Because of this, re-subscribing right after a programmatic setText never reports that
     * text as user input.
     */
    private fun setTrackCompanyAddressChanges(enabled: Boolean) {
        if (enabled) {
            // debounce emits only after 300 ms with no further change. Typing "abc" quickly
            // therefore yields a single emission of "abc". Debounce delivers on a background
            // scheduler, so the work is posted to uiHandler to run on the main thread.
            companyAddressDisposable = RxTextView.textChanges(binding.etAddress)
                .skipInitialValue()
                .debounce(300, java.util.concurrent.TimeUnit.MILLISECONDS)
                .map { it.toString() }
                .subscribe {
                    uiHandler.post(FindCompanyModeRunnable(this, 0))
                }
        } else {
            companyAddressDisposable.dispose()
        }
    }

    /**
     * Works the same way as the address watcher. Callers switch it off around setText so that
     * filling in a chosen company's name is not handled like typing.
     */
    private fun setTrackCompanyNameChanges(enabled: Boolean) {
        if (enabled) {
            companyNameDisposable = RxTextView.textChanges(binding.etCompanyName)
                .skipInitialValue()
                .debounce(300, java.util.concurrent.TimeUnit.MILLISECONDS)
                .map { it.toString() }
                .subscribe {
                    uiHandler.post(FindCompanyModeRunnable(this, 1))
                }
        } else {
            companyNameDisposable.dispose()
        }
    }

    /**
     * Has no debounce, so every keystroke in the floor field posts its own AddressRunnable with
     * the current text.
     */
    private fun setTrackFloorChanges(enabled: Boolean) {
        if (enabled) {
            floorDisposable = RxTextView.textChanges(binding.etFloor)
                .skipInitialValue()
                .map { it.toString() }
                .subscribe {
                    uiHandler.post(AddressRunnable(this, it, 1))
                }
        } else {
            floorDisposable.dispose()
        }
    }

    /**
     * Must only run after onCreateView has built the adapters and onStart has started the
     * watchers. Both are needed because the method clears the adapters and some branches dispose
     * watchers.
     */
    internal fun setUiMode(uiMode: UiMode) {
        // Hide views
        binding.tvAddress.visibility = View.GONE
        binding.etAddress.visibility = View.GONE
        binding.clFloor.visibility = View.GONE
        binding.rvSearchResults.visibility = View.GONE
        binding.tvFloorPosition.visibility = View.GONE

        // Clear search results
        companiesAdapter.items = emptyList()
        companiesAdapter.notifyDataSetChanged()
        addressesAdapter.addresses = emptyList()
        addressesAdapter.notifyDataSetChanged()
        mapboxAddressesAdapter.items = emptyList()
        mapboxAddressesAdapter.notifyDataSetChanged()

        when (uiMode) {
            // Resets the chosen company. With a non-empty name such as "Acme", the button is
            // enabled and searchCompanyByName("Acme") runs. The results come back as
            // CompaniesAvailable.
            UiMode.INITIAL -> {
                binding.rvSearchResults.visibility = View.VISIBLE
                binding.rvSearchResults.adapter = companiesAdapter
                binding.tvAdd.text = getString(R.string.plus_add)
                context?.also { binding.tvAdd.setTextColor(ContextCompat.getColor(it, R.color.butterfly_red)) }
                workspaceAddressViewModel?.company = null
                if (binding.etCompanyName.text?.length == 0) {
                    setSubmitEnabled(false)
                    companiesAdapter.items = emptyList()
                    companiesAdapter.notifyDataSetChanged()
                } else {
                    setSubmitEnabled(true)
                    workspaceAddressViewModel?.searchCompanyByName(binding.etCompanyName.text.toString())
                }
            }
            // Does nothing beyond the view changes when no company is set. Otherwise the name
            // field shows the company's name and its addresses are fetched by id, provided the id
            // is non-null.
            UiMode.COMPANY_SELECTED -> {
                binding.tvAddress.visibility = View.VISIBLE
                binding.tvAddress.requestFocus()
                binding.rvSearchResults.visibility = View.VISIBLE
                binding.rvSearchResults.adapter = addressesAdapter
                binding.tvAdd.text = getString(R.string.plus_add)
                context?.also { binding.tvAdd.setTextColor(ContextCompat.getColor(it, R.color.butterfly_red)) }
                workspaceAddressViewModel?.company?.also {
                    // Pauses the name watcher so that writing the company name into the field does
                    // not start a new company search.
                    setTrackCompanyNameChanges(false)
                    binding.etCompanyName.setText(it.name, TextView.BufferType.EDITABLE)
                    setTrackCompanyNameChanges(true)

                    workspaceAddressViewModel?.company = it
                    it.id?.let { id -> workspaceAddressViewModel?.fetchCompanyAddresses(id) }
                }
            }
            UiMode.ADD_NEW_ADDRESS -> {
                binding.tvAddress.visibility = View.VISIBLE
                binding.etAddress.visibility = View.VISIBLE
                binding.etAddress.requestFocus()
                binding.rvSearchResults.visibility = View.VISIBLE
                binding.rvSearchResults.adapter = mapboxAddressesAdapter
            }
            // Treats the typed name as a new company with no id and clears the address field so
            // the user can search for an address. The button now shows the "added" label in grey.
            UiMode.COMPANY_NAME_ADDED -> {
                setTrackCompanyAddressChanges(false)
                binding.etAddress.setText(null, TextView.BufferType.EDITABLE)
                setTrackCompanyAddressChanges(true)

                workspaceAddressViewModel?.company = CompanyResponse()
                    .also { it.name = binding.etCompanyName.text.toString() }

                binding.tvAddress.visibility = View.VISIBLE
                binding.etAddress.visibility = View.VISIBLE
                binding.etAddress.requestFocus()
                binding.rvSearchResults.visibility = View.VISIBLE
                binding.rvSearchResults.adapter = mapboxAddressesAdapter
                binding.tvAdd.text = getString(R.string.added)
                context?.also { binding.tvAdd.setTextColor(ContextCompat.getColor(it, R.color.butterfly_medium_grey)) }
            }
            // Clears any previously chosen address and searches using whatever is in the address
            // field. The results arrive as MapboxAddressesAvailable.
            UiMode.ADDRESS_SEARCH -> {
                binding.tvAddress.visibility = View.VISIBLE
                binding.etAddress.visibility = View.VISIBLE
                binding.etAddress.requestFocus()
                binding.rvSearchResults.visibility = View.VISIBLE
                binding.rvSearchResults.adapter = mapboxAddressesAdapter

                workspaceAddressViewModel?.companyAddress = null
                workspaceAddressViewModel?.searchAddresses(binding.etAddress.text.toString())
            }
            // Leaves the result list hidden and shows the floor input and floor-position views.
            // Like ADD_NEW_ADDRESS and ADDRESS_SEARCH, it leaves tvAdd's text and colour as the
            // previous mode set them.
            UiMode.SELECT_FLOOR -> {
                binding.tvAddress.visibility = View.VISIBLE
                binding.etAddress.visibility = View.VISIBLE
                binding.clFloor.visibility = View.VISIBLE
                binding.etFloor.requestFocus()
                binding.tvFloorPosition.visibility = View.VISIBLE
            }
        }

        // Recording the mode last means onSaveInstanceState saves the mode that is actually on
        // screen.
        currentUiMode = uiMode
    }

    /**
     * Bound to the main looper, so runnables posted from the debounce thread touch the views on
     * the UI thread.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectMealPalFragment(this)
        currentUiMode = savedInstanceState?.getSerializable("ui.mode") as UiMode? ?: UiMode.INITIAL
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        FragmentFindCompanyBinding.inflate(inflater)
            .apply { binding = this }

        // A single icon drawable is shared by both SearchResultsAdapter instances.
        val searchResultIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_location)!!

        // Initialize RecyclerView for companies
        companiesAdapter = SearchResultsAdapter(searchResultIcon, object :
            SearchResultsAdapter.OnItemSelectedListener<CompanyResponse> {
            override fun onItemSelected(item: CompanyResponse) {
                workspaceAddressViewModel?.company = item
                setUiMode(UiMode.COMPANY_SELECTED)
            }
        })
        binding.rvSearchResults.apply {
            setHasFixedSize(true)
            adapter = companiesAdapter
            layoutManager = LinearLayoutManager(context)
        }

        // Adapter for addresses relating to the selected company
        addressesAdapter = AddressesAdapter(context, object : AddressesAdapter.OnAddressSelectedListener {
            override fun onAddressSelected(item: CompanyAddressResponse) {
                setTrackCompanyAddressChanges(false)
                binding.etAddress.setText(item.address, TextView.BufferType.EDITABLE)
                setTrackCompanyAddressChanges(true)

                workspaceAddressViewModel?.also {
                    it.companyAddress = item
                    // postValue delivers on the main thread later, so the mode changes after this
                    // callback has returned.
                    it.state.postValue(WorkspaceAddressState.MapboxAddressSelected(item))
                }
            }

            override fun onAddNewAddress() {
                setUiMode(UiMode.ADD_NEW_ADDRESS)
            }
        })

        // Adapter for searching for and adding a new address
        mapboxAddressesAdapter =
            SearchResultsAdapter(searchResultIcon, object :
                SearchResultsAdapter.OnItemSelectedListener<SearchPlace> {
                // Hands the chosen search result to the model. The move to SELECT_FLOOR happens
                // only if the model then emits MapboxAddressSelected.
                override fun onItemSelected(item: SearchPlace) {
                    setTrackCompanyAddressChanges(false)
                    binding.etAddress.setText(item.name, TextView.BufferType.EDITABLE)
                    setTrackCompanyAddressChanges(true)

                    workspaceAddressViewModel?.selectMapboxAddress(item)
                }
            })

        // TextView listeners
        binding.tvAdd.setOnClickListener(
            FindCompanyClickListener(this,
            0
        ))
        binding.tvFloorPosition.setOnClickListener(
            FindCompanyClickListener(this,
            1
        ))

        binding.etFloor.setOnEditorActionListener(
            EditorActionHandler(this, 0)
        )

        // ViewModel stuff
        workspaceAddressViewModel = activity?.let { ViewModelProvider(it)[WorkspaceAddressViewModel::class.java] }
            ?.also { model ->
                // When the data in the model is updated, we need to update the UI accordingly
                model.state.observe(viewLifecycleOwner) {
                    // Only result lists, address selection and floor changes affect this screen.
                    // All other states are ignored here.
                    when (it) {
                        is WorkspaceAddressState.CompaniesAvailable -> {
                            companiesAdapter.items = it.companies
                            companiesAdapter.notifyDataSetChanged()
                        }
                        is WorkspaceAddressState.AddressesAvailable -> {
                            addressesAdapter.addresses = it.addresses
                            addressesAdapter.notifyDataSetChanged()
                        }
                        is WorkspaceAddressState.MapboxAddressesAvailable -> {
                            mapboxAddressesAdapter.items = it.addresses
                            mapboxAddressesAdapter.notifyDataSetChanged()
                        }
                        is WorkspaceAddressState.FindCompany -> Unit
                        is WorkspaceAddressState.Error -> Unit
                        is WorkspaceAddressState.InProgress -> Unit
                        is WorkspaceAddressState.CompanyAddressSelected -> Unit
                        is WorkspaceAddressState.EnterAddress -> Unit
                        is WorkspaceAddressState.MapboxAddressSelected ->
                            setUiMode(UiMode.SELECT_FLOOR)
                        is WorkspaceAddressState.Finished -> Unit
                        is WorkspaceAddressState.FloorSelected ->
                            binding.tvFloorPosition.text = getString(R.string.floor_position, it.floor)
                    }
                }
            }
        workspaceAddressViewModel?.let { model -> appComponent.injectWorkspaceAddressViewModel(model) }

        // Scoped to this fragment, unlike the workspace model.
        searchViewModel = ViewModelProvider(this)[SearchViewModel::class.java]
            .also { model -> appComponent.injectSearchViewModel(model) }

        // Locale.US keeps the lowercasing from depending on the device's language, such as Turkish
        // dotted and dotless i rules.
        binding.tvFloorPosition.text = getString(R.string.floor_position, getString(R.string.main).lowercase(
            Locale.US))

        // The restored company, address and floor go straight into the model. onStart then redraws
        // the screen through setUiMode(currentUiMode).
        if (savedInstanceState != null) {
            currentUiMode = savedInstanceState.getSerializable("ui.mode") as UiMode
            workspaceAddressViewModel?.company =
                savedInstanceState.getSerializable("selected.company") as CompanyResponse?
            workspaceAddressViewModel?.companyAddress =
                savedInstanceState.getSerializable("selected.address") as CompanyAddressResponse?
            workspaceAddressViewModel?.floorNumber = savedInstanceState.getInt("selected.floor")
        } else {
            currentUiMode = UiMode.INITIAL
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        applyLightStatusBar()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("ui.mode", currentUiMode)
        outState.putSerializable("selected.company", workspaceAddressViewModel?.company)
        outState.putSerializable("selected.address", workspaceAddressViewModel?.companyAddress)
        // A missing model is saved as floor 0.
        outState.putInt("selected.floor", workspaceAddressViewModel?.floorNumber ?: 0)
    }

    /**
     * Watchers are started before setUiMode, because some modes dispose and resubscribe them. The
     * submit button starts disabled, and only the INITIAL mode can enable it.
     */
    override fun onStart() {
        super.onStart()
        setSubmitEnabled(false)
        setTrackCompanyNameChanges(true)
        setTrackCompanyAddressChanges(true)
        setTrackFloorChanges(true)
        setUiMode(currentUiMode)
    }

    /**
     * Disposing here stops pending debounced emissions from posting work while the fragment is not
     * started. onStart creates fresh subscriptions.
     */
    override fun onStop() {
        setTrackCompanyNameChanges(false)
        setTrackCompanyAddressChanges(false)
        setTrackFloorChanges(false)
        super.onStop()
    }
}
