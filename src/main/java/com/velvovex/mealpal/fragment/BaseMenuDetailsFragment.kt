/*
 * Holds the shared logic for a screen where the user picks a meal product type, a planner day and
 * a location, then commits those choices to the app-wide filter. The user's choices live in three
 * state flows. onViewCreated seeds them from the saved bundle or from filterManager's current
 * filter, and onSaveInstanceState writes them back. Adapter callbacks change the flows, and
 * initSearchEngine wires the search field to SearchViewModel so that typed text becomes place
 * results and a picked place lands in selectedPlace. applyFilters reads all of this, saves a new
 * filter, sends the address to the server or to filterManager, and finishes the activity.
 */
package com.velvovex.mealpal.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.snackbar.Snackbar
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.adapter.DaysAdapter
import com.velvovex.mealpal.adapter.MenuDetailsLocationsAdapter
import com.velvovex.mealpal.adapter.ProductTypesAdapter
import com.velvovex.mealpal.api.AddressType
import com.velvovex.mealpal.databinding.FragmentDeliveryMenuDetailsBinding
import com.velvovex.mealpal.dialog.delivery.AddressGetDeliveredDialog
import com.velvovex.mealpal.dialog.search.EmptyQuery
import com.velvovex.mealpal.dialog.search.ErrorResult
import com.velvovex.mealpal.dialog.search.OutOfZoneQuery
import com.velvovex.mealpal.dialog.search.SearchResult
import com.velvovex.mealpal.dialog.search.SearchViewModel
import com.velvovex.mealpal.dialog.search.TerminalError
import com.velvovex.mealpal.dialog.search.ValidResult
import com.velvovex.mealpal.domain.DeliveryAddress
import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.domain.PlannerDay
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.SpendingStrategy
import com.velvovex.mealpal.manager.FeatureToggleManager
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.manager.MapAddressManager
import com.velvovex.mealpal.manager.PlannerUtils
import com.velvovex.mealpal.model.SearchPlace
import com.velvovex.mealpal.service.cart.CartService
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.applyActivityTheme
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.launchSafety
import com.velvovex.mealpal.utils.setViewVisible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber
import java.util.ArrayList

/**
 * The three listener interfaces let the product type, day and location adapters call back into
 * this fragment, which owns the selection state.
 */
abstract class BaseMenuDetailsFragment : MealPalFragment(), ProductTypesAdapter.OnProductTypeSelectedListener, DaysAdapter.OnDaySelectedListener, MenuDetailsLocationsAdapter.OnLocationSelectedListener {


    /**
     * This must be assigned before onViewCreated, initSearchEngine or any callback runs, because
     * each of them reads views through it; an earlier access throws.
     */
    lateinit var binding: FragmentDeliveryMenuDetailsBinding

    /**
     * Each ValidResult flips this flag together with the result list's visibility, and
     * onLocationSelected sets it to true.
     */
    var searchResultsVisible: Boolean = false
    /**
     * This is raised while the field's text is replaced after a place pick, so afterTextChanged
     * does not send that text as a new query; it is cleared again about 50 ms later.
     */
    var placeJustSelected = false

    /**
     * When this is null, refresh and plan selection are skipped, and taps on a disabled product
     * type show a snackbar instead.
     */
    var provider: Provider? = null

    var productTypesAdapter: ProductTypesAdapter? = null
    lateinit var daysAdapter: DaysAdapter
    var locationsAdapter: MenuDetailsLocationsAdapter? = null

    /**
     * This is a snapshot of the filter's address taken in onViewCreated; initSearchEngine uses it
     * to prefill the search text outside delivery mode.
     */
    var address: Filter.Address? = null

    /**
     * The same LiveData is handed to searchAdapter, and the observer in initSearchEngine reacts to
     * each value set on it.
     */
    var selectedPlace = MutableLiveData<SearchPlace>()
    val searchAdapter = AddressGetDeliveredDialog.SearchAdapter(selectedPlace)


    /**
     * This is read from the application object on every access rather than cached.
     */
    val identityManager: IdentityManager
        get() = MPApp.app.identityManager

