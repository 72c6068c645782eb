/*
 * Shows meal schedules as markers on a map and as a horizontally snapping card carousel, keeping
 * the two in step with the shared menu view model. onViewCreated builds the adapter, the
 * RecyclerView, the list button and the MapHelper. MapHelper then calls onMapReady, which starts
 * the flow collectors for address, schedules and selection under one SupervisorJob so a later
 * map-ready call can cancel them first. The schedules field, filled only by updateCarousel, is
 * what scrollToSchedule and the scroll listener index into. mapState carries the saved map bundle
 * between onViewCreated, onMapReady, onDestroyView and onSaveInstanceState.
 */
package com.velvovex.mealpal.fragment

import android.animation.LayoutTransition
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper
import com.jakewharton.rxbinding2.view.RxView
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.maps.Projection
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.activity.MealDetailsActivity
import com.velvovex.mealpal.adapter.menu.MenuAdapter
import com.velvovex.mealpal.adapter.menu.MenuAdapterFactory
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.api.response.MapAddressResponse
import com.velvovex.mealpal.dialog.PortionSizesDialog
import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.ScheduleUtils
import com.velvovex.mealpal.inject.component.AppComponent
import com.velvovex.mealpal.manager.AnalyticsManager
import com.velvovex.mealpal.manager.SharedPrefsManager
import com.velvovex.mealpal.model.MapSchedule
import com.velvovex.mealpal.model.states.MapAddressState
import com.velvovex.mealpal.model.states.SchedulesViewState
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.ClickThrottle
import com.velvovex.mealpal.utils.Constant
import com.velvovex.mealpal.utils.Log
import com.velvovex.mealpal.utils.MapHelper
import com.velvovex.mealpal.utils.UtilsApp
import com.velvovex.mealpal.utils.collectIn
import com.velvovex.mealpal.utils.getListTextColorForProductType
import com.velvovex.mealpal.utils.resetStatusBarColor
import com.velvovex.mealpal.view.Sticky
import com.velvovex.mealpal.viewmodel.ButterflyMainViewModel
import com.velvovex.mealpal.viewmodel.CouponViewModel
import com.velvovex.mealpal.viewmodel.MenuEvents
import com.velvovex.mealpal.viewmodel.MenuViewModel
import com.velvovex.mealpal.viewmodel.PickupLinkViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_map.*
import kotlinx.android.synthetic.main.fragment_map.view.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class MapFragment : MealPalFragment(), Sticky.InteractionListener, MapHelper.MapHelperCallbacks {
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var sharedPrefsManager: SharedPrefsManager

    @Inject
    lateinit var identityManager: IdentityManager

    private val pickupLinkViewModel: PickupLinkViewModel by viewModels()

    lateinit var mapHelper: MapHelper
    lateinit var adapter: MenuAdapter

    private val butterflyMainViewModel: ButterflyMainViewModel by viewModels()
    /**
     * Scoped to the activity, so its selection and schedule state are shared with other fragments
     * of the same activity; the other view models here belong to this fragment.
     */
    private val menuViewModel: MenuViewModel by viewModels(ownerProducer = { requireActivity() })

    private val couponViewModel: CouponViewModel by viewModels()

    lateinit var listBtnDisposable: Disposable
    /**
     * Set in onAttach from the host context.
     */
    private var listener: Listener? = null
    /**
     * Holds the resolved current address and is updated from addressStateFlow; onMapReady may
     * overwrite its lat and long in place.
     */
    private var address: Filter.Address? = null
    /**
     * Null on a fresh start; filled from the saved "map_state" bundle in onViewCreated and
     * replaced with an empty Bundle in onDestroyView.
     */
    private var mapState: Bundle? = null
    /**
     * The sorted, filtered list last given to updateCarousel, so indexes here match carousel
     * positions.
     */
    private var schedules: List<MapSchedule>? = null
    /**
     * Parent job of the collectors started in onMapReady.
     */
    private var supervisorJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (appComponent as AppComponent).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_map, container, false)

    /**
     * Finds the schedule's position in the carousel list; if the carousel has no list yet or lacks
     * the id, it does nothing.
     */
    fun scrollToSchedule(scheduleId: String, animate: Boolean) {
        val index = schedules?.indexOfFirst { it.schedule.id == scheduleId } ?: return
        if (index == -1) return
        Timber.d("showSchedules scrollToReservation $scheduleId")
        Timber.d("showSchedules index $index")

        rv_map_schedules.scrollToPosition(index)
        showScheduleOnMap(scheduleId = scheduleId, animate = animate)
    }

    fun showScheduleOnMap(scheduleId: String, animate: Boolean) {
        // Looks the schedule up in the view model's full schedule data rather than the carousel
        // list. When animate is false nothing moves, and a missing or non-numeric coordinate also
        // ends the call.
        val schedule = menuViewModel.schedules.value.dataOrNull()?.firstOrNull { it.schedule.id == scheduleId } ?: return
        if (animate) {
            mapHelper.flyTo(
                schedule.restaurant.coordinates?.latitude?.toDoubleOrNull() ?: return,
                schedule.restaurant.coordinates?.longitude?.toDoubleOrNull() ?: return,
                zoom = null,
                instant = true,
            )
        }
    }

    fun updateListButtonIcon(
        context: Context,
        productType: ProductType,
    ) {
        // Tints the list icon with the same color as the button text for the product type.
        val icon = ContextCompat.getDrawable(context, R.drawable.ic_list)
        icon?.setTint(ContextCompat.getColor(context, getListTextColorForProductType(productType)))

        tv_list_btn.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }

    fun updateRecenterButton(
        address: Filter.Address?,
        productType: ProductType,
    ) {
        val recenterBtn = v_recenter_button
        // The button view may be absent, so the whole setup is skipped then.
        recenterBtn?.run {
            this.initialize(address, productType)
            setOnClickListener {
                // move the camera back to the given address
                val lat = address?.lat ?: return@setOnClickListener
                val long = address?.long ?: return@setOnClickListener
                mapHelper.flyTo(lat.toDouble(), long.toDouble(), zoom = getDefaultZoom(), instant = false)
            }
        }
    }

    fun updateCarousel(result: List<MapSchedule>) {
        Log.debug("SCHE_", "carousel updated")
        schedules = result
        // The preselection comes from the first preselected schedule in the menu arguments, or
        // null when there are none.
        adapter.currentScheduleSelected =
            butterflyMainViewModel.menuArgsObservable.value
                ?.preSelectedSchedule
                ?.firstOrNull()
                ?.scheduleId
        adapter.updateDataWithPreselectedSchedule(result)
        adapter.notifyDataSetChanged()
        val scheduleId = menuViewModel.currentScheduleSelected.value

        // Scrolls to the view model's current selection only when that schedule is in the new
        // list.
        scheduleId?.let { sId ->
            val index = result.indexOfFirst { it.schedule.id == sId }
            if (index != -1) {
                rv_map_schedules.scrollToPosition(index)
            }
        }

        // The list button shows only when there are cards and Constant.isPM() is false.
        if (result.isNotEmpty() && !Constant.isPM()) {
            tv_list_btn.visibility = View.VISIBLE
        } else {
            tv_list_btn.visibility = View.GONE
        }
    }

    /**
     * May run more than once for one view, so earlier collectors are cancelled before new ones are
     * tied to a fresh job.
     */
    override fun onMapReady() {
        // stop the collectors started by a previous map ready
        supervisorJob?.cancel()
        val job = SupervisorJob()
        supervisorJob = job
        with(menuViewModel) {
            // A null state is ignored. Any non-null state reveals the map after a 200 ms delay.
            addressStateFlow.onEach { state ->
                if (state != null) {
                    if (state is MapAddressState.ResolvedCurrent) {
                        address = state.currentAddress
                    }
                    // A saved map state takes priority over the resolved address. If the bundle
                    // holds no camera target, which is the case for the empty Bundle left by
                    // onDestroyView, the camera is not moved.
                    val savedMapState = mapState
                    if (savedMapState != null) {
                        val cameraPosition = savedMapState.getParcelable<CameraPosition>("mapbox_cameraPosition")
                        if (cameraPosition?.target != null) {
                            mapHelper.flyTo(
                                cameraPosition.target.latitude,
                                cameraPosition.target.longitude,
                                zoom = cameraPosition.zoom,
                                instant = false,
                            )
                            updateRecenterButton(address, productTypeSelectedLiveData.value.selectedProduct)
                        }
                    } else if (state is MapAddressState.ResolvedCurrent) {
                        // Replaces the address's coordinates with those of the loaded map address
                        // that has the same cityId. For example, an address with cityId 5 takes
                        // the lat and long of the response entry whose cityId is 5.
                        val responseAddresses = identityManager.mapAddressResponseLiveData.value as List<MapAddressResponse>?
                        val mapAddressResponse = responseAddresses?.find { x -> x.cityId == address?.cityId }
                        if (mapAddressResponse != null) {
                            address?.setLat(mapAddressResponse.lat.toFloat())
                            address?.setLong(mapAddressResponse.long.toFloat())
                        }
                        // Both coordinates must be non-null at this point, or the !! operators
                        // throw.
                        address?.let { selectedAddress ->
                            mapHelper.flyTo(
                                selectedAddress.lat!!.toDouble(),
                                selectedAddress.long!!.toFloat().toDouble(),
                                zoom = getDefaultZoom(),
                                instant = false,
                            )
                            updateRecenterButton(selectedAddress, productTypeSelectedLiveData.value.selectedProduct)
                        }
                    }

                    lifecycleScope.launch {
                        delay(200)
                        mapView?.visibility = View.VISIBLE
                    }
                }
            }.collectIn(viewLifecycleOwner, job)
            // On show, the card row fades in and slides back to its place after a 300 ms delay. On
            // hide, it fades out and moves 100 pixels up. Each animation lasts 150 ms.
            isLoadMore.onEach { isVisible ->
                with(rv_map_schedules) {
                    if (isVisible) {
                        animate()
                            .setStartDelay(300)
                            .alpha(1f)
                            .translationY(0f)
                            .setDuration(150)
                    } else {
                        animate()
                            .alpha(0f)
                            .translationY(-100f)
                            .setDuration(150)
                    }
                }
            }.collectIn(viewLifecycleOwner, job)
            schedules.onEach(this@MapFragment::observeSchedules).collectIn(viewLifecycleOwner, job)
            // Each new schedule list is filtered by the view model and sorted for the map before
            // it becomes the carousel content.
            menuSchedules.onEach { list ->
                val filteredSchedules =
                    menuViewModel.getFilterSchedules(
                        list,
                    )
                updateCarousel(ScheduleUtils.sortAvailableToMap(filteredSchedules))
                setProgress(true)
            }.collectIn(viewLifecycleOwner, job)
            // The selection, whether it comes from a marker tap or a card scroll, is synced to
            // both the map and the carousel without animation.
            currentScheduleSelected.onEach {
                it?.let {
                    showScheduleOnMap(scheduleId = it, animate = false)
                    scrollToSchedule(scheduleId = it, animate = false)
                }
            }.collectIn(viewLifecycleOwner, job)
        }
        menuViewModel.fetchSchedulesJobOrNewIfNot()
        menuViewModel.fetchSchedulesJobOrNewIfNot()

        // The dialog is shown at most once per positive check, and the view model is told right
        // away so it can record that it was opened.
        val isPortionSizeDialogOpen = butterflyMainViewModel.shouldPortionSizeDialogBeOpenAndPersistentError()
        if (isPortionSizeDialogOpen) {
            PortionSizesDialog().show(parentFragmentManager, PortionSizesDialog::class.java.simpleName)
            butterflyMainViewModel.hasPortionSizeDialogBeenOpened()
        }

        // Fallback that reveals the map after 1200 ms even if no address state ever arrived.
        lifecycleScope.launch {
            delay(1200)
            mapView?.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Every branch ends with onSchedulesHandled, including the early return, so the view model is
     * told once for each state handled.
     */
    private fun observeSchedules(state: SchedulesViewState) {
        with(progressBar) {
            val isLoading = state is SchedulesViewState.InProgress
            visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        when (state) {
            is SchedulesViewState.SchedulesAvailable -> {
                updateRecenterButton(address, menuViewModel.productTypeSelectedLiveData.value.selectedProduct)
            }
            is SchedulesViewState.InProgress -> {
                // keep the shown cards unless loading placeholders are forced
                if (!state.forceInProgress && !adapter.items.isNullOrEmpty()) {
                    menuViewModel.onSchedulesHandled()
                    return
                }
                adapter.items =
                    listOf(
                        MenuAdapter.InProgressListItem(),
                        MenuAdapter.InProgressListItem(),
                    )
                adapter.notifyDataSetChanged()
            }
            is SchedulesViewState.NoSchedules -> {
                updateRecenterButton(address, menuViewModel.productTypeSelectedLiveData.value.selectedProduct)
                updateCarousel(emptyList())
            }
            is SchedulesViewState.Error -> {
                // The error handler receives an empty callback, so no follow-up action runs after
                // it.
                errorHandler.handleError(requireActivity(), state.throwable) {}
            }
            else -> {
            }
        }
        menuViewModel.onSchedulesHandled()
    }

    /**
     * Scroll requests from the view model jump to the card without animating the map.
     */
    private fun onEvent(event: MenuEvents) {
        when (event) {
            is MenuEvents.ScrollToSchedule -> scrollToSchedule(event.scheduleId, false)
        }
    }

    override fun onFeatureClicked(feature: Feature) {
        menuViewModel.onMarkerClicked(feature)
    }

    override fun onMapCameraChanged(
        projection: Projection,
        longitude: Float,
        latitude: Float,
    ) {
        menuViewModel.onMapDrag(projection, longitude, latitude)
    }

    override fun openMealDetails(id: String) {
        MealDetailsActivity.show(id, SourceAttributes.Location.MAP, requireActivity())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement Listener, or this cast throws ClassCastException.
        listener = context as Listener
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        couponViewModel.getNoResultLiveData().observe(viewLifecycleOwner) {
        }

        menuViewModel.events.receiveAsFlow().onEach(::onEvent).collectIn(viewLifecycleOwner)

        pickupLinkViewModel.noResultLiveData.observe(viewLifecycleOwner) {
        }

        adapter =
            MenuAdapterFactory.createAdapter(
                MPApp.appComponent.scheduleUtils(),
                identityManager,
                MPApp.appComponent.context(),
                SourceAttributes.Location.MAP,
            )

        // A fixed size is declared and a PagerSnapHelper makes the carousel stop on one card at a
        // time. The scroll listener gets a lambda rather than the list, so it always reads the
        // latest schedules field.
        view.rv_map_schedules.apply {
            setHasFixedSize(true)
            adapter = this@MapFragment.adapter

            PagerSnapHelper().attachToRecyclerView(this)
            this.addOnScrollListener(ScrollListener(this@apply, menuViewModel) { schedules })
        }

        // Clicks are throttled through ClickThrottle, and errors from the stream are ignored.
        listBtnDisposable =
            RxView.clicks(tv_list_btn)
                .compose(ClickThrottle.transformer)
                .subscribe({
                    listener?.onListClicked()
                }, {
                })

        view.cl_map_fragment.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // setup sticky
        layout_sticky.setListener(this@MapFragment)

        // The map view must receive onCreate before MapHelper is built around it.
        mapView.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            mapState = savedInstanceState.getParcelable("map_state")
        }

        // MapHelper reads schedule data as a StateFlow that starts empty, begins collecting only
        // when first used, and skips states that carry no data.
        mapHelper =
            MapHelper(
                analyticsManager = analyticsManager,
                resources = resources,
                mapView = mapView,
                mapHelperCallbacks = this,
                selectedMarkerLiveData = menuViewModel.currentScheduleSelected,
                schedulesViewStateLiveData =
                    menuViewModel.schedules
                        .mapNotNull { it.dataOrNull() }
                        .stateIn(viewLifecycleOwner.lifecycleScope, SharingStarted.Lazily, emptyList()),
                lifecycleOwner = { viewLifecycleOwner },
            )

        mapHelper.setupOnCreate(savedInstanceState, mapState)
        // Registered on the view lifecycle so MapHelper follows the view's lifecycle events.
        viewLifecycleOwner.lifecycle.addObserver(mapHelper)

        butterflyMainViewModel.menuArgsObservable.observe(viewLifecycleOwner) {}

        // A product change rebuilds the adapter so the new card style applies. Items, selection
        // and activity are copied from the old adapter so the cards stay the same.
        menuViewModel.productTypeSelectedLiveData.onEach { selectedProductType ->
            val selectedProduct = selectedProductType.selectedProduct
            val context = requireContext()

            tv_list_btn.setTextColor(ContextCompat.getColor(context, getListTextColorForProductType(selectedProduct)))
            updateListButtonIcon(context, selectedProduct)
            // update card style color
            rv_map_schedules?.also {
                val previousAdapter = adapter
                adapter =
                    MenuAdapterFactory.createAdapter(
                        MPApp.appComponent.scheduleUtils(),
                        identityManager,
                        MPApp.appComponent.context(),
                        SourceAttributes.Location.MAP,
                    )
                adapter.items = previousAdapter.items
                adapter.currentScheduleSelected = previousAdapter.currentScheduleSelected
                adapter.activity = activity as ButterflyMainActivity
                it.adapter = adapter
            }

            adapter.updateCardStyle(selectedProduct)

            adapter.notifyDataSetChanged()
        }.collectIn(viewLifecycleOwner)

        mapHelper.setupAfterViewCreated()
        // The first adapter needs the activity too; later adapters get it in the product
        // collector.
        adapter.activity = activity as ButterflyMainActivity
        updateListButtonIcon(requireContext(), menuViewModel.productTypeSelectedLiveData.value.selectedProduct)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // mapState becomes an empty bundle, so a later onSaveInstanceState still has somewhere to
        // write the map state.
        listBtnDisposable.dispose()
        mapState = Bundle()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved while mapState is null. The same bundle is put into outState and then
        // filled by the map view.
        mapState?.let {
            outState.putParcelable("map_state", it)
            mapHelper.mapView.onSaveInstanceState(it)
            val mapCameraPosition = mapHelper.map?.cameraPosition
            mapCameraPosition?.let { currentCameraPosition ->
                Timber.d("camera position to be stored")
                // The camera position is also kept in shared preferences as a string under
                // "map_camera_position", so it lasts beyond this saved state.
                sharedPrefsManager.preferences
                    .edit()
                    .putString("map_camera_position", UtilsApp.convertCameraPositionIntoString(currentCameraPosition))
                    .apply()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        butterflyMainViewModel.clearChangeProduct()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()

        butterflyMainViewModel.clearChangeProduct()
        // Schedules are requested again on every resume.
        menuViewModel.fetchSchedulesJobOrNewIfNot()

        // failures while resuming the map are ignored
        try {
            mapHelper.resume()
        } catch (e: Throwable) {
        }

        // The status bar color is reset first, then set to white for this screen.
        activity?.window.resetStatusBarColor()
        context?.let { context ->
            setStatusBarColor(view, ContextCompat.getColor(context, R.color.white))
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    companion object {
        /**
         * Defaults to zoom 11. If the selected product's disposition is not "suburb" and no map
         * addresses are loaded, the zoom becomes 17. A null product counts as not "suburb". Any
         * exception leaves 11. For example, with disposition "suburb" the result is 11; with
         * disposition null and an empty address list it is 17.
         */
        private fun getDefaultZoom(): Double {
            var zoom = 11.0
            try {
                val app = MPApp.appComponent
                val currentProduct = app.productRepository().findProduct(app.scheduleUtils().selectedProductType())
                if (currentProduct?.disposition != "suburb") {
                    val addresses = app.mapAddressManager.mapAddressResponseLiveData.value as List<MapAddressResponse>?
                    if (addresses.isNullOrEmpty()) {
                        zoom = 17.0
                    }
                }
            } catch (ignored: Exception) {
            }
            return zoom
        }
    }
}
