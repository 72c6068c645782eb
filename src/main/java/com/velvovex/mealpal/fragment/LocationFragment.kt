/*
 * Shows the saved map addresses for the city in the current filter and lets the user remove one,
 * make one default, change city or add a location. The view model's state flow drives the screen:
 * progress shows the loader, a fetched state reloads the adapter from the address manager, and an
 * update or delete refetches after ensuring some address is default. onViewCreated builds the
 * adapter and click handlers, and onStart then requests addresses and refreshes the city label
 * each time the fragment starts. Tapping an address opens an options dialog whose actions call
 * back into the view model.
 */
package com.velvovex.mealpal.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.focus.LocationClickListener2
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.adapter.MapAddressesAdapter
import com.velvovex.mealpal.api.response.MapAddressResponse
import com.velvovex.mealpal.databinding.FragmentLocationBinding
import com.velvovex.mealpal.dialog.OptionsDialog
import com.velvovex.mealpal.dialog.OptionsDialog.Option
import com.velvovex.mealpal.model.states.MapAddressState
import com.velvovex.mealpal.utils.applyLightStatusBar
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.viewmodel.MapAddressViewModel

class LocationFragment : MealPalFragment(), MapAddressesAdapter.OnMapAddressSelectedListener {

    var interactionListener: InteractionListener? = null

    lateinit var adapter: MapAddressesAdapter
    var selectedAddress: MapAddressResponse? = null
    lateinit var binding: FragmentLocationBinding

    val viewModel: MapAddressViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectLocationFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLocationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the view model its dependencies before the state collection below starts acting on
        // it.
        appComponent.injectMapAddressViewModel(viewModel)
        viewModel.state.collectSafety(viewLifecycleOwner) {
            synchronized(this) {
                when (it) {
                    is MapAddressState.InProgress -> setLoading(true)
                    is MapAddressState.Fetched -> {
                        setLoading(false)
                        // The list is not taken from the state itself but re-read from the address
                        // manager for the filter's current city.
                        adapter.addresses = MPApp.app.mapAddressManager.getMapAddressesForCity(MPApp.app.filterManager.filterFlow.value.cityId)
                        // The whole list was replaced, so every row is redrawn.
                        adapter.notifyDataSetChanged()
                    }
                    is MapAddressState.Updated,
                    is MapAddressState.Deleted -> {
                        setLoading(false)
                        // If we dont have a default address, set the first one as default.
                        if (!adapter.hasDefaultAddress()) {
                            viewModel.updateDefaultAddress(adapter.addresses.first())
                        }
                        // This only requests a reload; the adapter's list changes when the
                        // resulting Fetched state is handled.
                        fetchAddresses()
                    }
                    is MapAddressState.Error -> {
                        setLoading(false)
                        // Errors hide the loader and are reported against the fragment's view.
                        errorHandler.showApiError(this.view, it.error)
                    }
                    is MapAddressState.Created -> {
                    }
                    is MapAddressState.ResolvedCurrent -> {
                    }
                    null -> {}
                }
            }
        }

        val filterManager = MPApp.app.filterManager
        adapter = MapAddressesAdapter(filterManager, MPApp.appComponent.getMapAddressManager(), this)

        binding.rvAddresses.apply {
            layoutManager = LinearLayoutManager(this@LocationFragment.context)
            adapter = this@LocationFragment.adapter
        }

        // Runs on whatever list the freshly built adapter holds, before onStart requests a fetch;
        // the isNotEmpty guard keeps first() from running on an empty list.
        val addresses = adapter.addresses
        if (!adapter.hasDefaultAddress() && addresses.isNotEmpty()) {
            viewModel.updateDefaultAddress(addresses.first())
        }

        val productId = filterManager.filterFlow.value.selectedProduct
        val product = MPApp.app.identityManager.getProduct(productId)
        // A missing product also passes this check, since null is not "suburb", so the city row
        // stays clickable; only a "suburb" product hides the dash.
        if (product?.disposition != "suburb") {
            binding.llLocationSelectedCity.setOnClickListener(LocationClickListener2(this, 0))
        } else {
            binding.selectedCityDash.visibility = View.GONE
        }

        binding.addNewLocation.setOnClickListener(LocationClickListener2(this, 1))
    }

    override fun onStart() {
        super.onStart()
        fetchAddresses()
        updateCityName()
    }

    private fun updateCityName() {
        // The label mirrors the filter's current city name, so it is refreshed on start and after
        // a city comes back from onActivityResult.
        binding.selectedCity.text = MPApp.app.filterManager.filterFlow.value.cityName
    }

    fun fetchAddresses() {
        // Does nothing when no city is selected; otherwise the results arrive later through the
        // state flow.
        MPApp.app.filterManager.filterFlow.value.cityId?.let { viewModel.fetchMapAddresses(it) }
    }

    private fun setLoading(show: Boolean) {
        binding.flLoader.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        applyLightStatusBar()
    }

    fun showSnackbar(
        @StringRes textRes: Int
    ) {
        // Returns silently when the fragment is not attached or has no view.
        val appContext = context ?: return
        val view = super.getView() ?: return

        val s = Snackbar.make(
            view,
            view.resources.getText(textRes), Snackbar.LENGTH_INDEFINITE
        )
        s.view.setBackgroundColor(ContextCompat.getColor(appContext, R.color.white))
        val tv = s.view
            .findViewById<View>(R.id.snackbar_text) as TextView
        // The single-argument setTextAppearance exists only from API 23; older devices need the
        // context overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tv.setTextAppearance(R.style.MealPalText_Snackbar)
        } else {
            tv.setTextAppearance(appContext, R.style.MealPalText_Snackbar)
        }
        s.addCallback(object : Snackbar.Callback() {})
        // The indefinite snackbar sits above a visible overlay, and any tap on the overlay shows
        // it again.
        binding.flTransparentOverlay.visibility = View.VISIBLE
        binding.flTransparentOverlay.setOnClickListener {
            s.show()
        }
        s.show()
    }

    override fun onMapAddressSelected(address: MapAddressResponse) {
        selectedAddress = address
        // Remove acts only when the address has an id; otherwise the option does nothing.
        val options = mutableListOf(Option(R.string.remove_location) { address.id?.let { viewModel.deleteMapAddress(it) } })
        // Make default is offered only for non-default addresses, giving Remove, Make default,
        // Cancel or just Remove, Cancel.
        if (!address.isDefault) {
            options.add(Option(R.string.make_default) { viewModel.updateDefaultAddress(address) })
        }
        options.add(Option(R.string.cancel) {})

        OptionsDialog().apply { this.options = options }.show(parentFragmentManager, "OptionsDialog")
    }


    interface InteractionListener {
        fun onInteraction()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A city is applied only for request code 1 with a result code equal to DEFAULT_FLAG.
        if (requestCode == 1 && resultCode == DEFAULT_FLAG) {
            // Without a "city.id" string extra the city and label stay unchanged.
            val cityInfo: String? = data?.extras?.getString("city.id")
            if (cityInfo != null) {
                MPApp.app.filterManager.setCityId(cityInfo)
                updateCityName()
            }
        }
    }

    companion object {
        /**
         * Result code that onActivityResult requires before it applies a returned city.
         */
        const val DEFAULT_FLAG = 0
    }
}