    val mapAddressManager: MapAddressManager
        get() = MPApp.app.mapAddressManager

    /**
     * This decides whether applyFilters sends a picked place to the server as the delivery address
     * or stores it in the local filter.
     */
    abstract val isDeliveryMode: Boolean
    /**
     * applyFilters compares this with identityManager's delivery address, and sends an update only
     * when they differ.
     */
    abstract val userAddress: String?

    val searchViewModel: SearchViewModel by viewModels()

    /**
     * These start at lunch, null and null, and onViewCreated overwrites them before the view is
     * used.
     */
    val selectedProductType = MutableStateFlow(ProductType.lunch)
    val selectedDate = MutableStateFlow<String?>(null)
    val selectedAddress = MutableStateFlow<Filter.Address?>(null)

    /**
     * This is read once per fragment instance. When it is null, the postcode check in the place
     * observer evaluates to null rather than false, so the out-of-zone banner stays hidden.
     */
    val featureToggles: FeatureToggleManager.Config? = MPApp.app.sharedPrefsManager.recoverConfig()


    /**
     * The host implements this to expose the current product type, to open plan selection and to
     * trigger a refresh.
     */
    interface Provider {

        val productTypeFlow: StateFlow<ProductType?>?

        fun selectPlan(productType: ProductType?)

        fun refresh();
    }

