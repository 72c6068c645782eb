package com.velvovex.mealpal.manager

import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.domain.CartDeliveryOrders
import com.velvovex.mealpal.domain.CartPickupOrders
import com.velvovex.mealpal.domain.City
import com.velvovex.mealpal.domain.CurrentCity
import com.velvovex.mealpal.domain.DeliverySchedule
import com.velvovex.mealpal.domain.Menu
import com.velvovex.mealpal.domain.MenuInventory
import com.velvovex.mealpal.domain.MenuPurchasePrices
import com.velvovex.mealpal.domain.PickupOrdersBody
import com.velvovex.mealpal.domain.Planner
import com.velvovex.mealpal.domain.PlannerDay
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.domain.Restaurant
import com.velvovex.mealpal.domain.Schedule
import com.velvovex.mealpal.domain.SpendingStrategy
import com.velvovex.mealpal.domain.TimeConfiguration
import com.velvovex.mealpal.domain.Weekday
import com.velvovex.mealpal.domain.WeekdayProduct
import com.velvovex.mealpal.model.states.CancelScheduleState
import com.velvovex.mealpal.service.Cache
import com.velvovex.mealpal.service.identity.IdentityManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.rxObservable
import retrofit2.HttpException
import retrofit2.Response

/**
 * Holds the planner, the coming days of each product with their kitchen modes and reserve and
 * redeem times, loads it and the menu of the filter's day, and makes the reservation changes the
 * change, cancel and pickup screens ask for.
 */
