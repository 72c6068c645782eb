/*
 * Lets the user pick a city and returns its id to the caller under "city.id". The "ADD_LOCATION"
 * extra (default true) picks one of two paths. In add-location mode, a picked city is passed to
 * the map address view model and the map is moved. The state collector then returns at once if the
 * city has addresses, or shows AddLocationFragment, whose save callback returns. Otherwise the
 * city is written into the filter and the activity returns straight away.
 */
package com.velvovex.mealpal.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.City
import com.velvovex.mealpal.fragment.AddLocationFragment
import com.velvovex.mealpal.fragment.SelectCityFragment
import com.velvovex.mealpal.model.states.MapAddressState
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.viewmodel.MapAddressViewModel
import com.velvovex.mealpal.viewmodel.MenuViewModel

class SelectCityActivity :
    ToolbarActivity(),
    SelectCityFragment.OnCitySelectedListener,
    AddLocationFragment.InteractionListener {

    companion object {
        /**
         * Value 0, the same as Activity.RESULT_CANCELED, so callers get this code for every
         * outcome and must read "city.id" to learn the city.
         */
        const val DEFAULT_RESULT = 0
    }

    /**
     * Set only in onCitySelected; every result path reads it, so reaching one before a city is
     * picked throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedCity: City

    private val mapAddressViewModel: MapAddressViewModel by viewModels()

    private val menuViewModel: MenuViewModel by viewModels()

    /**
     * Read both in onCitySelected and when a Fetched state arrives, so the two must agree on the
     * mode.
     */
    private var addLocation = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectSelectCityActivity(this)

        toolbar.setNavigationOnClickListener {
            finish()
        }

        appComponent.injectMapAddressViewModel(mapAddressViewModel)
        // Every Fetched or Error state hides the overlay that InProgress shows, so touches are not
        // left blocked.
        mapAddressViewModel.state.collectSafety(this) { state ->
            when (state) {
                is MapAddressState.InProgress -> {
                    showProgress()
                }
                is MapAddressState.Fetched -> {
                    hideProgress()
                    if (addLocation) {
                        // The city already has addresses, so return to the caller
                        if (state.addresses.isNotEmpty()) {
                            setResultAndFinish(DEFAULT_RESULT, selectedCity.id)
                        } else { // When we have no addresses for the selected city we go to add a new address
                            supportActionBar?.setTitle(R.string.add_new_location)
                            val fragment = AddLocationFragment()
                            fragment.arguments = Bundle().apply {
                                // Passed under the same "city.id" key that the result intent uses.
                                putString("city.id", selectedCity.id)
                            }
                            // Routes the fragment's save callback to onLocationSaved, which
                            // returns the selected city.
                            fragment.listener = this@SelectCityActivity
                            showFragmentWithTag(
                                fragment,
                                false,
                                true,
                                "AddLocationFragment"
                            )
                        }
                    } else {
                        setResultAndFinish(DEFAULT_RESULT, selectedCity.id)
                    }
                }
                is MapAddressState.Error -> {
                    hideProgress()
                    errorHandler.showApiError(
                        findViewById<ViewGroup>(R.id.fragment_container),
                        state.error
                    )
                }
                else -> {
                    // Ignore event
                }
            }
        }

        addLocation = intent.getBooleanExtra("ADD_LOCATION", true)
        supportActionBar?.setTitle(R.string.select_city)
        showFragmentWithTag(
            SelectCityFragment(),
            true,
            false,
            "SelectCityFragment"
        )
    }

    /**
     * The result always carries "city.id", even when the value is null. The transition is set
     * after finish so it applies to the closing animation.
     */
    fun setResultAndFinish(resultCode: Int, cityId: String?) {
        val returnIntent = Intent()
        returnIntent.putExtra("city.id", cityId)
        setResult(resultCode, returnIntent)
        finish()
        overridePendingTransition(R.anim.translate_right_in, R.anim.translate_right_out)
    }

    override fun onCitySelected(city: City) {
        selectedCity = city

        if (addLocation) {
            // city.id must be non-null in this mode, because !! throws otherwise. The Fetched
            // branch of the collector in onCreate decides whether to return or to add a location.
            mapAddressViewModel.citySelected(city.id!!)

            val lat = getSelectedCity().latitude
            val lng = getSelectedCity().longitude
            // The map moves only when the city has both coordinates; if either is null the move is
            // skipped.
            if (lat != null && lng != null) {
                menuViewModel.moveMapTo(lat.toDouble(), lng.toDouble())
            }
        } else {
            // A missing id is sent as an empty string. The activity does not wait for this update
            // and finishes below in any case.
            mapAddressViewModel.disposables.add(
                mapAddressViewModel.mapAddressManager.updateCity2(city.id ?: "")
                    .subscribe({ }, { })
            )
            val oldFilter = mapAddressViewModel.filterManager.filterFlow.value
            // Keeps every other filter field and replaces all city fields. It clears the address
            // so an address from the previous city is dropped. The search point becomes the city's
            // coordinates, or null if it has none.
            val newFilter = oldFilter.copy(
                cityId = city.id,
                cityName = city.name,
                cityCode = city.cityCode,
                countryCode = city.countryCode,
                currentAddressLatitude = city.latitude?.toDouble(),
                currentAddressLongitude = city.longitude?.toDouble(),
                currentAddressFullAddress = null
            )
            mapAddressViewModel.filterManager.saveFilter(newFilter)
            setResultAndFinish(DEFAULT_RESULT, selectedCity.id)
        }
    }

    /**
     * Called through the listener set on AddLocationFragment; returns the city picked earlier.
     */
    override fun onLocationSaved() {
        setResultAndFinish(DEFAULT_RESULT, selectedCity.id)
    }

    override fun onBackPressed() {
        // Resets the title so going back from the add-location screen shows the city list title
        // again; the closing animation matches setResultAndFinish.
        supportActionBar?.setTitle(R.string.select_city)
        super.onBackPressed()
        overridePendingTransition(R.anim.translate_right_in, R.anim.translate_right_out)
    }

    /**
     * Reads the lateinit field, so it throws if no city has been selected yet.
     */
    fun getSelectedCity(): City {
        return selectedCity
    }
}
