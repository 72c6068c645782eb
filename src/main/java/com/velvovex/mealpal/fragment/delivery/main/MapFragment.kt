/*
 * Shows the delivery menu as a map plus a horizontally snapping carousel of schedule cards, and
 * keeps the two in step through shared view models. onViewCreated builds MapHelper and collects
 * several flows for the lifetime of the view. Filter changes recolor the list button and rebuild
 * the adapter, reservations drive the sticky panel, cropped schedules fill the carousel, the
 * selected schedule id scrolls it, and the map's visible bounds flow back to MenuViewModel as a
 * MapRect. The adapter is cached in menuAdapter and built again on demand after it is cleared,
 * which happens in onPause and on every filter emission.
 */
package com.velvovex.mealpal.fragment.delivery.main

import app.listeners.mainmap.MapClickListener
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
import com.velvovex.mealpal.utils.MapRect
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.filterReservationsForDisplay
import com.velvovex.mealpal.utils.applyLightStatusBar
import com.velvovex.mealpal.utils.getProductColor
import com.velvovex.mealpal.utils.setTransparentStatusBar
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
import kotlinx.coroutines.delay
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * MapHelper reports camera moves back through onCameraMoved.
 */
class MapFragment : Fragment(), MapHelper.MapHelperCallbacks {

    private val pickupLinkViewModel: PickupLinkViewModel by viewModels()
    /**
     * These three view models are scoped to the activity, so their state is shared with other
     * screens of that activity, while pickupLinkViewModel and couponViewModel belong to this
     * fragment alone.
     */
    internal val rootViewModel: MainViewModel by viewModels({ requireActivity() })
    internal val mainViewModel: ButterflyMainViewModel by viewModels({ requireActivity() })
    internal val menuViewModel: MenuViewModel by viewModels({ requireActivity() })
    private val couponViewModel: CouponViewModel by viewModels()
    /**
     * A null value means the next getMenuAdapter call builds a new adapter and attaches it to the
     * list.
     */
    internal var menuAdapter: MenuAdapter? = null
    /**
     * Created in onViewCreated, so onResume, which runs later, can use it.
     */
    internal lateinit var mapHelper: MapHelper
    /**
     * Null on a fresh start; it holds the "map_state" bundle after a restore, or an empty Bundle
     * once the view is destroyed.
     */
    internal var savedMapState: Bundle? = null

    internal lateinit var binding: FragmentMapBinding
    /**
     * The last list given to updateCarousel; ScrollListener reads it through a lambda, so it
     * always sees the current list.
     */
    private var schedules: List<MapSchedule>? = null
    internal var animator: ViewPropertyAnimator? = null

