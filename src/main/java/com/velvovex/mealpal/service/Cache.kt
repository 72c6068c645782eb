/*
 * Holds the app's in-memory state: the signed-in user session, the lunch and dinner products,
 * city, kitchen-time and price-default data, and loaded menus with their inventories and purchase
 * prices. getSchedulesWithRestaurants picks one cached menu by substring-matching its key against
 * the filter, narrows that menu's schedules by the filter's rules, then resolves each schedule
 * through findSearchResult and inventoryForSchedule, which search every cached menu. setUser saves
 * the user to shared preferences, can tag Crashlytics, and publishes a session that currentUser
 * follows only when it carries a timestamp. clearCache resets the memory state and the user, then
 * deletes files from the app cache directory.
 */
package com.velvovex.mealpal.service

import androidx.lifecycle.MutableLiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.response.WorkspaceMenu
import com.velvovex.mealpal.domain.City
import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.domain.KitchenTimeConfiguration
import com.velvovex.mealpal.domain.MealPalUser
import com.velvovex.mealpal.domain.Menu
import com.velvovex.mealpal.domain.MenuDiscount
import com.velvovex.mealpal.domain.MenuInventory
import com.velvovex.mealpal.domain.MenuPurchasePrices
import com.velvovex.mealpal.domain.PlannerDay
import com.velvovex.mealpal.domain.PricePerMealDefaults
import com.velvovex.mealpal.domain.Product
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Restaurant
import com.velvovex.mealpal.domain.Schedule
import com.velvovex.mealpal.domain.SpendingStrategy
import com.velvovex.mealpal.manager.PlannerUtils
import com.velvovex.mealpal.manager.putOrRemove
import com.velvovex.mealpal.model.MapSchedule
import com.velvovex.mealpal.utils.UtilsApp

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import timber.log.Timber

/**
 * State lives in plain fields and flows; menus is a HashMap, so every search over it runs in that
 * map's iteration order.
 */
class Cache {

    /**
     * Ties a schedule to the menu and restaurant it was found in, plus the product type taken from
     * its cache key.
     */
    data class SearchResult(
        val menu: Menu,
        val restaurant: Restaurant,
        val schedule: Schedule,
        val productType: ProductType
    ) {
        /**
         * The product type is read from the key text: a key containing "lunch" anywhere gives
         * lunch, and every other key gives dinner.
         */
        constructor(menu: Menu, restaurant: Restaurant, schedule: Schedule, key: String) : this(
            menu,
            restaurant,
            schedule, if (key.contains("lunch")) {
                ProductType.lunch
            } else ProductType.dinner)
    }

    /**
     * The Long is a timestamp set only when setUser is called with sendCrashlytics true; the value
     * is null when no user is set.
     */
    private val _userSession = MutableStateFlow<Pair<Long?, MealPalUser>?>(null)
    /**
     * Unlike currentUser, this exposes every session, including those without a timestamp.
     */
    val userSessionFlow = _userSession.asStateFlow()

