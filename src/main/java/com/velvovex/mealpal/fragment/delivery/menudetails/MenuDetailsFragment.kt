/*
 * Pickup-mode menu details screen that reports itself as not delivery and supplies an empty user
 * address. All setup happens in onCreateView, inside context?.run, so none of it runs without a
 * context. The product-type list is built in a lifecycleScope coroutine after one attempt to
 * refresh the current user. The days, addresses and location adapter are built synchronously, and
 * that one adapter backs both the hidden location list and the search results. The city selector
 * starts SelectCityActivity with request code 1, whose result onActivityResult uses to update the
 * filter city and label; the apply button calls applyFilters.
 */
package com.velvovex.mealpal.fragment.delivery.menudetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.SelectCityActivity
import com.velvovex.mealpal.adapter.DaysAdapter
import com.velvovex.mealpal.adapter.MenuDetailsLocationsAdapter
import com.velvovex.mealpal.adapter.ProductTypesAdapter
import com.velvovex.mealpal.databinding.FragmentDeliveryMenuDetailsBinding
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.fragment.BaseMenuDetailsFragment
import com.velvovex.mealpal.manager.MapAddressManager
import com.velvovex.mealpal.manager.PlannerUtils
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import kotlinx.coroutines.launch

class MenuDetailsFragment : BaseMenuDetailsFragment() {

    override val isDeliveryMode: Boolean
        get() = false

    override fun selectProductType(productType: ProductType?) {
        // A null product type returns early, so neither the click handler nor the refresh runs.
        onProductTypeClicked(productType ?: return)
        // Only refresh when the adapter has already been created
        runCatching { productTypesAdapter }.getOrNull()?.notifyDataSetChanged()
    }

    override val userAddress: String
        get() = String()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Request code 1 matches the SelectCityActivity launch from citySelector. A city is applied only
        // when the result is RESULT_CANCELED and carries "city.id"; anything else is ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_CANCELED) {
                val city_id = data?.extras?.getString("city.id")
                if (city_id != null) {
                    MPApp.app.filterManager.setCityId(city_id)
                    // The label is read back from filterFlow after setCityId, so it shows the name
                    // the filter manager now holds.
                    binding.cityName.text = MPApp.app.filterManager.filterFlow.value.cityName
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating with attachToParent false leaves attaching the view to the fragment manager.
        binding = FragmentDeliveryMenuDetailsBinding.inflate(inflater, container, false)

        // Inside this block, this is the Context, which is why later calls pass
        // this@MenuDetailsFragment where the fragment is needed.
        context?.run {

            // Because this runs in a coroutine, productTypesAdapter may still be unset when
            // onCreateView returns; selectProductType guards for that.
            lifecycleScope.launch {
                if (identityManager.currentUser == null) {
                    // The update is tried once and any failure is swallowed, so a user who is
                    // still missing falls through to the crash report below.
                    runCatching { identityManager.updateCurrentUser() }
                }
                identityManager.currentUser?.let {
                    productTypesAdapter = ProductTypesAdapter(
                        this@run, selectedProductType, it, this@MenuDetailsFragment,
                        false,
                        identityManager.getCycle(ProductType.lunch),
                        identityManager.getCycle(ProductType.dinner),
                        identityManager.lunchTags.value,
                        identityManager.dinnerTags.value
                    )

                    binding.rvProductTypes.setHasFixedSize(true)
                    binding.rvProductTypes.layoutManager = LinearLayoutManager(this@MenuDetailsFragment.context)
                    binding.rvProductTypes.adapter = productTypesAdapter
                } ?:run {
                    // Nothing is shown in rvProductTypes in this case; the screen continues with
                    // the remaining setup.
                    CrashlyticsWrapper.report(Exception("The user instance should not be empty for displaying MenuDetailsFragment"))
                }
            }

            binding.targetTitle.text = getString(R.string.title_pickup_near)

            // The second argument false asks for pickup-mode open days for the selected product
            // type.
            val openDays = PlannerUtils.getOpenDays(selectedProductType.value, false)
            daysAdapter = DaysAdapter(openDays, selectedDate, this@MenuDetailsFragment)
            binding.rvDays.setHasFixedSize(true)
            binding.rvDays.layoutManager = LinearLayoutManager(this)
            binding.rvDays.adapter = daysAdapter

            // For a "suburb" product the city addresses go first, ahead of the suburb list; for
            // example, 1 city and 4 suburb addresses give 5 entries. A missing suburbAddresses
            // value leaves addresses null.
            val addresses = if (identityManager.getProduct(selectedProductType.value)?.disposition == "suburb") {
                mapAddressManager.suburbAddresses.value?.toMutableList()?.let { list_suburb ->
                    list_suburb.addAll(
                        0, mapAddressManager.getMapAddressesForCity(filterManager.filterFlow.value.cityId)
                    )
                    MapAddressManager.toFilterAddresses(list_suburb)
                }
            } else {
                MapAddressManager.toFilterAddresses(
                    mapAddressManager.getMapAddressesForCity(filterManager.filterFlow.value.cityId)
                )
            }
            
            val selectedAddressValue = selectedAddress.value
            // When the address list is empty but a selection exists, the adapter gets a
            // single-item list of that selection; a null list becomes empty.
            val adapter = if (addresses != null &&
                addresses.isEmpty() &&
                selectedAddressValue != null
            ) {
                val list = addresses.toMutableList()
                list.add(selectedAddressValue)
                MenuDetailsLocationsAdapter(this, list, selectedAddress, this@MenuDetailsFragment, false)
            } else {
                MenuDetailsLocationsAdapter(this, addresses ?: emptyList(), selectedAddress, this@MenuDetailsFragment, false)
            }

            locationsAdapter = adapter

            // Set up RecyclerView
            binding.rvLocations.layoutManager = LinearLayoutManager(this)
            binding.rvLocations.adapter = locationsAdapter

            // Hide the location list and its label
            binding.rvLocations.isVisible = false
            binding.locationText.isVisible = false
            // searchResult reuses the same adapter instance, so any change to its data shows in
            // both lists.
            binding.searchResult.adapter = locationsAdapter
        }

        binding.placeAutocomplete.setOnClickListener {
            binding.searchText.requestFocus()
        }

        initSearchEngine()

        val planningMode = isPlanAvailable()
        binding.rvProductTypes.isVisible = planningMode
        binding.mealTitle.isVisible = planningMode

        MPApp.app.run {
            // The label uses the city name from plannerManager for the current filter id; an
            // unknown id gives null, which leaves the label empty.
            val city = plannerManager.getCity(filterManager.filterFlow.value.cityId)
            binding.cityName.text = city?.name
        }

        binding.citySelector.setOnClickListener {
            // Request code 1 is the value onActivityResult checks before applying the chosen city.
            startActivityForResult(Intent(requireContext(), SelectCityActivity::class.java), 1)
        }
        binding.applyText.setOnClickListener { applyFilters() }

        return binding.root
    }
}