    /**
     * Returns the cached adapter or creates one; creating it also installs it on scheduleList and
     * stores it, so every caller after a clear gets an adapter that is already attached.
     */
    private fun getMenuAdapter(): MenuAdapter {
        return menuAdapter ?: MenuAdapterFactory.createAdapter(
            MPApp.appComponent.getFilterManager(),
            MPApp.appComponent.getIdentityManager(),
            MPApp.appComponent.getPlannerManager(),
            SourceAttributes.Location.MAP,
            AdapterType.SUBSCRIPTION,
        ).apply {
            binding.scheduleList.adapter = this
            menuAdapter = this
            // A rebuilt adapter (after a filter change) reports meal card taps too.
            orderListener = activity as? ButterflyMainActivity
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
        // it and handleMapAddressState leaves the camera where it was.
        savedMapState = Bundle()
    }

    override fun onPause() {
        // Dropping the cache makes the next use build a fresh adapter, which replaces the one the
        // list still holds.
        menuAdapter = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Any Throwable from these two calls is discarded, so the status bar and the redraw below
        // still run.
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
        // The map state is written only when savedMapState is non-null, that is, after a restore
        // or after the view was destroyed.
        savedMapState?.let { outState.putParcelable("map_state", it) }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the layout's data binding the menu view model and ties its updates to the view
        // lifecycle.
        binding.viewModel = menuViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        applyLightStatusBar()

         // A Complete state with a coupon counted in meals switches the menu to currency display.
         couponViewModel.spendableCouponFlow
            .onEach(CouponStateObserver(this))
            .collectSafety(viewLifecycleOwner)

        pickupLinkViewModel.linkStateEvent.observe(viewLifecycleOwner, PickupLinkStateObserver(this))

        // Built before the list setup so the adapter exists for the scroll listener and for the
        // listener assignment further down.
        val adapter = getMenuAdapter()
        binding.scheduleList.apply {
            // With no item animator, updates appear without change animations, and PagerSnapHelper
            // stops the carousel on one card at a time.
            itemAnimator = null
            setHasFixedSize(true)
            PagerSnapHelper().attachToRecyclerView(this)
            addOnScrollListener(ScrollListener(this, menuViewModel) { schedules })
        }
        binding.listButtonText.setOnClickListener {
            // The list button only flips the shared mapToggled flag; the switch to the list is
            // made by whoever observes that flag.
            rootViewModel.mapToggled.value = true
        }
        // CHANGING animates layout size changes, such as the suburbs sticky appearing or
        // disappearing.
        binding.rootLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // A restored map state keeps handleMapAddressState from moving the camera to the address.
        if (savedInstanceState != null) {
            savedMapState = savedInstanceState.getParcelable("map_state")
        }

        val resources = requireContext().resources

        // The schedules given to MapHelper are a StateFlow taken from menuState that skips states
        // without schedules, starts eagerly with an empty list and lives in the view's scope, so
        // it always has a value.
        mapHelper = MapHelper(
            MPApp.instance.analyticsManager,
            mapView = binding.mapView,
            mapHelperCallbacks = this@MapFragment,
            selectedSchedule = menuViewModel.selectedScheduleIdState,
            schedules = menuViewModel.menuState.mapNotNull { it.schedules() }.stateIn(viewLifecycleOwner.lifecycleScope, SharingStarted.Eagerly, emptyList()),
            mainScope = viewLifecycleOwner.lifecycleScope,
            resources = resources
        )

        // Bounds are reordered as west longitude, north latitude, east longitude, south latitude;
        // e.g. SW (40.70, -74.02) and NE (40.80, -73.93) give MapRect(-74.02, 40.80, -73.93,
        // 40.70). Null bounds are skipped.
        mapHelper.visibleBounds.filterNotNull().map { MapRect(it.southwest.longitude, it.northeast.latitude, it.northeast.longitude, it.southwest.latitude) }
            .onEach(SetMapProjectionRef(menuViewModel))
            .collectSafety(viewLifecycleOwner)

        // MapHelper follows the view lifecycle, not the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(mapHelper)

        menuViewModel.events
                .onEach(ProcessEventRef(this))
                .collectSafety(viewLifecycleOwner)

         mainViewModel.reservations
                .onEach {
                    updateSticky(it)
                }
                .collectSafety(viewLifecycleOwner)

        menuViewModel.filter
            .onEach { filter ->
                val product = filter.selectedProduct
                // Skipped when the fragment has no context; the context@ label lets the tint call
                // reach the Context inside the drawable's apply.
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

                    // Clearing the cache first forces getMenuAdapter to build a new adapter for
                    // the new filter instead of returning the old one.
                    menuAdapter = null
                    binding.scheduleList.adapter = getMenuAdapter()
                }
            }
            .collectSafety(viewLifecycleOwner)

        adapter.orderListener = activity as ButterflyMainActivity

        menuViewModel.mapAddressState.onEach { mapAddressState ->
            handleMapAddressState(mapAddressState)
        }.collectSafety(viewLifecycleOwner)

        // Two Error states count as equal, so a repeated error is not shown again.
        menuViewModel.menuState
            .distinctUntilChanged(StateComparator)
            .onEach(SchedulesStateObserver(this))
            .collectSafety(viewLifecycleOwner)

        // The carousel shows only while the cropped list has schedules.
        OnMapReadyBoolFlow(menuViewModel.schedules)
            .onEach(CarouselVisibilityHandler(this))
            .collectSafety(viewLifecycleOwner)

        // Only the cropped schedules feed the carousel.
        menuViewModel.schedules
                .onEach(ShowSchedulesHandler(this))
                .collectSafety(viewLifecycleOwner)

        // The carousel follows the selection; MapHelper highlights the selected marker itself.
        menuViewModel.selectedScheduleIdState.onEach { selectedScheduleId ->
            scrollToSchedule(selectedScheduleId)
        }.collectSafety(viewLifecycleOwner)

        // A second redraw two seconds after view creation; it is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(TimeUnit.SECONDS.toMillis(2))
            mapHelper.redrawMap()
        }

