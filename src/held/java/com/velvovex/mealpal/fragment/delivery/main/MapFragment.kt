package com.velvovex.mealpal.fragment.delivery.main

import android.animation.LayoutTransition
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.adapter.menu.AdapterType
import com.velvovex.mealpal.adapter.menu.MenuAdapter
import com.velvovex.mealpal.adapter.menu.MenuAdapterFactory
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.databinding.FragmentMapBinding
import com.velvovex.mealpal.dialog.PortionSizesDialog
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.map.MapHelper
import com.velvovex.mealpal.model.MapSchedule
import com.velvovex.mealpal.model.states.PickupLinkState
import com.velvovex.mealpal.model.states.SpendableCouponState
import com.velvovex.mealpal.utils.Constant
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.filterReservationsForDisplay
import com.velvovex.mealpal.utils.applyLightStatusBar
import com.velvovex.mealpal.utils.getProductColor
import com.velvovex.mealpal.utils.hideAndSlideDown
import com.velvovex.mealpal.utils.setTransparentStatusBar
import com.velvovex.mealpal.utils.showEnclosedToast
import com.velvovex.mealpal.utils.slideUpAndShow
import com.velvovex.mealpal.viewmodel.ButterflyMainViewModel
import com.velvovex.mealpal.viewmodel.CouponViewModel
import com.velvovex.mealpal.viewmodel.MainViewModel
import com.velvovex.mealpal.viewmodel.MenuViewModel
import com.velvovex.mealpal.viewmodel.PickupLinkViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class MapFragment : Fragment(), MapHelper.MapHelperCallbacks {

    private val pickupLinkViewModel: PickupLinkViewModel by viewModels()
    private val rootViewModel: MainViewModel by viewModels({ requireActivity() })
    private val mainViewModel: ButterflyMainViewModel by viewModels({ requireActivity() })
    private val menuViewModel: MenuViewModel by viewModels({ requireActivity() })
    private val couponViewModel: CouponViewModel by viewModels()
    private var menuAdapter: MenuAdapter? = null
    private lateinit var mapHelper: MapHelper
    private var savedMapState: Bundle? = null

    private lateinit var binding: FragmentMapBinding
    private var schedules: List<MapSchedule>? = null
    private var animator: ViewPropertyAnimator? = null

    /**
     * Returns the cached adapter or builds a new one, attaches it to scheduleList and caches it.
     * Setting menuAdapter to null elsewhere forces the next call to build and attach a fresh
     * adapter.
     */
    private fun getMenuAdapter(): MenuAdapter {
        return menuAdapter ?: MenuAdapterFactory.createAdapter(
            MPApp.appComponent.filterManager,
            MPApp.appComponent.identityManager,
            MPApp.appComponent.plannerManager,
            SourceAttributes.Location.MAP,
            AdapterType.SUBSCRIPTION,
        ).apply {
            binding.scheduleList.adapter = this
            menuAdapter = this
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentMapBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After the view is gone, savedMapState is no longer null, so onSaveInstanceState writes
        // it and mapHelper.load prefers it over the restored bundle.
        savedMapState = Bundle()
    }

    override fun onPause() {
        // Dropping the cached adapter here means the first getMenuAdapter call after resuming
        // builds and attaches a new one.
        menuAdapter = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Any throwable from these two calls is swallowed, so the status bar update and map redraw
        // below still run.
        try {
            menuViewModel.loadCurrentAddress()
            mapHelper.resetSubscriptions()
        } catch (e: Throwable) {
        }
        activity?.window.setTransparentStatusBar()
        mapHelper.redrawMap()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key is written only when savedMapState is set, which happens after onDestroyView or
        // a restore in onViewCreated.
        savedMapState?.let { outState.putParcelable("map_state", it) }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = menuViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        applyLightStatusBar()

         // Loading leaves the current coupon markers alone, while NoSpendableCoupon clears them
         // with an empty list.
         couponViewModel.spendableCouponFlow
            .onEach { couponState ->
                when(couponState) {
                        is SpendableCouponState.Loading -> {}
                        is SpendableCouponState.NoSpendableCoupon -> {
                             mapHelper.updateCoupons(listOf())
                        }
                        is SpendableCouponState.SpendableCoupon -> {
                            binding?.apply {
                                mapHelper.updateCoupons(couponState.allOpenCoupons)
                            }
                        }
                }
            }
            .collectSafety(viewLifecycleOwner)

        pickupLinkViewModel.linkStateEvent.observe(viewLifecycleOwner) { event ->
                when (event) {
                    is PickupLinkState.Redirect -> {}
                    is PickupLinkState.Error -> {
                        Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
                    }
                   }
            }

        val adapter = getMenuAdapter()
        binding.scheduleList.apply {
            // PagerSnapHelper snaps the list to one schedule per swipe. The lambda makes
            // ScrollListener read the schedules field at scroll time, because it is still null at
            // this point.
            itemAnimator = null
            setHasFixedSize(true)
            PagerSnapHelper().attachToRecyclerView(this)
            addOnScrollListener(ScrollListener(this, menuViewModel) { schedules })
        }
        binding.listButtonText.setOnClickListener {
            menuViewModel.onListButtonClicked()
        }
        // CHANGING animates layout size changes, such as the address error container appearing or
        // disappearing.
        binding.rootLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // The map state must be restored before mapHelper.load below reads it.
        if (savedInstanceState != null) {
            savedMapState = savedInstanceState.getParcelable("map_state")
        }

        val resources = requireContext().resources

        mapHelper = MapHelper(
            MPApp.instance.analyticsManager,
            mapView = binding.mapView,
            mapCallbacks = this@MapFragment,
            selectedScheduleState = menuViewModel.selectedScheduleIdState,
            schedulesState = menuViewModel.menuState.mapNotNull { it.mapSchedules }.stateIn(lifecycleScope, SharingStarted.Eagerly, emptyList()),
            coroutineScope = viewLifecycleOwner.lifecycleScope,
            resources = resources
        )

        mapHelper.visibleBounds
            .onEach(menuViewModel::refreshBoundingBoxEvent)
            .collectSafety(viewLifecycleOwner)

        // An in-memory bundle kept from an earlier view wins over the one in savedInstanceState.
        mapHelper.load(savedMapState ?: savedInstanceState?.getParcelable("map_state"))
        // This ties the map's lifecycle callbacks to the view lifecycle, not the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(mapHelper)

        menuViewModel.events
                .onEach { event ->
                    when (event) {
                        is MenuViewModel.Event.MessageEvent -> Toast.makeText(
                                requireActivity(),
                                event.message,
                                Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                .collectSafety(viewLifecycleOwner)

         mainViewModel.reservations
                .onEach {
                    updateSticky(it)
                }
                .collectSafety(viewLifecycleOwner)

        menuViewModel.filter
            .onEach { filter ->
                val product = filter.selectedProduct
                context?.apply context@{
                    val listIcon =
                        ContextCompat.getDrawable(this, R.drawable.ic_list)?.apply {
                            setTint(ContextCompat.getColor(this@context, product.getProductColor()))
                        }

                    binding.listButtonText.setTextColor(
                        ContextCompat.getColor(
                            this,
                            product.getProductColor()
                        )
                    )

                    binding.listButtonText.setCompoundDrawablesWithIntrinsicBounds(
                        listIcon, null, null, null
                    )

                    // Each filter change discards the cached adapter and attaches a newly built
                    // one.
                    menuAdapter = null
                    binding.scheduleList.adapter = getMenuAdapter()
                }
            }
            .collectSafety(viewLifecycleOwner)

        // The cast throws ClassCastException if the host activity is not ButterflyMainActivity.
        // Only the adapter built at setup gets this listener.
        adapter.messageListener = activity as ButterflyMainActivity

        menuViewModel.mapAddressState.onEach { mapAddressState ->
            if (mapAddressState.mapAddress.product == ProductType.Suburbs) {
                if (mapAddressState.suburbSchedules.isEmpty()) {
                    binding.containerAddressError.visibility = View.VISIBLE
                    binding.errorMessageTextView.text = getString(R.string.add_address_no_suburb_map_error)
                } else {
                    binding.containerAddressError.visibility = View.GONE
                }
            }
        }.collectSafety(viewLifecycleOwner)

        // Only these four fields are compared, so other menuState changes do not rerun the
        // animation block.
        menuViewModel.menuState
            .distinctUntilChanged { old, new ->
                old.mapSchedules == new.mapSchedules && old.selectedScheduleId == new.selectedScheduleId && old.isSettingSuburbAddress == new.isSettingSuburbAddress && old.isServiceable == new.isServiceable
            }
            .onEach { state ->
                animator?.cancel()
                // Cancelling the previous animator keeps a stale slide from finishing after the
                // new one. The suburb-address branch returns null, because it starts no animation.
                animator = when {
                    state.isSettingSuburbAddress -> {
                        binding?.recenterButton?.hide()
                        mapHelper.showOutlines()
                        null
                    }

                    // An empty id means no schedule is selected. The list slides up only when the
                    // address is serviceable.
                    state.selectedScheduleId.isEmpty() -> {
                        binding?.recenterButton?.show()
                        mapHelper.showOutlines()
                        if (state.isServiceable) {
                            binding?.viewScheduleListContainer?.slideUpAndShow()
                        } else {
                            binding?.viewScheduleListContainer?.hideAndSlideDown()
                        }
                    }

                    else -> {
                        binding?.recenterButton?.show()
                        mapHelper.hideOutlines()
                        binding?.viewScheduleListContainer?.hideAndSlideDown()
                    }
                }
            }
            .collectSafety(viewLifecycleOwner)

        // DefaultSchedules feed the carousel. The BoundingBoxSchedules case is handled by the
        // second collector below.
        menuViewModel.schedules
                .map {
                    (it as? MenuViewModel.Schedules.DefaultSchedules)?.mapSchedules
                }
                .filterNotNull()
                .onEach { mapSchedules ->
                    updateCarousel(mapSchedules)
                }.collectSafety(viewLifecycleOwner)

        menuViewModel.schedules
                .onEach {
                    when (val value = it) {
                        is MenuViewModel.Schedules.BoundingBoxSchedules -> {
                            // The second argument is true when the adapter's ordered id matches
                            // the ordered schedule's id.
                            adapter.updateSchedules(
                                    value.mapSchedules,
                                    adapter.orderedScheduleId == menuViewModel.getOrderedSchedule()?.id)
                            if (value.mapSchedules.isEmpty()) {
                                requireContext().also {
                                    val mapAddressState = menuViewModel.mapAddressState.value
                                    if (mapAddressState.mapAddress.product == ProductType.Suburbs) {
                                        when (mapAddressState.suburbSchedules.isEmpty()) {
                                            true -> {
                                                binding.containerAddressError.visibility =
                                                    View.VISIBLE
                                                binding.errorMessageTextView.text =
                                                    getString(R.string.add_address_no_suburb_map_error)
                                            }

                                            false -> {
                                                binding.containerAddressError.visibility =
                                                    View.GONE
                                            }
                                        }
                                    } else {
                                        binding.containerAddressError.showEnclosedToast(
                                            getString(
                                                R.string.schedules_not_found,
                                                value.mapAddressState?.mapAddress?.getStringValue() ?: ""
                                            )
                                        )
                                    }
                                }
                            } else {
                                requireContext().also {
                                    binding.containerAddressError.visibility = View.GONE
                                }
                            }
                        }

                        else -> {}
                    }
                }.collectSafety(viewLifecycleOwner)

        // With no selection, every schedule is annotated. Otherwise the map is cleared and only
        // the selected schedule is redrawn, re-read from the view model because it may have
        // changed.
        menuViewModel.selectedScheduleIdState.onEach { selectedScheduleId ->
            if (selectedScheduleId.isEmpty()) {
                // Add annotations to map
                mapHelper.displayAnnotations(menuViewModel.menuState.value.mapSchedules)
                // Shows My List button
                if (menuViewModel.mapAddressState.value.isServiceable) {
                    binding.listButtonContainer.slideUpAndShow()
                }
            } else {
                // Clear out original markers
                mapHelper.clearMap()
                // Clear out potentially changed schedule
                mapHelper.displayAnnotation(menuViewModel.getSelectedSchedule())
                // Hides My List button
                binding.listButtonContainer.hideAndSlideDown()
            }
        }.collectSafety(viewLifecycleOwner)

        (Executors.newSingleThreadScheduledExecutor()).schedule(
            Runnable { mapHelper.redrawMap() }, 2, TimeUnit.SECONDS
        )

        mainViewModel.run {
            val user = identityManager.user
            // The dialog appears only if the user has an Android "saw_portion_size_onboarding"
            // event and isPortionSizeViewed is exactly false. A null value suppresses it.
            if (user?.availableOnboardingEvents?.isNotEmpty() == true &&
                user.availableOnboardingEvents?.any { it.event == "saw_portion_size_onboarding" && it.platform == "android" } == true &&
                identityManager.isPortionSizeViewed == false) {
                PortionSizesDialog().show(parentFragmentManager, "PortionSizesDialog")
                // Consuming the event after showing the dialog stops it from being shown again.
                consumeSawPortionSizeDialog()
            }
        }

        // The safe cast makes this a no-op under any other host activity.
        lifecycleScope.launch {
            (activity as? ButterflyMainActivity)?.openOnboardingView()
        }

    }

    private suspend fun updateSticky(reservations: List<Reservation>) {
        // The sticky is the first reservation left after the display filter, or null if none
        // remain.
        val sticky = reservations.filterReservationsForDisplay().firstOrNull()

        getMenuAdapter().apply {
            val newId = sticky?.id
            // Schedules are re-rendered only when the ordered id actually changes. Null to null
            // causes no update.
            if (orderedScheduleId != newId) {
                orderedScheduleId = newId
                updateSchedules(this.schedules, true)
            }
        }

        // Non-suburb products use stickyPanel with a refresh callback, while suburbs show their
        // own sticky view.
        if (!mainViewModel.isSuburbProduct()) {
            binding.stickyPanel.bind(sticky) {
                rootViewModel.refreshReservations()
            }
        } else {
            binding.suburbsSticky.visibility = if (sticky != null) View.VISIBLE else View.GONE

            if (sticky != null) {
                binding.stickyBackground.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.stickyBackground.context,
                        sticky.product_offering.getProductColor()
                    )
                )
                binding.stickyBackground.isEnabled = true

                // The total covers all reservations, not just the filtered ones. For example,
                // quantities 2 and 3 display as 5.
                binding.suburbsReserved.text = getString(
                    R.string.suburbs_meals_reserved,
                    reservations.sumOf { it.totalQuantity }
                )
                binding.suburbsSticky.setOnClickListener {
                    binding.stickyPanel.collapse()
                }
            }
        }
    }

    override fun onCameraMoved(lat: Double, lng: Double, zoom: Double) {
        // Camera movement is passed to the view model through onMarkerClick along with the new
        // position and zoom.
        menuViewModel.onMarkerClick(lat, lng, zoom)
    }

    fun bindRecenterButton() {
        val product = menuViewModel.filter.value.selectedProduct
        val address = MPApp.appComponent.filterManager.filter.value.address
        val button = binding.recenterButton
        button.bindAddress(address, product)
        button.setOnClickListener {
            menuViewModel.resetFilterProduct()
        }
    }

    private suspend fun updateCarousel(mapSchedules: List<MapSchedule>) {
        // This is stored for the ScrollListener lambda set up in onViewCreated.
        schedules = mapSchedules
        val adapter = getMenuAdapter()
        adapter.updateSchedules(
            mapSchedules,
            adapter.orderedScheduleId == mainViewModel.activeReservations.value.firstOrNull()?.id
        )
        // Scroll to selected schedule position if possible
        menuViewModel.selectedScheduleIdState.value?.let { scheduleId ->
            mapSchedules.indexOfFirst { it.schedule.id == scheduleId }.let { position ->
                if (position != -1) {
                    // A position of -1 means the selected schedule is not in this list, so no
                    // scroll happens.
                    binding.scheduleList.scrollToPosition(position)
                }
            }
        }

        when {
            // The list button is hidden when there are no schedules or the new designs apply.
            mapSchedules.isEmpty() || Constant.isEligibleForNewDesigns() -> binding.listButtonText.visibility =
                View.GONE

            else -> binding.listButtonText.visibility = View.VISIBLE
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
