/*
 * Lets the user search for a place, pick one from the results, tag it as work, home or other, and
 * save it as a map address for a city. Typed text goes to the search view model, whose result list
 * fills the adapter. A NavToLocation event stores the chosen place and switches the screen from
 * search to a details-and-save layout. Saving updates the city's address of the same type if there
 * is one and otherwise creates one. The map address state then drives the progress overlay and
 * error display, and on success it notifies the listener and navigates back.
 */
package com.velvovex.mealpal.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ToolbarActivity
import com.velvovex.mealpal.adapter.ButterflySearchResultsAdapter
import com.velvovex.mealpal.api.AddressType
import com.velvovex.mealpal.databinding.FragmentAddLocationBinding
import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.model.SearchPlace
import com.velvovex.mealpal.model.states.MapAddressState
import com.velvovex.mealpal.model.states.SearchEvent
import com.velvovex.mealpal.utils.applyLightStatusBar
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.hideKeyboard
import com.velvovex.mealpal.viewmodel.MapAddressViewModel
import com.velvovex.mealpal.viewmodel.SearchViewModel

class AddLocationFragment : MealPalFragment() {
    lateinit var binding: FragmentAddLocationBinding
    private lateinit var searchResultsAdapter: ButterflySearchResultsAdapter
    /**
     * Set only by a NavToLocation event. The save button reading it sits in saveAddressLayout,
     * which is visible only in LOCATION_SELECTED, and that mode is entered right after this
     * assignment.
     */
    private lateinit var selectedPlace: SearchPlace
    /**
     * Defaults to WORK to match the workAddressLayout selection made in onCreateView.
     * updateAddressType is not called at start, so the initial icon and label colours come from
     * the layout itself.
     */
    var addressType: AddressType = AddressType.WORK
    /**
     * May stay null. It is passed as is to the city lookup, the existing-address lookup and the
     * new Filter.Address.
     */
    var cityId: String? = null
    /**
     * Not written to the saved state, so a recreated fragment starts again in IN_SEARCH.
     */
    var uiMode: UiMode = UiMode.IN_SEARCH

    /**
     * Called after a Created or Updated state, just before the fragment triggers back navigation.
     */
    var interactionListener: InteractionListener? = null

    /** The same listener as interactionListener, under the name some hosts use. */
    var listener: InteractionListener?
        get() = interactionListener
        set(value) { interactionListener = value }

    interface InteractionListener {
        fun onLocationSaved()
    }

    private val searchViewModel: SearchViewModel by viewModels()
    val mapAddressViewModel: MapAddressViewModel by viewModels()

    enum class UiMode {
        IN_SEARCH,
        LOCATION_SELECTED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddLocationBinding.inflate(inflater, container, false)

        // Injection happens before searchViewModel.city is assigned and before any of its data is
        // observed.
        appComponent.injectSearchViewModel(searchViewModel)

        // The saved state wins over the arguments; without either the previous city id is kept
        if (savedInstanceState != null) {
            cityId = savedInstanceState.getString(EXTRA_CITY_ID)
        } else {
            arguments?.let { cityId = it.getString(EXTRA_CITY_ID) }
        }

        // When no city matches, searchViewModel.city keeps whatever value it already had.
        MPApp.app.plannerManager.getCity(cityId)?.let {
            searchViewModel.city = it
        }

        searchResultsAdapter = ButterflySearchResultsAdapter(requireContext(), searchViewModel)

        // Observing with viewLifecycleOwner ties these observers to the view, so they stop when
        // the view is destroyed and are added again on the next onCreateView.
        searchViewModel.listItems.observe(viewLifecycleOwner) { results ->
            searchResultsAdapter.setItems(results)
        }