        mainViewModel.run {
            val user = identityManager.currentUser
            // The dialog shows only when the user has an onboarding event
            // "saw_portion_size_onboarding" for platform "android" and isPortionSizeViewed is
            // exactly false; a null flag or null user shows nothing.
            if (user?.availableOnboardingEvents?.isNotEmpty() == true &&
                user.availableOnboardingEvents?.any { it.event == "saw_portion_size_onboarding" && it.platform == "android" } == true &&
                identityManager.isPortionSizeViewed == false) {
                PortionSizesDialog().show(parentFragmentManager, "PortionSizesDialog")
                // Consumed right after showing, within the same check.
                consumeSawPortionSizeDialog()
            }
        }

        // The map is revealed after a short delay (DelayedMapReveal).
        lifecycleScope.launch {
            showMapAfterDelay()
        }

    }

    internal suspend fun updateSticky(reservations: List<Reservation>) {
        // The sticky is the first reservation left after display filtering of a copy, or null when
        // none remain.
        val sticky = reservations.toMutableList().filterReservationsForDisplay().firstOrNull()

        getMenuAdapter().apply {
            val newId = sticky?.id
            // The adapter is re-rendered only when the sticky id changes, including changes to or
            // from null, which avoids a redraw on every reservation emission.
            if (orderedScheduleId != newId) {
                orderedScheduleId = newId
                update(this.schedules, true)
            }
        }

        // Outside suburbs the sticky panel gets the sticky, possibly null, plus a callback that
        // asks for reservations to be fetched again.
        if (!mainViewModel.isSuburbProduct()) {
            binding.stickyPanel.bind(sticky) {
                MPApp.app.identityManager.notifyToFetchReservations(null)
            }
        } else {
            // For suburbs the sticky area shows only while a sticky exists and is tinted with that
            // reservation's product color.
            binding.clStickies.visibility = if (sticky != null) View.VISIBLE else View.GONE

            if (sticky != null) {
                binding.stickyBackground.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.stickyBackground.context,
                        sticky.product_offering.getProductColor()
                    )
                )
                binding.stickyBackground.isEnabled = true

                // The count sums totalQuantity over every reservation passed in, not only the
                // sticky one; quantities 2 and 3 show 5.
                binding.suburbsReserved.text = getString(
                    R.string.suburbs_meals_reserved,
                    reservations.sumOf { it.totalQuantity }
                )
                // Setting even an empty click listener makes the view clickable, so taps on the
                // sticky area do not reach views beneath it.
                binding.clStickies.setOnClickListener {
                }
            }
        }
    }

    /**
     * Every camera move is handed on as a marker click carrying the new center and zoom.
     */
    override fun onCameraMoved(lat: Double, lng: Double, zoom: Double) {
        menuViewModel.onMarkerClick(lat, lng, zoom)
    }

    /**
     * The product comes from the menu filter and the address from FilterManager's current filter
     * value, read once at call time.
     */
    fun bindRecenterButton() {
        val product = menuViewModel.filter.value.selectedProduct
        val address = MPApp.appComponent.getFilterManager().filterFlow.value.address
        val button = binding.recenterButton
        button.bindAddress(address, product)
        button.setOnClickListener(MapClickListener(this, 2))
    }

    internal suspend fun updateCarousel(mapSchedules: List<MapSchedule>) {
        // Stored before the update so a scroll during the update already sees the new list.
        schedules = mapSchedules
        val adapter = getMenuAdapter()
        // The flag is true when the adapter's ordered id matches the first unfiltered reservation,
        // including both being null; with no reservations and no ordered id it is true.
        adapter.update(
            mapSchedules,
            adapter.orderedScheduleId == mainViewModel.reservations.value.firstOrNull()?.id
        )
        // Scroll to selected schedule position if possible
        menuViewModel.selectedScheduleIdState.value?.let { scheduleId ->
            mapSchedules.indexOfFirst { it.schedule.id == scheduleId }.let { position ->
                if (position != -1) {
                    // indexOfFirst returns -1 when the selected schedule is not in this list, and
                    // in that case the carousel stays where it is.
                    binding.scheduleList.scrollToPosition(position)
                }
            }
        }

        when {
            // The list button hides when there is nothing to list or the new designs apply, and
            // shows in every other case.
            mapSchedules.isEmpty() || Constant.isEligibleForNewDesigns() -> binding.listButtonText.visibility =
                View.GONE

            else -> binding.listButtonText.visibility = View.VISIBLE
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
