/*
 * Delivery-mode menu details screen that reports itself as delivery and takes the user's address
 * from the text shown in the target title. onCreateView inflates the binding, and onViewCreated
 * relies on it. Inside a launchSafety block, onViewCreated builds the product-type list (only when
 * a current user exists), the address title, the day list and the location list, which is kept
 * hidden. After that block it wires the search box, the search engine and the apply button, and
 * shows the product-type list only when a plan is available.
 */
package com.velvovex.mealpal.fragment.delivery.menudetails

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.focus.ClickDispatcher
import com.velvovex.mealpal.adapter.DaysAdapter
import com.velvovex.mealpal.adapter.MenuDetailsLocationsAdapter
import com.velvovex.mealpal.adapter.ProductTypesAdapter
import com.velvovex.mealpal.databinding.FragmentDeliveryMenuDetailsBinding
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.fragment.BaseMenuDetailsFragment
import com.velvovex.mealpal.manager.MapAddressManager
import com.velvovex.mealpal.manager.PlannerUtils
import com.velvovex.mealpal.utils.launchSafety

class MenuDeliveryDetailsFragment : BaseMenuDetailsFragment() {

    override val isDeliveryMode: Boolean
        get() = true

    /**
     * The address comes from the view, not a model, so it reflects whatever text the title holds,
     * normally identityManager.displayAddress as set in onViewCreated.
     */
    override val userAddress: String
        get() = this.binding.targetTitle.text.toString()

    override fun selectProductType(productType: ProductType?) {
        // A null product type returns before any click handling or refresh happens.
        onProductTypeClicked(productType ?: return)
        // Until productTypesAdapter is assigned in onViewCreated, the !! throws and runCatching
        // swallows it, so the call becomes a no-op instead of a crash.
        runCatching { productTypesAdapter!!.notifyDataSetChanged() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned here because onViewCreated and userAddress both read it
        // afterwards.
        binding = FragmentDeliveryMenuDetailsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()

        launchSafety {
            val user = identityManager.currentUser
            user?.let {
                // Without a current user no adapter is created, so rvProductTypes stays empty and
                // productTypesAdapter keeps its previous value.
                productTypesAdapter = ProductTypesAdapter(
                    context, selectedProductType, it, this,
                    true, identityManager.getCycle(ProductType.lunch),
                    identityManager.getCycle(ProductType.dinner),
                    identityManager.lunchTags.value,
                    identityManager.dinnerTags.value
                )
                binding.rvProductTypes.setHasFixedSize(true)
                binding.rvProductTypes.layoutManager = LinearLayoutManager(this@MenuDeliveryDetailsFragment.context)
                binding.rvProductTypes.adapter = productTypesAdapter
            }

            binding.targetTitle.text = identityManager.displayAddress

            // The second argument true asks for delivery-mode open days for the selected product
            // type.
            val openDays = PlannerUtils.getOpenDays(selectedProductType.value, true)
            daysAdapter = DaysAdapter(openDays, selectedDate, this)
            binding.rvDays.setHasFixedSize(true)
            binding.rvDays.layoutManager = LinearLayoutManager(this@MenuDeliveryDetailsFragment.context)
            binding.rvDays.adapter = daysAdapter

            // For a product whose disposition is "suburb", the city's addresses are inserted at
            // index 0 ahead of the suburb ones; for example, 2 city and 3 suburb addresses give 5
            // entries with the city ones first. If suburbAddresses has no value, addresses is
            // null.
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
            // Only an empty list plus an existing selection takes this branch, which yields a
            // one-item list holding the current selection so the list can still show it; a null
            // list otherwise becomes an empty one.
            val adapter = if (addresses != null &&
                addresses.isEmpty() &&
                selectedAddressValue != null
            ) {
                val list = addresses.toMutableList()
                list.add(selectedAddressValue)
                MenuDetailsLocationsAdapter(context, list, selectedAddress, this)
            } else {
                MenuDetailsLocationsAdapter(context, addresses ?: emptyList(), selectedAddress, this)
            }

            locationsAdapter = adapter

            // Set up RecyclerView
            binding.rvLocations.layoutManager = LinearLayoutManager(this@MenuDeliveryDetailsFragment.context)
            binding.rvLocations.adapter = locationsAdapter

            // Hide the location list and its label
            binding.rvLocations.isVisible = false
            binding.locationText.isVisible = false
        }

        // Tapping the autocomplete container moves focus into the search field.
        binding.placeAutocomplete.setOnClickListener{
            binding.searchText.requestFocus()
        }

        initSearchEngine()
        binding.applyText.setOnClickListener(ClickDispatcher(this, 11))

        // planningMode hides or shows the product-type list and its title together.
        val planningMode = isPlanAvailable()
        binding.rvProductTypes.isVisible = planningMode
        binding.mealTitle.isVisible = planningMode
    }
}
