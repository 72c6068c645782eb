/*
 * Shows delivery schedules as points on a map, with a horizontal carousel of the same schedules
 * beneath it that snaps one card at a time. Map clicks and feature selections go to the
 * activity-scoped MenuViewModel. Scroll requests come back from its event channel and move the
 * carousel. Filter changes recolour the list button and rebuild the adapter when the product
 * changes. onCreateView builds the view models, the adapter and the MapHelper, and onViewCreated
 * then relies on all three. The map's saved state is kept in mapState between a view's destruction
 * and the next view's creation.
 */
package com.velvovex.mealpal.fragment.delivery

import android.animation.LayoutTransition
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.RxView
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Projection
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.activity.MealDetailsActivity
import com.velvovex.mealpal.adapter.menu.MenuAdapter
import com.velvovex.mealpal.adapter.menu.MenuAdapterFactory
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.dialog.PortionSizesDialog
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.fragment.Listener
import com.velvovex.mealpal.fragment.MealPalFragment
import com.velvovex.mealpal.manager.AnalyticsManager
import com.velvovex.mealpal.manager.SharedPrefsManager
import com.velvovex.mealpal.model.states.SchedulesViewState
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.ClickThrottle
import com.velvovex.mealpal.utils.MapHelper
import com.velvovex.mealpal.utils.configureWindow
import com.velvovex.mealpal.utils.getProductColorRes
import com.velvovex.mealpal.utils.launchWithLifecycle
import com.velvovex.mealpal.view.Sticky
import com.velvovex.mealpal.viewmodel.ButterflyMainViewModel
import com.velvovex.mealpal.viewmodel.CouponViewModel
import com.velvovex.mealpal.viewmodel.MenuEvents
import com.velvovex.mealpal.viewmodel.MenuViewModel
import com.velvovex.mealpal.viewmodel.PickupLinkViewModel

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Registered as the Sticky view's listener in onCreateView and passed to MapHelper as its
 * callbacks, so map taps and selections arrive through the overrides below.
 */
