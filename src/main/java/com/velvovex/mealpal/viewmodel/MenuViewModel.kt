/*
 * Drives the map menu screen by exposing, as flows, the current menu state, the schedules cropped
 * to the visible map rectangle, the selected schedule and one-off map events. Changes to the
 * filter, the query, the reservations and the coworker menus each trigger
 * fetchMenuWithInventories. That method reloads through the planner manager, rebuilds
 * SchedulesAvailable from the filter manager's results and, once mapBoundaries is known, calls
 * cropAndShowSchedules. Cropping runs on the IO dispatcher and reorders schedules by priority,
 * featured flag, recommendations and distance to the map centre, then publishes both lists and
 * repairs the selection. Marker taps and swipes only change selectedScheduleId or send MoveTo
 * events.
 */
package com.velvovex.mealpal.viewmodel

import android.location.Location
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.tasks.CallableTask
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.Coordinates
import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.ScheduleUtils
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.manager.RecommendationManager
import com.velvovex.mealpal.service.identity.IdentityUtils
import com.velvovex.mealpal.model.MapSchedule
import com.velvovex.mealpal.model.states.MapAddressState
import com.velvovex.mealpal.utils.Constant
import com.velvovex.mealpal.utils.MapRect
import com.velvovex.mealpal.workpals.CoworkersManager
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * savedStateHandle supplies a restored map rectangle under the key boundaries and receives a
 * boolean under state after each successful fetch.
 */
class MenuViewModel(val savedStateHandle: SavedStateHandle) : DisposableViewModel() {

    /**
     * Result of one cropping pass: availableOnRect is the list as built on the IO dispatcher,
     * cropped is that list after filterClosed and sortAvailableToMap, or defaultSchedules when
     * that comes out empty.
     */
    class Schedules(
        val availableOnRect: List<MapSchedule>,
        val cropped: List<MapSchedule>
    )

    sealed class State {
        class InProgress : State()
        class Error(val throwable: Throwable) : State()
        /**
         * date and productType are plain constructor parameters, not properties, so only schedules
         * can be read back from this state.
         */
        class SchedulesAvailable(
            date: String,
            productType: ProductType,
            val schedules: List<MapSchedule>
        ) : State()

        /**
         * Loading reads as an empty list while an error yields null, so callers such as
         * filterClosed and the marker lookup get null only in the Error state.
         */
        fun schedules(): List<MapSchedule>? = when (this) {
            is InProgress -> listOf()
            is Error -> null
            is SchedulesAvailable -> schedules
        }
    }

    sealed class Event {
        /**
         * scheduleId is a plain constructor parameter, not a property, so receivers can read only
         * lat and lng.
         */
        class MoveTo(val lat: Double, val lng: Double, scheduleId: String) : Event()
        object ShowContainerSuccessPopup : Event()
    }

    /**
     * A rendezvous channel: send suspends until the screen collects, and receiveAsFlow hands each
     * event to a single collector, so events are not replayed to later subscribers.
     */
    val eventChannel = Channel<Event>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Id of the highlighted schedule; null until a crop, marker tap or swipe sets it.
     */
    val selectedScheduleId = MutableStateFlow<String?>(null)
    val selectedScheduleIdState = selectedScheduleId.asStateFlow()
    val mapAddress = MutableStateFlow<MapAddressState?>(null)
    val mapAddressState = mapAddress.asStateFlow()
    val menu = MutableStateFlow<State>(State.InProgress())
    val menuState = menu.asStateFlow()
    val schedules = MutableStateFlow(Schedules(listOf(), listOf()))
    val filter = filterManager.filterFlow

    /**
     * Last non-empty list built by createSchedulesAvailable; cropping falls back to it whenever
     * its own result is empty, so the map keeps the previous schedules instead of showing none.
     */
    private var defaultSchedules = mutableListOf<MapSchedule>()

    /**
     * Visible map rectangle; while null, fetches skip cropping and cropAndShowSchedules produces
     * an empty crop.
     */
    var mapBoundaries: MapRect? = null