        // Every other SearchEvent type is ignored here.
        searchViewModel.searchEvents.observe(viewLifecycleOwner) { event ->
            if (event is SearchEvent.NavToLocation) {
                binding.locationEditText.hideKeyboard()
                selectedPlace = event.searchPlace
                // This setText also fires the TextWatcher added in onViewCreated, so
                // onLocationUpdated receives the selected place's name as a new query.
                binding.locationEditText.setText(selectedPlace.name, TextView.BufferType.EDITABLE)
                uiMode = UiMode.LOCATION_SELECTED
                updateUiForMode()
            }
        }

        appComponent.injectMapAddressViewModel(mapAddressViewModel)
        // Created and Updated are handled the same way, and any other state leaves the screen
        // unchanged.
        mapAddressViewModel.state.collectSafety(viewLifecycleOwner) { state ->
            when (state) {
                is MapAddressState.Created -> {
                    setProgressVisible(false)
                    interactionListener?.onLocationSaved()
                    activity?.onBackPressed()
                }
                is MapAddressState.Updated -> {
                    setProgressVisible(false)
                    interactionListener?.onLocationSaved()
                    activity?.onBackPressed()
                }
                is MapAddressState.Error -> {
                    setProgressVisible(false)
                    errorHandler.showApiError(view, (state).error)
                }
                is MapAddressState.InProgress -> setProgressVisible(true)
                else -> {}
            }
        }

        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        binding.searchResults.setHasFixedSize(true)
        binding.searchResults.adapter = searchResultsAdapter
        binding.searchResults.layoutManager = LinearLayoutManager(context)

        binding.clearLocationButton.setOnClickListener {
            // Clearing the text fires afterTextChanged with an empty string, which is forwarded to
            // the search view model like any other edit.
            binding.locationEditText.getText()?.clear()
        }

        binding.workAddressLayout.isSelected = true

        binding.workAddressLayout.setOnClickListener {
            updateAddressType(AddressType.WORK)
        }

        binding.homeAddressLayout.setOnClickListener {
            updateAddressType(AddressType.HOME)
        }

        binding.otherAddressLayout.setOnClickListener {
            updateAddressType(AddressType.OTHER)
        }

        binding.saveButton.setOnClickListener {
            // A place without a position cannot be saved, so an error snackbar is shown instead.
            val position = selectedPlace.position
            if (position != null) {
                // The city's address of this type is updated when one exists, otherwise created.
                val fullAddress = binding.locationEditText.text.toString()
                // Matches on the type string and takes the first hit. For example, if the city has
                // HOME and WORK addresses and WORK is selected, the WORK entry is edited in place
                // and sent as an update, while the HOME entry stays untouched.
                val existing = MPApp.app.mapAddressManager.getMapAddressesForCity(cityId)
                    .firstOrNull { it?.addressType == addressType.type() }
                if (existing != null) {
                    // The existing object is changed before the update request, so anything
                    // holding this same instance sees the new values right away, whatever the
                    // outcome of the request.
                    existing.fullAddress = fullAddress
                    existing.lat = position.latitude()
                    existing.long = position.longitude()
                    mapAddressViewModel.updateMapAddress(existing)
                } else {
                    mapAddressViewModel.createMapAddresses(Filter.Address(position.latitude(), position.longitude(), fullAddress, null, null, addressType.type(), cityId, null))
                }
            } else {
                errorHandler.showThrowableSnackbar(view, IllegalStateException("No location selected"))
            }
        }

        return binding.root
    }