class PlannerManager(
    val api: MealPalApi,
    val cache: Cache,
    private val filterManager: FilterManager,
    private val identityManager: IdentityManager,
    private val sharedPrefsManager: SharedPrefsManager
) {

    /**
     * Called back by PlannerUtils.reserveSchedule with the outcome of a cart order.
     */
    interface ReserveScheduleListener {
        fun onSuccess(response: Response<Void>)
        fun onError(cause: Throwable)
    }

    /**
     * Null until a planner has been loaded; SharedPrefsManager stores each loaded planner but
     * offers no way to read it back, so nothing is restored at start.
     */
    private val lunchDaysState = MutableStateFlow<List<PlannerDay>?>(null)
    val lunchDays: StateFlow<List<PlannerDay>?> = lunchDaysState.asStateFlow()

    private val dinnerDaysState = MutableStateFlow<List<PlannerDay>?>(null)
    val dinnerDays: StateFlow<List<PlannerDay>?> = dinnerDaysState.asStateFlow()

    /**
     * Other names callers use for [lunchDays] and [dinnerDays]; each returns that same flow.
     * Primary is lunch and secondary is dinner, the order lunch-first code checks them in.
     */
    val lunchPlanner: StateFlow<List<PlannerDay>?> get() = lunchDays
    val dinnerPlanner: StateFlow<List<PlannerDay>?> get() = dinnerDays
    val lunchDaysFlow: StateFlow<List<PlannerDay>?> get() = lunchDays
    val dinnerDaysFlow: StateFlow<List<PlannerDay>?> get() = dinnerDays
    val primaryPlannerDays: StateFlow<List<PlannerDay>?> get() = lunchDays
    val secondaryPlannerDays: StateFlow<List<PlannerDay>?> get() = dinnerDays

    /**
     * Built on each read from the loaded days. The current city is the filter's city, or the
     * user's when the filter's is not cached, and is null when there is neither. mealpalNow is
     * true when that city's kitchen times for the selected product have a now open time.
     * Weekdays join both products' days by date, in date order, without schedules.
     */
    val planner: Planner
        get() {
            val city = getCity(filterManager.filterFlow.value.cityId) ?: identityManager.currentUser?.city
            val currentCity = city?.let {
                CurrentCity(
                    it.name,
                    it.timezone,
                    getTimeConfiguration(filterManager.filterFlow.value.selectedProduct, it.cityCode)
                        ?.mealpalNowOpenTime != null,
                    it.dinner == true
                )
            }
            val lunch = lunchDays.value.orEmpty()
            val dinner = dinnerDays.value.orEmpty()
            // yyyy-MM-dd dates sort correctly as text.
            val weekdays = (lunch.map(PlannerDay::date) + dinner.map(PlannerDay::date))
                .distinct()
                .sorted()
                .map { date ->
                    Weekday(
                        date,
                        lunch.find { it.date == date }?.toWeekdayProduct(),
                        dinner.find { it.date == date }?.toWeekdayProduct()
                    )
                }
            return Planner(currentCity, weekdays)
        }

    /**
     * Used with doOnNext on a cart order. A successful response refreshes the reservations in
     * the background; a failed one changes nothing.
     */
    val reserveScheduleNext = Consumer<Response<Void?>?> { response ->
        if (response?.isSuccessful == true) {
            identityManager.notifyToFetchReservations(null)
        }
    }

    /**
     * Loads both products' planners for the city and emits them, lunch first. Each is kept in its
     * flow and saved through SharedPrefsManager before the pair is emitted. Either request
     * failing fails the whole Observable and leaves the kept planners as they were.
     */
    fun observePlanner(cityId: String): Observable<Pair<List<PlannerDay>, List<PlannerDay>>> =
        Observable.zip(
            fetchPlanner(cityId, ProductType.lunch),
            fetchPlanner(cityId, ProductType.dinner)
        ) { lunch, dinner -> Pair(lunch, dinner) }
            .doOnNext { (lunch, dinner) ->
                savePlanner(ProductType.lunch, lunch)
                savePlanner(ProductType.dinner, dinner)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * [observePlanner] for the filter's city, or the user's city when the filter has none. The
     * city is read on subscribe; with neither the Observable fails with
     * IllegalArgumentException.
     */
    fun observeCurrentCityPlanner(): Observable<Pair<List<PlannerDay>, List<PlannerDay>>> =
        Observable.defer { observePlanner(requireNotNull(currentCityId())) }

    /**
     * Other names callers use for [observeCurrentCityPlanner], after a login or signup.
     */
    fun loadPlanner(): Observable<Pair<List<PlannerDay>, List<PlannerDay>>> = observeCurrentCityPlanner()

    fun refreshPlanner(): Observable<Pair<List<PlannerDay>, List<PlannerDay>>> = observeCurrentCityPlanner()

    /**
     * Loads the menu of the filter's date, city and product with its inventories, purchase prices
     * and discounts, using the user's spending strategy for that product (undefined without one).
     * On the main thread the three menu parts are stored in the cache under
     * date-city-product-strategy, where the menu screens look them up by date, city and product,
     * and the discounts replace the cached ones. Any request failing fails the whole Observable.
     * The city is read on subscribe; with none the Observable fails with
     * IllegalArgumentException.
     */
    fun fetchLegacyMenuWithInventories(): Observable<Triple<Menu, List<MenuInventory>, MenuPurchasePrices>> =
        Observable.defer {
            val filter = filterManager.filterFlow.value
            val cityId = requireNotNull(currentCityId())
            val productType = filter.selectedProduct
            val spendingStrategy =
                identityManager.currentUser?.getSpendingStrategy(productType) ?: SpendingStrategy.undefined
            val key = Cache.buildCacheKey(filter.date, cityId, productType, spendingStrategy)

            Observable.zip(
                api.service.getMenu(cityId, filter.date, productType.type, spendingStrategy.strategy, null),
                api.service.getMenuInventories(cityId, filter.date, productType.type, null),
                api.service.getMenuPurchasePrices(cityId, filter.date, productType.type),
                api.service.getMenuDiscounts(cityId, filter.date, productType.type, spendingStrategy.strategy)
            ) { menu, inventories, purchasePrices, discounts ->
                Pair(Triple(menu, inventories, purchasePrices), discounts)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { (menuParts, discounts) ->
                    cache.menus[key] = menuParts
                    cache.menuDiscounts = discounts
                }
                .map { it.first }
        }

    /**
     * Null for a null id or one that is not among the cached cities.
     */
    fun getCity(cityId: String?): City? = cache.citiesFlow.value?.find { it.id == cityId }

    /**
     * The cached city with this id, else the user's city. With neither this throws
     * NoSuchElementException.
     */
    fun findCity(cityId: String?): City =
        getCity(cityId) ?: identityManager.currentUser?.city
        ?: throw NoSuchElementException("No city for id $cityId")

    /**
     * The kitchen times of the product in the city with this code, falling back to the "default"
     * entry when the city has none of its own. Null when neither is loaded.
     */
    fun getTimeConfiguration(productType: ProductType, cityCode: String?): TimeConfiguration? {
        val configurations = cache.kitchenTimeConfigsFlow.value
        val configuration = cityCode?.let { configurations?.get(it) } ?: configurations?.get("default")
        return when (productType) {
            ProductType.lunch -> configuration?.lunch
            ProductType.dinner -> configuration?.dinner
        }
    }

    /**
     * The schedule with this id in the cached menus; null for a null id or one in no cached menu.
     */
    fun findSchedule(scheduleId: String?): Schedule? =
        scheduleId?.let { cache.findSearchResult(it) }?.schedule

    /**
     * The restaurant serving the schedule with this id in the cached menus; null for a null id or
     * one in no cached menu.
     */
    fun findRestaurant(scheduleId: String?): Restaurant? =
        scheduleId?.let { cache.findSearchResult(it) }?.restaurant

    /**
     * The user's upcoming meal reservation whose reservation id or schedule id is this id, from
     * the reservations last fetched; fitness reservations are never returned.
     */
    fun findReservation(reservationId: String): Reservation? =
        identityManager.reservations.value
            .firstOrNull { (it.reservationId == reservationId || it.id == reservationId) && it.isFitness == null }

    /**
     * Same lookup as [findReservation].
     */
    fun getReservation(reservationScheduleId: String): Reservation? = findReservation(reservationScheduleId)

    /**
     * Replaces the delivery order's schedules, for a new quantity or arrival time. Emits whether
     * the server accepted it; a network failure is an error.
     */
    fun updateDeliveryOrders(reservationId: String, deliveryOrders: CartDeliveryOrders): Observable<Boolean> =
        api.service.cartUpdateDeliveryOrders(reservationId, deliveryOrders).responses()
            .map { it.isSuccessful }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Moves the pickup order to a new pickup time and emits the server's response, successful or
     * not; a network failure is an error.
     */
    fun changePickupTime(reservationId: String, pickupTime: String): Observable<Response<Void?>> =
        api.service.cartUpdatePickupTime(reservationId, PickupOrdersBody(pickupTime)).responses()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * [changePickupTime], emitting only whether the server accepted it.
     */
    fun updatePickupTime(reservationId: String, pickupTime: String): Observable<Boolean> =
        changePickupTime(reservationId, pickupTime).map { it.isSuccessful }

    /**
     * Cancels the reservation by updating its order to a quantity of 0, keeping its time. Always
     * emits a state, never an error: Success carries isLateCancel, and a rejected request or a
     * failure becomes Error.
     */
    fun cancelSchedule(reservation: Reservation, isLateCancel: Boolean): Observable<CancelScheduleState> {
        val location = SourceAttributes(SourceAttributes.Location.RESERVATION_DETAILS)
        val request = if (reservation.for_delivery) {
            val schedules = listOf(DeliverySchedule(reservation.id, 0, reservation.delivery_time))
            api.service.cartUpdateDeliveryOrders(
                reservation.reservationId,
                CartDeliveryOrders(null, null, null, schedules, location, null, null)
            )
        } else {
            val schedules = listOf(DeliverySchedule(reservation.id, 0, reservation.pickup_time))
            api.service.cartUpdatePickupOrders(reservation.reservationId, CartPickupOrders(schedules, location))
        }
        return request.responses()
            .map { response ->
                if (response.isSuccessful) {
                    CancelScheduleState.Success(isLateCancel)
                } else {
                    CancelScheduleState.Error(HttpException(response))
                }
            }
            .onErrorReturn { CancelScheduleState.Error(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun currentCityId(): String? =
        filterManager.filterFlow.value.cityId ?: identityManager.currentUser?.city?.id

    private fun fetchPlanner(cityId: String, productType: ProductType): Observable<List<PlannerDay>> =
        rxObservable {
            send(api.service.planner(cityId, productType.type))
        }

    private fun savePlanner(productType: ProductType, days: List<PlannerDay>) {
        when (productType) {
            ProductType.lunch -> lunchDaysState.value = days
            ProductType.dinner -> dinnerDaysState.value = days
        }
        sharedPrefsManager.savePlanner(productType, days)
    }

    private fun PlannerDay.toWeekdayProduct() = WeekdayProduct(
        holiday,
        kitchenMode,
        borrowedReservationsPendingCancelation,
        reservationsCanceledDueToFailedPayment,
        null
    )

    /**
     * The order endpoints are declared nullable, but Retrofit always returns an Observable and
     * RxJava never emits null, so this only drops those declarations.
     */
    private fun Observable<Response<Void?>?>?.responses(): Observable<Response<Void?>> =
        requireNotNull(this).map { requireNotNull(it) }
}