class MapDeliveryFragment : MealPalFragment(), Sticky.InteractionListener,
    MapHelper.MapHelperCallbacks {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var identityManager: IdentityManager

    @Inject
    lateinit var sharedPrefsManager: SharedPrefsManager

    /**
     * Rebuilt for every new view and registered as an observer of that view's lifecycle, so each
     * instance lives only as long as one view.
     */
    lateinit var mapHelper: MapHelper

    private lateinit var pickupLinkViewModel: PickupLinkViewModel

    lateinit var mainViewModel: ButterflyMainViewModel

    lateinit var menuViewModel: MenuViewModel

    private lateinit var couponViewModel: CouponViewModel

    lateinit var adapter: MenuAdapter

    /**
     * Holds the list button's click subscription, which onDestroyView disposes so the old view is
     * not kept by a live subscription.
     */
    private lateinit var listBtnDisposable: Disposable

    private lateinit var listener: Listener

    /**
     * The product last applied to the adapter; a filter emission with a different product triggers
     * a rebuilt adapter.
     */
    private var product: ProductType? = null

    /**
     * Snapshot of the MapView written in onDestroyView. It outlives the view, is fed to
     * restoreState when the next view is built, and is stored under "map_state" in
     * onSaveInstanceState.
     */
    private var mapState: Bundle? = null

    override fun openMealDetails(scheduleId: String) {
        val sourceLocation = SourceAttributes.Location.MAP
        MealDetailsActivity.openMeal(scheduleId, sourceLocation, requireActivity())
    }

    override fun onFeatureSelected(feature: Feature) {
        menuViewModel.onFeatureSelected(feature)
    }

    override fun onMapClick(projection: Projection, screenLocationX: Float, screenLocationY: Float) {
        menuViewModel.onMapClick(projection, screenLocationX, screenLocationY)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement Listener; otherwise this cast throws ClassCastException on
        // attach.
        listener = context as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onCreateView reads analyticsManager and identityManager.
        appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_delivery_map, container, false)
        // This view model is scoped to the fragment, while the main, coupon and menu view models
        // below are scoped to the activity and shared with its other screens.
        pickupLinkViewModel = ViewModelProvider(this).get(PickupLinkViewModel::class.java)
        activity?.let { activity ->
            mainViewModel = ViewModelProvider(activity).get(ButterflyMainViewModel::class.java)
            couponViewModel = ViewModelProvider(activity).get(CouponViewModel::class.java)
            // Only non-null voucher codes reach analytics.
            couponViewModel.foodyVoucherCode.observe(viewLifecycleOwner, Observer {
                it?.let {
                    analyticsManager.setPlacePromoCode(promoCode = it)
                }
            })
            val application = MPApp.instance
            val factory = SavedStateViewModelFactory(application, activity, null)
            // The menu view model is stored in the activity's store, so schedules, filters and
            // selection survive this fragment's view being rebuilt.
            menuViewModel = ViewModelProvider(activity.viewModelStore, factory).get(MenuViewModel::class.java)
            // receiveAsFlow hands each event to one collector only. Collection follows the
            // view's lifecycle, not the activity's.
            menuViewModel.events
                .receiveAsFlow()
                .onEach { menuEvent ->
                    if (menuEvent is MenuEvents.ScrollToSchedule) {
                        val scheduleId = menuEvent.scheduleId
                        // Finds the carousel index of the requested schedule, e.g. ids [a, b, c]
                        // with b gives 1; an id that is not present gives -1.
                        val position = menuViewModel.schedules.value.indexOfFirst { schedule ->
                            schedule.schedule.id == scheduleId
                        }
                        // requireView is usable here because collection runs in the view lifecycle
                        // scope and stops when the view is destroyed.
                        val mapCarouselView = requireView().findViewById<RecyclerView>(R.id.rv_map_schedules)
                        mapCarouselView.scrollToPosition(position)
                        if (position < menuViewModel.schedules.value.size && position >= 0 &&
                            menuViewModel.schedulesState.value is SchedulesViewState.InProgress
                        ) {
                            (menuViewModel.schedulesState.value as SchedulesViewState.InProgress).forceInProgress
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        pickupLinkViewModel.selectedProduct.observe(viewLifecycleOwner, Observer {
        })
        context?.let {
            adapter = MenuAdapterFactory.create(MPApp.instance.filterManager, identityManager,
                MPApp.instance.sessionManager, SourceAttributes.Location.MAP)

            val recyclerView = view.findViewById<RecyclerView>(R.id.rv_map_schedules).apply {
                setHasFixedSize(true)
                adapter = this@MapDeliveryFragment.adapter
            }
            // Snaps each fling to a single card, so the carousel pages through schedules one at a
            // time.
            PagerSnapHelper().attachToRecyclerView(recyclerView)

            view.findViewById<RecyclerView>(R.id.rv_map_schedules)
                .addOnScrollListener(ScrollListener(recyclerView, menuViewModel) { null })
        }

        // Taps are throttled before reaching nextScreen; a stream error shows a long snackbar and
        // is logged.
        listBtnDisposable = RxView.clicks(view.findViewById<AppCompatTextView>(R.id.tv_list_btn))
            .compose(ClickThrottle.transformer)
            .subscribe({
                        mainViewModel.nextScreen()
                        }, {
                val text = resources.getString(R.string.error_invalid_code)
                Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
                            Timber.e(it, "Failed to redeem menu click coupon code.")
                        })

        view.findViewById<ConstraintLayout>(R.id.cl_map_fragment).run {
            // Animates size changes of children inside the root constraint layout.
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        }
        view.findViewById<Sticky>(R.id.layout_sticky).run {
            setListener(this@MapDeliveryFragment)
        }

        val resources = resources
        val mapView = view.findViewById<MapView>(R.id.mapView)
        // MapHelper receives the selected schedule id and a StateFlow of schedules built from
        // schedulesState. It starts eagerly with an empty list, so a value exists at once, and it
        // is bound to the view's lifecycle scope.
        mapHelper = MapHelper(
            analyticsManager,
            resources,
            mapView,
            this,
            menuViewModel.selectedScheduleId,
            menuViewModel.schedulesState.mapNotNull { it.schedulesOrEmpty() }.stateIn(viewLifecycleOwner.lifecycleScope, SharingStarted.Eagerly, emptyList())
        ) { viewLifecycleOwner }
            .also { it.restoreState(savedInstanceState, mapState) }
        // Lets MapHelper follow the view's lifecycle events.
        viewLifecycleOwner.lifecycle.addObserver(mapHelper)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listBtnDisposable.dispose()

        // A new bundle is taken on each view destruction, so the snapshot always reflects the
        // latest map.
        mapState = Bundle()
        requireView().findViewById<MapView>(R.id.mapView).onSaveInstanceState(mapState!!)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Forwards the system's low-memory signal to the MapView.
        requireView().findViewById<MapView>(R.id.mapView).onLowMemory()
    }

    override fun onResume() {
        super.onResume()

        // resetFlow is also called in onStart, so it runs on both start and resume.
        mainViewModel.resetFlow()
        // Clears any schedule selection when the screen comes back, so the map and carousel resume
        // unselected.
        menuViewModel.clearSelectedSchedule()

        configureWindow(activity?.window)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The live MapView writes its state directly; if the view was destroyed earlier, the
        // cached snapshot is stored instead under "map_state".
        view?.findViewById<MapView>(R.id.mapView)?.onSaveInstanceState(outState)
        mapState?.let { outState.putParcelable("map_state", it) }
    }

    override fun onStart() {
        super.onStart()
        mainViewModel.resetFlow()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each clear request drops the selected schedule and map highlights; a true value also
        // calls positionNull. A null value throws at the non-null assertion.
        mainViewModel.clearClickTypeLiveData
            .observe(viewLifecycleOwner, Observer { clearContinueClicked ->
                menuViewModel.clearSelectedSchedule()
                mapHelper.clearMapSelections()
                if (clearContinueClicked!!) mapHelper.positionNull()
            })
        context?.let { context ->
            product = menuViewModel.filters.value.selectedProduct
            menuViewModel.filters
                .onEach { filter ->
                    requireView().findViewById<AppCompatTextView>(R.id.tv_list_btn).setTextColor(ContextCompat.getColor(context, getProductColorRes(filter.selectedProduct)))
                    updateListButtonIcon(context, filter.selectedProduct)

                    // A new product type needs a freshly built adapter
                    if (requireView().findViewById<RecyclerView?>(R.id.rv_map_schedules) != null &&
                        product != filter.selectedProduct) {
                        adapter = MenuAdapterFactory.create(MPApp.instance.filterManager, identityManager,
                            MPApp.instance.sessionManager, SourceAttributes.Location.MAP)
                        requireView().findViewById<RecyclerView?>(R.id.rv_map_schedules)?.adapter = adapter
                    }

                    product = filter.selectedProduct
                    // Labels are set up again on every emission, and the whole list is redrawn.
                    adapter.setupTimeDisplayLabels(product!!)
                    adapter.notifyDataSetChanged()
                }.launchWithLifecycle(viewLifecycleOwner)
        }
        // The map is attached only after onCreateView has built mapHelper.
        mapHelper.attachMap()
        // The host must be ButterflyMainActivity, or this cast throws.
        adapter.butterflyMainActivityDelegate = activity as ButterflyMainActivity
        // Sets the icon at once for the current product rather than waiting for a filter emission.
        updateListButtonIcon(view.context, menuViewModel.filters.value.selectedProduct)
    }

    /**
     * Tints the list drawable with the product's colour and places it at the start of the list
     * button; if the drawable is null, the start slot is cleared.
     */
    private fun updateListButtonIcon(context: Context, product: ProductType) {
        val drawableStart = context.getDrawable(R.drawable.ic_list)?.apply {
            setTint(ContextCompat.getColor(context, getProductColorRes(product)))
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_list_btn)
            .setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, null, null)
    }

    override fun onMapReady() {
        menuViewModel.clearSelectedSchedule()

        menuViewModel.clearSelectedSchedule()

        // The portion-size dialog is shown only when the main view model asks for it and a
        // fragment manager exists, and it is then marked as shown.
        if (mainViewModel.shouldShowTooltip()) {
            fragmentManager?.let { fm ->
                PortionSizesDialog().show(fm, "PortionSizesDialog")
                mainViewModel.hasShownTooltip()
            }
        }


        // After a 1200 ms delay the map is made visible if it is not already; the safe call skips
        // this when the view is gone by then.
        lifecycleScope.launch {
            delay(1200)
            view?.findViewById<MapView>(R.id.mapView)?.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