    /**
     * The choices are committed only if the user has a defined spending strategy for the selected
     * product type or holds a hold on it; otherwise a snackbar asks for a plan. provider.refresh
     * runs in both cases.
     */
    @SuppressLint("CheckResult")
    fun applyFilters() {
        var user = identityManager.currentUser
        var spendingStrategy = user?.getSpendingStrategy(selectedProductType.value!!)
        provider?.refresh()
        if ((spendingStrategy != null
                    && spendingStrategy != SpendingStrategy.undefined) || identityManager
                .getHold(
                    selectedProductType.value
                ) != null
        ) {
            // Cart items for every date the day adapter shows are removed, and runCatching
            // swallows any failure so that saving the filter still goes ahead.
            runCatching { CartService.getInstance().removeItems(daysAdapter.days.map { it.date }) }
            // The selected date is kept only if it is still one of the open days. After a product
            // switch closes that day, today's date is used instead.
            var date = daysAdapter.days.firstOrNull { it.date == selectedDate.value }?.date
                ?: Localization.getTodayDate()

            // With a selected address, the filter takes its coordinates, full address, map id,
            // type and name, and its delivery flag follows isDeliveryMode. Without one, delivery
            // is forced to false and only the product and date change, so the earlier address
            // fields stay.
            filterManager.saveFilter(
                selectedAddress.value?.let { selecLReg ->
                    filterManager.filterFlow.value.copy(
                        delivery = isDeliveryMode,
                        selectedProduct = selectedProductType.value,
                        date = date,
                        currentAddressLatitude = selecLReg.lat,
                        currentAddressLongitude = selecLReg.long,
                        currentAddressFullAddress = selecLReg.fullAddress,
                        mapAddressId = selecLReg.mapAddressId,
                        addressType = selecLReg.type,
                        addressName = selecLReg.name
                    )
                } ?: filterManager.filterFlow.value.copy(
                    delivery = false,
                    selectedProduct = selectedProductType.value,
                    date = date
                )
            )


            // In delivery mode, the picked place is sent to the server only when the subclass's
            // address differs from the stored delivery address. The response body then replaces
            // identityManager's delivery address on the main thread, and errors are only printed.
            if (isDeliveryMode && userAddress != identityManager.deliveryAddress.value?.address && selectedPlace.value != null) {
                val id = identityManager.currentUser?.id
                MPApp.app.api.updateDeliveryAddress(id, selectedPlace.value)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response: Response<DeliveryAddress> ->
                        (identityManager.deliveryAddress as MutableStateFlow<DeliveryAddress?>).value =
                            response.body()
                    }
                    ) { obj: Throwable -> obj.printStackTrace() }
            } else if (!isDeliveryMode && selectedPlace.value != null) {
                // The place's name and placeId fill the address; the filter's city is kept.
                val add = Filter.Address(
                    lat = selectedPlace.value?.position?.latitude(),
                    long = selectedPlace.value?.position?.longitude(),
                    name = selectedPlace.value?.name,
                    fullAddress = selectedPlace.value?.place,
                    type = AddressType.OTHER.type(),
                    cityId = filterManager.filterFlow.value.cityId,
                    mapAddressId = selectedPlace.value?.placeId
                )
                // This replaces the filter's address with one built from the picked place.
                filterManager.updateAddress(add)

            } else if (!isDeliveryMode) {
                if (binding.searchText.text.isNullOrBlank()) {
                    val address = selectedPlace.value?.let { place: SearchPlace ->
                        Filter.Address(
                            lat = place.position?.latitude(),
                            long = place.position?.longitude(),
                            name = null,
                            fullAddress = null,
                            type = AddressType.OTHER.type(),
                            cityId = filterManager.filterFlow.value.cityId,
                            mapAddressId = place.placeId
                        )
                    }
                    address?.let { filterManager.updateAddress(it) }
                }
            }
            // The activity closes as soon as the request above has started, so the delivery
            // address update finishes asynchronously.
            activity?.finish()
        } else {
            val e = binding.root
            Snackbar.make(e, e.resources.getText(R.string.please_buy_dinner_plan), Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * onViewCreated calls this for each value emitted by the provider's product type flow, and
     * that value can be null.
     */
    abstract fun selectProductType(productType: ProductType?)

    /**
     * This needs binding and a view lifecycle, and it reads address, so it must run after
     * onViewCreated has set that field.
     */
    fun initSearchEngine() {
        binding.searchResult.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL))
        binding.searchResult.adapter = searchAdapter

        val g = searchViewModel.searchResult
        // Each emission is handled while the view lifecycle is active. Valid results carry their
        // own Rx stream, and the subscriptions are kept in the view model's disposables.
        g.onEach { result: SearchResult ->
            if (result is ValidResult) {
                // Visibility flips instead of being forced on. When the flag is false the list is
                // shown and the flag becomes true, so the next valid result hides it again.
                binding.searchResult.setViewVisible(!searchResultsVisible)
                searchResultsVisible = !searchResultsVisible
                searchViewModel.disposables.add(
                    result.result.subscribe({ list: List<SearchPlace?>?->
                        val list2 = ArrayList<SearchPlace?>()
                        for (next in list!!) {
                            if(next?.name=="Manhattan"){
                                list2.add(next)
                            }
                        }
                        // The adapter receives the whole list as it arrived from the stream.
                        searchAdapter.submitList(list)

                    }
                    ) { obj: Throwable? ->
                        CrashlyticsWrapper.logException(
                            obj!!
                        )
                    }
                )
            } else if (result is ErrorResult) {
                // An error result and an empty query both clear the list and hide it.
                searchAdapter.submitList(emptyList())
                binding.searchResult.visibility = View.GONE
            } else if (result is EmptyQuery) {
                searchAdapter.submitList(emptyList())
                binding.searchResult.visibility = View.GONE
            } else if (result is TerminalError) {
                Timber.d("Search Flow terminated unexpectedly")
                // Clearing the text fires afterTextChanged, which resets the query to empty unless
                // a place was just picked.
                binding.searchText.setText(null)
            } else {
                if (result == OutOfZoneQuery) {

                }
            }
        }.collectSafety(viewLifecycleOwner)

        // The list starts empty until the first valid result arrives.
        searchAdapter.submitList(emptyList())

        // In delivery mode the field shows the user's display address. Otherwise it shows the part
        // of the filter address before its first comma, for example "12 Main St, Springfield"
        // becomes "12 Main St", or an empty string when there is no address.
        var str = if(isDeliveryMode){ identityManager.displayAddress ?: "" }
        else address?.fullAddress?.split(",")?.get(0) ?: ""

        // The text watcher is attached only further down, so this setText does not reach the
        // query; the view model's query is therefore set directly.
        searchViewModel.queryState.value = str
        binding.searchText.setText(str)

        // The flag is set first so that the setText below is not sent as a new query. The
        // preloaded locations and the result list are then hidden.
        selectedPlace.observe(viewLifecycleOwner) { place: SearchPlace ->
            placeJustSelected = true
            binding.searchText.setText(Editable.Factory.getInstance().newEditable(place.name))
            val view = binding.rvPreloadedLocationsContainer
            view.visibility = View.GONE
            System.out.print("User selected a place: " + place.placeId)
            if (isDeliveryMode) {
                // Suppose the toggle list is ["A"]. A place with postcode "B" gives contains
                // false, so the banner shows. A place with no postcode, or a missing list, keeps
                // it hidden.
                setOutOfZoneVisible(place.postcode != null && featureToggles?.deliverySupportedPostcodes?.contains(place.postcode) == false)
            }
            // The cursor goes to the end of the text now in the field.
            binding.searchText.setSelection(binding.searchText.length())
            binding.searchResult.visibility = View.GONE
            // This runs on the fragment's lifecycleScope. The flag drops 50 ms later, after the
            // synchronous text change has already been ignored.
            lifecycleScope.launch {
                delay(50).also { placeJustSelected = false }
            }
        }

        // Focusing the field clears it. The watcher then sends an empty query, and in delivery
        // mode it highlights the field.
        binding.searchText.setOnFocusChangeListener(
            View.OnFocusChangeListener { view: View, z: Boolean ->
                if (z){
                    (view as EditText).setText(null)
                }
            }
        )

        binding.searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence, i: Int, i2: Int, i3: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Text changes made while a place was just picked are skipped, so the picked name
                // is not searched again.
                if (!placeJustSelected) {
                    this@BaseMenuDetailsFragment.launchSafety {
                        val obj = editable.toString()
                        searchViewModel.queryState.value = obj
                        if (isDeliveryMode) {
                            if (obj.isEmpty()) {
                                // Empty text in delivery mode gets the highlight background after
                                // 325 ms, while non-empty text clears it at once.
                                binding.placeAutocomplete.postDelayed(
                                    Runnable {
                                        binding.placeAutocomplete.setBackgroundResource(R.drawable.address_edittext_highlight)
                                    }, 325
                                )
                            } else {
                                binding.placeAutocomplete.setBackgroundResource(android.R.color.transparent)
                            }
                        }
                    }
                }
            }
        })
    }

    fun setOutOfZoneVisible(z: Boolean) {
        val view = binding.outOfZone
        // GONE is used rather than INVISIBLE, so the banner takes no layout space when hidden.
        view.visibility = if (z) View.VISIBLE else View.GONE
    }

    override fun onProductTypeDisabledClicked(productType: ProductType) {
        // With a provider, the tap opens plan selection for that type; without one, a snackbar
        // names the enum constant.
        if (provider != null) provider!!.selectPlan(productType)
        else Snackbar.make(
            binding.root,
            "There is no active plan available for " + productType.name,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    override fun onDaySelected(plannerDay: PlannerDay) {
        selectedDate.value = plannerDay.date
        // The rows read the selection when bound, so they are rebound to move the check.
        daysAdapter.notifyDataSetChanged()
    }

    /**
     * A product switch changes which days are open, so the day list is rebuilt for the new type.
     */
    override fun onProductTypeClicked(productType: ProductType){
        selectedProductType.value = (productType)
        productTypesAdapter?.notifyDataSetChanged()
        // The current day is read before the list is replaced, so that it can be checked against
        // the new days.
        var day = daysAdapter.selectedDay.value
        daysAdapter.days  = PlannerUtils.getOpenDays(selectedProductType.value, isDeliveryMode)
        // When the old day is not among the new days, the first open day is selected through the
        // adapter's listener. If the new list is empty, the selection is left unchanged.
        if (!(daysAdapter.days.any { it.date == day }) && daysAdapter.days.isNotEmpty())
        {
            daysAdapter.listener?.onDaySelected(daysAdapter.days[0])
            daysAdapter.notifyDataSetChanged()
        }
        daysAdapter.notifyDataSetChanged()
    }

    override fun onLocationSelected(address: Filter.Address) {
        // Picking a preloaded location hides that list and puts its full address in the field.
        // Because no place was just picked, the watcher sends that text as a query, and the flag
        // set to true means the next valid result hides the list.
        val compat: LinearLayoutCompat = binding.rvPreloadedLocationsContainer
        compat.setViewVisible(false)
        val view: TextView = binding.searchText
        view.text = address.fullAddress ?: ""
        searchResultsVisible = true
        // applyFilters later reads this address to fill the filter.
        selectedAddress.value = address
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones onViewCreated reads when restoring.
        outState.putSerializable("selected.product.type", selectedProductType.value)
        outState.putString("selected.day", selectedDate.value)
        outState.putParcelable("selected.location", selectedAddress.value)
        super.onSaveInstanceState(outState)
    }

    public override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        requireActivity().applyActivityTheme()
        // The theme and injection come before any filter read, and address is captured before the
        // selection flows are seeded from it.
        appComponent.injectBaseMenuDetailsFragment(this)

        address = filterManager.filterFlow.value.address

        if (bundle != null) {
            // API 33 and later use the typed getters, and older versions cast. A missing product
            // type falls back to the filter's product.
            selectedProductType.value = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(
                    "selected.product.type", ProductType::class.java
                )
            } else {
                bundle.getSerializable("selected.product.type") as ProductType?
            } ?: filterManager.filterFlow.value.selectedProduct)

            // If the day key exists, its value is used even when that value is null; only a
            // missing key falls back to the filter's date.
            selectedDate.value = if (bundle.containsKey("selected.day")) bundle.getString("selected.day") else filterManager.filterFlow.value.date
            // A restored address has no fallback, so it stays null if none was saved.
            selectedAddress.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("selected.location", Filter.Address::class.java)
            } else {
                bundle.getParcelable<Filter.Address>("selected.location")
            }
        } else {
            selectedProductType.value = (filterManager.filterFlow.value.selectedProduct)
            selectedDate.value = filterManager.filterFlow.value.date
            selectedAddress.value = address
        }
        // Collection is tied to the view lifecycle, and every emission is passed to
        // selectProductType.
        provider?.productTypeFlow?.collectSafety(viewLifecycleOwner) { productType ->
            selectProductType(productType)
        }
    }

    override fun onProductTypeInfoClicked(type: ProductType) {
        // Info taps only set identityManager's booleanLiveData to true, and its observers react to
        // that.
        MPApp.app.identityManager.booleanLiveData.value = true
    }

    companion object {

        /**
         * This is resolved from the application object on each access, so it always reflects the
         * current manager.
         */
        val filterManager: FilterManager
            get() = MPApp.app.filterManager

        /**
         * This returns true while no city is known. If lunch and dinner products both exist and
         * both have the "subscription" disposition, each must be offered by the city, and a
         * missing city or missing offerings count as offered. Otherwise it returns true only when
         * both products exist.
         */
        fun isPlanAvailable(): Boolean {
            var filterManager = MPApp.app.filterManager
            if (filterManager.filterFlow.value.cityId == null) {
                Timber.d("There is no city available yet")
                return true
            } else {
                var city = MPApp.app.plannerManager.getCity(
                    filterManager.filterFlow.value.cityId
                )
                var lunchProduct =
                    MPApp.app.identityManager.getProduct(ProductType.lunch)
                var dinnerProduct =
                    MPApp.app.identityManager.getProduct(ProductType.dinner)

                Timber.d(
                    "Lunch product disposition %s",
                    if (lunchProduct == null) "empty" else lunchProduct.disposition
                )
                Timber.d(
                    "Dinner product disposition %s",
                    if (dinnerProduct == null) "empty" else dinnerProduct.disposition
                )

                // For example, with both products on subscription and the city's
                // dinnerSubscription set to false, the result is false. If either product is null,
                // the result is false.
                return if (lunchProduct != null && dinnerProduct != null && "subscription".equals(
                        lunchProduct.disposition
                    ) && "subscription".equals(
                        dinnerProduct.disposition
                    )
                ) {
                    (city?.offerings?.lunchSubscription ?: true) && (city?.offerings?.dinnerSubscription ?: true)
                } else lunchProduct != null && dinnerProduct != null
            }
        }

        const val defaultPosition = 0
    }
}