    init {
        // Restores any rectangle previously stored under this key so cropping can work before the
        // map reports new bounds.
        val key = "boundaries"
        if (savedStateHandle.contains(key)) {
            mapBoundaries = savedStateHandle.get<MapRect>("boundaries")
        }

        CoworkersManager.getInstance().menus
            .onEach {
                // runCatching keeps the collection alive if a fetch throws; a refetch happens only
                // while the coworkerMeals filter is on.
                runCatching {
                    if (filterManager.filterFlow.value.coworkerMeals) {
                        fetchMenuWithInventories(true)
                    }
                }
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)

        // Emits whenever either flow emits; the timestamp is only a trigger value, since
        // createSchedulesAvailable reads the filter and query again itself.
        combine(
            MPApp.instance.filterManager.filterFlow,
            MPApp.instance.filterManager.queryFlow
        ) { _, _ ->
            System.currentTimeMillis()
        }.onEach {
            runCatching {
                fetchMenuWithInventories(true)
            }
        }.flowOn(Dispatchers.Default).launchIn(viewModelScope)

        // Refetches only when the set of reservation ids changes: [a, b] followed by [b, a] has
        // equal size and mutual containment, so it counts as unchanged.
        MPApp.instance.identityManager.reservations
            .map { it.map { it.id } }
            .distinctUntilChanged { old, new ->
                old.size == new.size && old.containsAll(new) && new.containsAll(old)
            }
            .onEach {
                fetchMenuWithInventories(true)
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    /**
     * A getter with no backing field, so the filter property initializer above can use it even
     * though it is declared later.
     */
    private val filterManager: FilterManager
        get() = MPApp.instance.filterManager

    /**
     * When workpals is enabled for the selected product, schedules without an inventory are
     * dropped: three results of which one has inventory leave a list of one.
     */
    private fun createSchedulesAvailable(): State.SchedulesAvailable {
        val queryState = filterManager.queryFlow.value
        val schedules = (filterManager.getFilteredResults() as List<MapSchedule>).run {
            if (IdentityUtils.isWorkpalsEnabled(filterManager.filterFlow.value.selectedProduct)) {
                this.filter { it.inventory != null }
            } else {
                this
            }
        }
        // An empty result leaves the previous fallback list in place.
        if (schedules.isNotEmpty()) {
            defaultSchedules = schedules.toMutableList()
        }
        return State.SchedulesAvailable(
            filterManager.filterFlow.value.date,
            filterManager.filterFlow.value.selectedProduct,
            schedules
        )
    }

    /**
     * mapBoundaries is copied up front, so the inside-rectangle test uses the value present at
     * call time.
     */
    fun cropAndShowSchedules() {
        val mapProjection = mapBoundaries
        // In delivery mode under the new designs nothing is cropped or published, and the previous
        // schedules stay as they are.
        if (Constant.isEligibleForNewDesigns() && filterManager.filterFlow.value.delivery) {
            return
        }
        viewModelScope.launch {
            val schedules = withContext(Dispatchers.IO) {
                val allSchedules = ScheduleUtils.filterClosed(menuState.value.schedules())
                    .let { schedules ->
                        if (schedules.isEmpty()) defaultSchedules else schedules
                    }
                val schedules = allSchedules
                    .let { schedules ->
                        if (Constant.isEligibleForNewDesigns() && filterManager.filterFlow.value.delivery) {
                            schedules
                        } else if (mapProjection != null) {
                            // Tolerance in degrees on both axes: with right = 0.1, a longitude of
                            // 0.10005 gives dx = 0.00005 and passes, while 0.2 gives dx = 0.1 and
                            // is dropped. Schedules without coordinates are always dropped.
                            val margin = 0.0001
                            // keep only schedules inside the visible map area
                            schedules.filter {
                                val coordinates = it.coordinates ?: return@filter false
                                val longitude = coordinates.longitude

                                val dx = when {
                                    longitude < mapProjection.left -> (mapProjection.left - longitude)
                                    longitude > mapProjection.right -> (longitude - mapProjection.right)
                                    else -> 0.0
                                }

                                // Latitude is checked only once the longitude is within the
                                // margin; both distances must be under it.
                                if (dx < margin) {
                                    val latitude = coordinates.latitude

                                    val dy = when {
                                        latitude < mapProjection.bottom -> (mapProjection.bottom - latitude)
                                        latitude > mapProjection.top -> (latitude - mapProjection.top)
                                        else -> 0.0
                                    }

                                    dy < margin
                                } else {
                                    false
                                }
                            }
                        } else {
                            schedules
                        }
                    }.let { schedules ->
                        val currentFilter =
                            filterManager.filterFlow.value
                        val mapBoundaries = mapBoundaries
                        // Without boundaries the crop is empty, which later falls back to
                        // defaultSchedules and leaves the selection alone.
                        if (mapBoundaries == null) {
                            listOf()
                        } else {
                            if (Constant.isEligibleForNewDesigns() && currentFilter.delivery) {
                                allSchedules
                            } else {
                                // Schedules with a priority of 1000 or more count as featured
                                // within the rectangle; a missing priority counts as 0.
                                val featured =
                                    schedules.filter {
                                        (it.schedule.priority ?: 0) >= 1000
                                    }
                                val cropped = schedules.toMutableList()
                                // Centre of the rectangle, whichever edge holds the larger value:
                                // top 51.6 and bottom 51.4 give latitude 51.5. It is the reference
                                // point for every distance sort below.
                                val midPoint = run {
                                    val location = Location("")
                                    val latitude = location::setLatitude
                                    val top = mapBoundaries.top
                                    val bottom =
                                        mapBoundaries.bottom
                                    latitude(
                                        if (top > bottom) {
                                            bottom + (top - bottom) / 2
                                        } else {
                                            top + (bottom - top) / 2
                                        }
                                    )
                                    val longitude = location::setLongitude
                                    val left =
                                        mapBoundaries.left
                                    val right =
                                        mapBoundaries.right
                                    longitude(
                                        if (left > right) {
                                            right + (left - right) / 2
                                        } else {
                                            left + (right - left) / 2
                                        }
                                    )
                                    location
                                }
                                // Priority schedules from outside the rectangle are expanded to
                                // every schedule of their restaurant and prepended. Restaurants
                                // without coordinates sort first.
                                allSchedules.filter {
                                    (it.schedule.priority ?: 0) >= 1000
                                }.filter { it !in featured }.sortedBy { midSchedule ->
                                    midSchedule.restaurant.coordinates?.let {
                                        distanceToCoordinates(midPoint, it)
                                    }
                                }.forEach {
                                    // Replaces each such schedule with MapSchedules for all
                                    // schedules of its restaurant, taking purchase prices and
                                    // inventory from the planner cache and copying kitchen mode,
                                    // user schedules and filter from the original. Each list is
                                    // inserted at index 0, so the farthest restaurant, processed
                                    // last, ends up first.
                                    MPApp.instance.plannerManager.findRestaurant(it.schedule.id)
                                        ?.let { restaurant ->
                                            restaurant.schedules?.map { schedule ->
                                                val purchasePart =
                                                    MPApp.instance.plannerManager.cache.menus
                                                        .flatMap { value ->
                                                            value.value.third.schedulePurchasePrices
                                                        }.firstOrNull { it.id == schedule.id }
                                                val inventory =
                                                    MPApp.instance.plannerManager.cache.inventoryForSchedule(
                                                        schedule
                                                    )
                                                MapSchedule(
                                                    schedule,
                                                    restaurant,
                                                    purchasePart,
                                                    inventory,
                                                    it.kitchenModeNow,
                                                    it.userSchedules,
                                                    it.filter
                                                )
                                            }
                                        }?.let { cropped.addAll(0, it) }
                                }

                                // Moves each group of featured schedules that share a meal id to
                                // the front; removing first avoids duplicates left by the earlier
                                // prepend, and the group handled last ends up first.
                                featured.forEach { feature ->
                                    val siblings = featured.filter {
                                        it.schedule.meal?.id == feature.schedule.meal?.id
                                    }
                                    cropped.removeAll(siblings)
                                    cropped.addAll(0, siblings)
                                }

                                // move featured schedules to the front
                                val featuredSchedules = cropped.filter {
                                    it.schedule.isFeatured
                                }
                                cropped.removeAll(featuredSchedules)
                                cropped.addAll(0, featuredSchedules)

                                // Recommended schedules for the current filter are moved last in
                                // this chain, so they lead the list going into the distance sort.
                                RecommendationManager.instance.getMenu(currentFilter)
                                    ?.recommendedSchedules
                                    ?.map { it.id }
                                    ?.toSet()
                                    ?.let { values ->
                                        val siblings = cropped.filter {
                                            it.schedule.id in values
                                        }
                                        cropped.removeAll(siblings)
                                        cropped.addAll(0, siblings)
                                    }
                                // sortedBy is stable, so this distance sort decides the order and
                                // the moves above only break ties among equal distances.
                                // Restaurants without coordinates get a null key and come first;
                                // coordinates without a latLng give 0 and sort with the nearest.
                                cropped.sortedBy { midSchedule ->
                                    midSchedule.restaurant.coordinates?.let {
                                        distanceToCoordinates(midPoint, it)
                                    }
                                }
                            }
                        }
                    }
                schedules
            }
            // availableOnRect keeps the list as built, while cropped is also passed through
            // filterClosed and sortAvailableToMap, with defaultSchedules as its fallback.
            ScheduleUtils.filterClosed(schedules).let {
                ScheduleUtils.sortAvailableToMap(it)
            }.let { schedules ->
                if (schedules.isEmpty()) defaultSchedules else schedules
            }.let { cropped ->
                this@MenuViewModel.schedules.value = Schedules(
                    schedules, cropped
                )
            }
            // If the selected id is not in the new list, the selection moves to the first entry
            // after filterClosed and sortAvailableToMap, or to null if that leaves nothing.
            if (schedules.isNotEmpty()) {
                if (schedules.all { it.schedule.id != selectedScheduleId.value }) {
                    selectedScheduleId.value =
                        ScheduleUtils.filterClosed(schedules).let {
                            ScheduleUtils.sortAvailableToMap(it)
                        }.firstOrNull()?.schedule?.id
                }
            }
        }
    }

    /**
     * The menu passes through SchedulesAvailable and then InProgress before the load starts, so
     * observers of menuState see InProgress until it finishes. The subscription is held in
     * compositeDisposable, and any error becomes State.Error.
     */
    fun fetchMenuWithInventories(showLoadingIfAlreadyHasSchedules: Boolean) {
        menu.value = createSchedulesAvailable()

        menu.value = State.InProgress()

        compositeDisposable.add(
            MPApp.instance.plannerManager
                .fetchLegacyMenuWithInventories()
                .map {
                    createSchedulesAvailable()
                }
                .subscribe({
                    (it as? State.SchedulesAvailable)?.let {
                        menu.value = it
                        Timber.d("allSchedules %s", it.schedules.size)
                    }
                    // Cropping runs only once boundaries are known; the saved flag records whether
                    // the last load ended with schedules.
                    mapBoundaries?.let { cropAndShowSchedules() }
                    savedStateHandle["state"] = menuState.value is State.SchedulesAvailable
                }, {
                    menu.value = State.Error(it)
                })
        )
    }

    fun moveMapTo(lat: Double, lng: Double) {
        // Launching keeps the suspending send off the caller; the coroutine waits until the screen
        // collects.
        viewModelScope.launch {
            eventChannel.send(Event.MoveTo(lat, lng, ""))
        }
    }

    /**
     * Selects the nearest schedule within a zoom-dependent radius of the tapped point. It searches
     * the cropped list if that has entries and otherwise the open schedules of the menu; if
     * nothing is close enough the selection stays unchanged.
     */
    fun onMarkerClick(
        latitude: Double,
        longitude: Double,
        zoom: Double,
    ) {
        viewModelScope.launch {
            (schedules.value.availableOnRect.takeIf { it.isNotEmpty() }
                ?: ScheduleUtils.filterClosed(menuState.value.schedules()))
                ?.mapNotNull { schedule ->
                    schedule.coordinates?.let {
                        val results = FloatArray(3)
                        Location.distanceBetween(
                            latitude,
                            longitude,
                            it.latitude,
                            it.longitude,
                            results
                        )
                        val distance = results[0]
                        // Radius in metres by zoom band; the bands share endpoints and the first
                        // match wins, so zoom 2.0 allows 100000. At zoom 13 the limit is 150, so a
                        // schedule 120 m away is a candidate, but at zoom 17 the limit is 20 and
                        // it is not. Negative zooms and zooms above 18 use 10.
                        val allowedDifference = when {
                            0.0 <= zoom && zoom <= 2.0 -> {
                                100000
                            }
                            2.0 <= zoom && zoom <= 4.0 -> {
                                9000
                            }
                            4.0 <= zoom && zoom <= 7.0 -> {
                                3000
                            }
                            7.0 <= zoom && zoom <= 10.0 -> {
                                500
                            }
                            10.0 <= zoom && zoom <= 11.0 -> {
                                600
                            }
                            11.0 <= zoom && zoom <= 12.0 -> {
                                400
                            }
                            12.0 <= zoom && zoom <= 14.0 -> {
                                150
                            }
                            14.0 <= zoom && zoom <= 16.0 -> {
                                100
                            }
                            16.0 <= zoom && zoom <= 18.0 -> {
                                20
                            }
                            else -> 10
                        }
                        if (distance <= allowedDifference) {
                            results[0] to schedule
                        } else {
                            null
                        }
                    }
                }?.sortedWith { one, two ->
                    if (one.first > two.first) 1 else if (one.first < two.first) -1 else 0
                }?.map { it.second }?.firstOrNull()
                ?.schedule?.id?.let {
                    selectedScheduleId.value = it
                }
        }
    }

    /**
     * The camera move takes coordinates from the full menu state, so no event is sent if the id is
     * missing there or has no coordinates.
     */
    fun onScheduleSwiped(scheduleId: String, moveCamera: Boolean) = viewModelScope.launch {
        selectedScheduleId.value = scheduleId
        if (moveCamera) {
            menuState.value.schedules()?.firstOrNull { it.schedule.id == scheduleId }?.coordinates?.let {
                eventChannel.send(Event.MoveTo(it.latitude, it.longitude, scheduleId))
            }
        }
    }

    fun loadCurrentAddress() {
        // Resolves the user's location on the IO scheduler and handles it on the main thread. A
        // different mapAddressId is pushed to the filter manager before cropping, while a matching
        // one only re-crops.
        Observable.defer { CallableTask(MPApp.getOrBuildAppComponent().getUserLocationService(), 2).call() as Observable<Filter.Address> }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Filter.Address> {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {
                    // Held in compositeDisposable together with the fetch subscriptions.
                    compositeDisposable.add(d)
                }

                override fun onNext(currentAddress: Filter.Address) {
                    if (filterManager.filterFlow.value.mapAddressId != currentAddress.mapAddressId) {
                        MPApp.getOrBuildAppComponent().getFilterManager().updateAddress(currentAddress)
                    }
                    cropAndShowSchedules()
                }

                override fun onError(e: Throwable) {
                    // On failure the address is marked ResolvedCurrent without cropping.
                    mapAddress.value = MapAddressState.ResolvedCurrent()
                }
            })
    }

    fun showSuccesContainerDialog() = viewModelScope.launch {
        eventChannel.send(Event.ShowContainerSuccessPopup)
    }

    /**
     * Straight-line distance in metres from location to the coordinates' latLng pair, with first
     * as latitude and second as longitude; coordinates without a pair count as 0.
     */
    fun distanceToCoordinates(location: Location, coordinates: Coordinates): Float =
        coordinates.latLng()?.let {
            location.distanceTo(Location("").also { point ->
                point.latitude = it.first
                point.longitude = it.second
            })
        } ?: 0f

}