    /**
     * Stores the chosen type and recolours the three choices. The selected one gets a red icon and
     * label, and the other two get light grey icons and dark grey labels. Only workAddressLayout
     * has its selected flag toggled.
     */
    private fun updateAddressType(addressType: AddressType) {
        this.addressType = addressType

        val butterflyRed = ContextCompat.getColor(requireContext(), R.color.butterfly_red)
        val butterflyDarkGrey = ContextCompat.getColor(requireContext(), R.color.butterfly_dark_grey)
        val butterflyLightGrey = ContextCompat.getColor(requireContext(), R.color.butterfly_light_grey)

        when (addressType) {
            AddressType.WORK -> {
                binding.workAddressLayout.isSelected = true
                ImageViewCompat.setImageTintList(binding.addressTypeIcon, ColorStateList.valueOf(butterflyRed))
                binding.workLabel.setTextColor(butterflyRed)
                ImageViewCompat.setImageTintList(binding.homeAddressTypeIcon, ColorStateList.valueOf(butterflyLightGrey))
                binding.homeLabel.setTextColor(butterflyDarkGrey)
                ImageViewCompat.setImageTintList(binding.otherAddressTypeIcon, ColorStateList.valueOf(butterflyLightGrey))
                binding.otherLabel.setTextColor(butterflyDarkGrey)
            }
            AddressType.HOME -> {
                binding.workAddressLayout.isSelected = false
                ImageViewCompat.setImageTintList(binding.homeAddressTypeIcon, ColorStateList.valueOf(butterflyRed))
                binding.homeLabel.setTextColor(butterflyRed)
                ImageViewCompat.setImageTintList(binding.addressTypeIcon, ColorStateList.valueOf(butterflyLightGrey))
                binding.workLabel.setTextColor(butterflyDarkGrey)
                ImageViewCompat.setImageTintList(binding.otherAddressTypeIcon, ColorStateList.valueOf(butterflyLightGrey))
                binding.otherLabel.setTextColor(butterflyDarkGrey)
            }
            AddressType.OTHER -> {
                binding.workAddressLayout.isSelected = false
                ImageViewCompat.setImageTintList(binding.addressTypeIcon, ColorStateList.valueOf(butterflyLightGrey))
                binding.workLabel.setTextColor(butterflyDarkGrey)
                ImageViewCompat.setImageTintList(binding.homeAddressTypeIcon, ColorStateList.valueOf(butterflyLightGrey))
                binding.homeLabel.setTextColor(butterflyDarkGrey)
                ImageViewCompat.setImageTintList(binding.otherAddressTypeIcon, ColorStateList.valueOf(butterflyRed))
                binding.otherLabel.setTextColor(butterflyRed)
            }
            else -> {}
        }
    }

    /**
     * Reapplied on every resume so the light status bar is restored after another screen has
     * changed it.
     */
    override fun onResume() {
        super.onResume()
        applyLightStatusBar()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the same key that onCreateView reads from both the saved state and the
        // arguments.
        outState.putString(EXTRA_CITY_ID, cityId)
        super.onSaveInstanceState(outState)
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.loadingContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here rather than in onCreateView. Every text change, including the
        // programmatic ones from setText and clear, forwards the full text to the search view
        // model.
        binding.locationEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                searchViewModel.onLocationUpdated(editable.toString())
            }
        })
        // Applies the current mode once the view exists. After that, only the NavToLocation
        // handler calls this again, after it has switched uiMode.
        updateUiForMode()
    }

    /**
     * In LOCATION_SELECTED the edit text is disabled and the result list is hidden, so the chosen
     * place's name cannot be edited before saving.
     */
    private fun updateUiForMode() {
        when (uiMode) {
            UiMode.IN_SEARCH -> {
                setToolbarTitle(R.string.add_new_location)
                binding.searchResults.visibility = View.VISIBLE
                binding.saveAddressLayout.visibility = View.GONE
                binding.locationEditText.isEnabled = true
            }
            UiMode.LOCATION_SELECTED -> {
                setToolbarTitle(R.string.location_details)
                binding.searchResults.visibility = View.GONE
                binding.saveAddressLayout.visibility = View.VISIBLE
                binding.locationEditText.isEnabled = false
            }
        }
    }

    private fun setToolbarTitle(@StringRes resId: Int) {
        // Uses a safe cast, so the title stays unchanged when the host is not a ToolbarActivity or
        // has no support action bar.
        val toolbarActivity = activity as? ToolbarActivity
        toolbarActivity?.supportActionBar?.title = getString(resId)
    }

    companion object {
        /**
         * Key shared by the fragment arguments and the saved instance state.
         */
        private const val EXTRA_CITY_ID = "city.id"

        const val INIT_FLAG = 0
    }
}