    // only sessions with a timestamp yield a current user
    val currentUser = _userSession
        // Sessions without a timestamp are dropped and leave the last emitted user in place; a
        // null session resets currentUser to null.
        .filter { it == null || it.first != null }
        .map { it?.second }
        .stateIn(
            scope = CoroutineScope(Dispatchers.Default + SupervisorJob()),
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    /**
     * clearCache posts null to both products.
     */
    val lunchProduct: MutableLiveData<Product?> = MutableLiveData<Product?>()
    val dinnerProduct: MutableLiveData<Product?> = MutableLiveData<Product?>()

    /**
     * Null until cities are loaded and again after clearCache; writers set the MutableStateFlow,
     * readers use citiesFlow.
     */
    val cities =  MutableStateFlow<List<City>?>(null)
    val citiesFlow = cities.asStateFlow()

    /**
     * Null until loaded and again after clearCache.
     */
    val kitchenTimeConfigs = MutableStateFlow<Map<String, KitchenTimeConfiguration>?>(null)
    val kitchenTimeConfigsFlow = kitchenTimeConfigs.asStateFlow()

    /**
     * Null until loaded and again after clearCache.
     */
    val pricePerMealDefaults = MutableStateFlow<PricePerMealDefaults?>(null)
    val pricePerMealDefaultsFlow = pricePerMealDefaults.asStateFlow()

    /** Null until the first menu has loaded; its readers take it as no discounts. */
    var menuDiscounts: List<MenuDiscount>? = null

    // keyed by buildCacheKey: (date, workspace, type, spendingStrategy)
    val menus = HashMap<String, Triple<Menu, List<MenuInventory>, MenuPurchasePrices>>()

    /**
     * Memory state is reset before any file is touched; setUser(null, true) removes the stored
     * user and sets the session to null, which also resets currentUser.
     */
    suspend fun clearCache() {

        Timber.i("clearing cache")
        // clear memory cache first
        menus.clear()
        setUser(null, true)

        // postValue lets this run off the main thread; LiveData applies the null later on the main
        // thread.
        lunchProduct.postValue(null)
        dinnerProduct.postValue(null)
        cities.value = null
        kitchenTimeConfigs.value = null
        pricePerMealDefaults.value = null


        // Only top-level files are counted, so subdirectories add nothing to the size.
        val cacheDir: File = MPApp.appContext.cacheDir

        // Find the current size of the cache directory to match clear path
        var sizeOfCache = 0L
        for (file in MPApp.appContext.cacheDir.listFiles().orEmpty()) {
            if (file.isFile) {
                sizeOfCache += file.length()
            }
        }

        // Each entry is deleted and counted in listing order until the bytes counted reach the
        // size measured above. For example, files of 10 and 20 bytes give a size of 30, and the
        // loop stops after both are deleted. When the measured size is 0, the loop stops after the
        // first entry.
        withContext(Dispatchers.Default) {
            // delete entries until the counted size has been recovered
            var recovered = 0L
            for (file in cacheDir.listFiles().orEmpty()) {
                if (file.isFile) {
                    recovered += file.length()
                }
                file.delete()
                if (recovered >= sizeOfCache) {
                    return@withContext
                }
            }
        }
    }


    /**
     * Returns the first inventory entry whose id equals the schedule id, checking each cached menu
     * in turn; returns null when no menu lists it.
     */
    fun inventoryForSchedule(schedule: Schedule): MenuInventory? {
        menus.values.forEach {
            // find inventory
            when (val inventory = it.second.find { i -> schedule.id == i.id}) {
                null -> {}
                else -> return inventory
            }
        }
        return null
    }

    /**
     * The menu key is matched by substring: a null cityId matches as "", which every key contains,
     * so any key holding the date and product type can match. Each filter rule that is switched on
     * must pass for a schedule to be kept.
     */
    fun getSchedulesWithRestaurants(
        query: String,
        filter: Filter,
        favoriteRestaurants: List<String>,
        plan: WorkspaceMenu?,
        mealPalNow: Boolean
    ): List<MapSchedule> {
        // find the menu for the filter's date, city and product type
        val currentmanuKey = menus.keys.find { key ->
            key.contains(filter.date)
                    && key.contains(filter.cityId ?: "") // city could be global (null)
                    && key.contains(filter.selectedProduct.type)
        } ?: return emptyList()

        val isFavs = filter.favoritesOnly
        val isCuisine = filter.cuisines
        val isVeg = filter.vegetarianOnly
        val isHealthy = filter.healthyOnly
        val isHawker = filter.hawkerMeals
        val isCredits = filter.credits
        val isSoldOut: Boolean = filter.soldOutMeals
        // Schedules the user has reserved are exempt from the sold-out check below.
        val userSchedules = MPApp.appContext.identityManager.reservations.value.map { it.id }.toSet()

        // CoWorkers info
        val scheduleIds: Set<String>? = when (filter.coworkerMeals) {
            // Asking for coworker meals with no plan, or with a plan that has no coworker
            // reservations, returns an empty list at once; reservations lacking a schedule id are
            // skipped.
            true -> {
                // try and get schedules from plans if possible
                val coworkerReservations = when (val res = plan?.coworkerReservations) {
                    null -> return emptyList() // no coworkers
                    else -> res
                }
                // lets make a set of all scheduleIds
                coworkerReservations.mapNotNull {
                    when (val id = it.reservation?.schedule?.id) {
                        null -> null
                        else -> id
                    }
                }.toSet()
            }
            else -> null
        }
        // Read once, so every MapSchedule in this result gets the same kitchen-mode value.
        val kitchenModeNow = PlannerUtils.isKitchenModeNow()

        val set = menus[currentmanuKey] ?: return emptyList()

        val menu = set.first

        // The sequence is lazy: restaurants are dropped by the favorites rule, restaurants with
        // null schedules are dropped, and the remaining schedules are flattened into one stream.
        val sequence: Sequence<Schedule> = menu.restaurants.asSequence()
            .filter { restaurant ->
                (!isFavs || favoriteRestaurants.contains(restaurant.id))
            }

            // pull out valid schedule items
            .mapNotNull {
                it.schedules?.filter { schedule ->
                    val meal = schedule.meal

                    // name
                    if (query.isNotBlank() && listOf(it.name, meal?.name).none { i -> i != null && i.contains(query, true) })
                        // A blank query matches everything; otherwise the restaurant name or meal
                        // name must contain it, ignoring case.
                        return@filter false

                    // cuisine type
                    if (isCuisine.isNotEmpty() && !isCuisine.contains(schedule.meal?.cuisine))
                        // An empty cuisine list means no cuisine rule; a meal with a null cuisine
                        // fails any non-empty list.
                        return@filter false

                    // vegetarian only
                    if (isVeg && schedule.meal?.veg != true)
                        // A missing meal or a null veg flag counts as not vegetarian.
                        return@filter false

                    // healthy only
                    if (isHealthy && schedule.meal?.healthy != true)
                        return@filter false

                    // Hawker meals only
                    if((isHawker && schedule.tier != "hawker")
                        // credits
                        || (isCredits.isNotEmpty() && !isCredits.contains(schedule.mealCreditPrice)) // not credits
                        // coworkers meals
                        || (scheduleIds != null && !scheduleIds.contains(schedule.id)))
                        // The tier must equal "hawker" exactly, the credit price must be in a
                        // non-empty credits list, and when coworker meals are asked for, the
                        // schedule must be one of their reservations.
                        return@filter false


                    // pull out items which dont match SOLD OUT filter
                    if (!isSoldOut && !userSchedules.contains(schedule.id)) {
                        // sold out
                        when (val mealLimit = if (mealPalNow)
                                set.second.find { item -> item.id == schedule.id}?.mpnAmount
                            else set.second.find { item -> item.id == schedule.id}?.amount
                            ) {
                            // This check runs only while sold-out meals are hidden and the user
                            // has not reserved the schedule. The count comes from this menu's
                            // inventory, using mpnAmount in MealPal Now mode and amount otherwise.
                            // A count of 0, or no inventory entry, drops the schedule.
                            0, null -> return@filter false
                            else -> {}
                        }
                    }

                    return@filter true
                }
            }.flatten() // flatten result

        // convert meals to mapViewItems
        return sequence
            .mapNotNull { schedule ->

                // map to search result for items
                val searchResult = findSearchResult(schedule.id) ?: return@mapNotNull null

                // The purchase price comes from this menu and may be null. The restaurant and
                // inventory are looked up across all cached menus, and schedules with no search
                // result are dropped.
                MapSchedule(
                    schedule,
                    searchResult.restaurant,
                    set.third.schedulePurchasePrices.find { it.id == schedule.id},
                    inventoryForSchedule(schedule),
                    kitchenModeNow,
                    userSchedules,
                    filter
                )
            }.toList()
    }



    /**
     * Returns the first schedule with this id, walking menus and then restaurants in order; null
     * if no cached menu has it.
     */
    fun findSearchResult(scheduleId: String): SearchResult? {

        menus.forEach { manuInfo ->
            manuInfo.value.first.restaurants.forEach { restaurant ->
                restaurant.schedules?.find { it.id == scheduleId }?.let {
                    return SearchResult(manuInfo.value.first, restaurant, it, manuInfo.key)
                }
            }
        }
        return null
    }

    /**
     * The user is stored as Gson JSON under "user"; a null user is passed to putOrRemove as null.
     */
    fun setUser(user: MealPalUser?, sendCrashlytics: Boolean) {
        // save to disk
        MPApp.app.sharedPrefsManager.preferences.putOrRemove("user", user?.let { UtilsApp.gson.toJson(user) })

        // Crashlytics is tagged only for a real user with sendCrashlytics true; clearing the user
        // does not reset these keys.
        if (sendCrashlytics && user != null) {
            FirebaseCrashlytics.getInstance().apply {
                setUserId(user.id);
                setCustomKey("email", user.email);
                setCustomKey("userName", "${user.firstName} ${user.lastName}");
                setCustomKey("user.type", user.type ?: "");
                setCustomKey("user.city", "${user.city?.getCityDescription() ?: ""}");
                setCustomKey("user.lunch.plan", user.lunchPlanDescription);
                setCustomKey("user.dinner.plan", user.dinnerPlanDescription);
                setCustomKey("user.status", user.statusDescription);
                setCustomKey("user.freeTrialStatus", "${user.freeTrialStatus ?: ""}");
                setCustomKey("user.cc", user.creditCardDescription);
            }
        }

        // A timestamp is attached only when sendCrashlytics is true. For example, setUser(u,
        // false) updates userSessionFlow, but currentUser keeps its previous user.
        _userSession.value = user?.let {  Pair(if (sendCrashlytics) System.currentTimeMillis() else null,  user) }
    }

    /**
     * Read from shared preferences, not from lunchProduct or dinnerProduct.
     */
    fun productForType(productType: ProductType) = MPApp.appContext.sharedPrefsManager.getProduct(productType)

    /**
     * Keeps a planner just fetched for the filter's product as that product's stored planner.
     */
    fun set(planner: List<PlannerDay>) =
        MPApp.app.sharedPrefsManager.savePlanner(MPApp.app.filterManager.filterFlow.value.selectedProduct, planner)

    companion object {

        // With date "D", weekday "W", a product type whose type is "lunch" and a strategy "S", the
        // result is "D-W-lunch-S"; readers match these keys by substring rather than splitting
        // them.
        fun buildCacheKey(date: String, weekday: String, productType: ProductType, spendingStrategy: SpendingStrategy): String {
            return "$date-$weekday-${productType.type}-${spendingStrategy.strategy}"
        }

    }
}
