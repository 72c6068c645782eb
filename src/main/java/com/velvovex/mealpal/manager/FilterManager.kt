/*
 * Keeps the user's meal search filter and derives search results from it. Each setter copies the
 * current Filter, changes some fields and hands the copy to saveFilter. saveFilter writes it as
 * JSON to shared preferences and then sets the prefs manager's filter state, so filterFlow and
 * everything combined from it update. currentKitchen joins that filter with the planner's lunch
 * and dinner days. getFilteredResults and searchMatches read the filter, the query text and the
 * cached menus, while searchPlaces wraps a Mapbox geocoding request in a suspending call.
 */
package com.velvovex.mealpal.manager

import androidx.core.content.edit
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mapbox.api.geocoding.v5.MapboxGeocoding
import com.mapbox.api.geocoding.v5.models.GeocodingResponse
import com.mapbox.geojson.Point
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.City
import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.domain.KitchenMode
import com.velvovex.mealpal.domain.MealPalUser
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.model.SearchPlace
import com.velvovex.mealpal.service.Cache
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.Constant
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.UtilsApp
import com.velvovex.mealpal.workpals.CoworkersManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FilterManager(
    val prefsManager: SharedPrefsManager,
    private val cache: Cache,
    val identityManager: IdentityManager,
    private val accessToken: String
) {
    /**
     * Default dispatcher with a SupervisorJob, so a failing child does not cancel the sibling work
     * launched in it, such as the stateIn sharing behind currentKitchen.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Live search text, empty at start; getFilteredResults reads its value when it is called, not
     * as a subscription.
     */
    val queryFlow = MutableStateFlow("")

    /**
     * A search hit pairing a restaurant with one of its schedules: Schedule means a meal name
     * matched, while Restaurant means the restaurant name matched and carries that restaurant's
     * first schedule.
     */
    abstract class Match(
        val schedule: com.velvovex.mealpal.domain.Schedule,
        val restaurant: com.velvovex.mealpal.domain.Restaurant
    ) {
        class Schedule(
            schedule: com.velvovex.mealpal.domain.Schedule,
            restaurant: com.velvovex.mealpal.domain.Restaurant
        ) : Match(schedule, restaurant)

        class Restaurant(
            firstSchedule: com.velvovex.mealpal.domain.Schedule,
            restaurant: com.velvovex.mealpal.domain.Restaurant
        ) : Match(firstSchedule, restaurant)
    }

    val filterFlow = prefsManager.filter
    val filterState get() = filterFlow

    val favoriteIdsFlow = prefsManager.searchQueries

    /**
     * Built on first access, so MPApp.instance.plannerManager is only read then. Shared eagerly,
     * it holds null until the first combined value, and stays null while the filter is unavailable
     * or no planner day has the filter's date.
     */
    val currentKitchen by lazy {
        combine(
            filterFlow,
            MPApp.instance.plannerManager.lunchDaysFlow,
            MPApp.instance.plannerManager.dinnerDaysFlow
        ) { filter, lunchDays, dinnerDays ->
            if (!PlannerUtils.isFilterAvailable(filter)) return@combine null

            // pick the planner days of the selected product
            val days = when (filter.selectedProduct) {
                ProductType.lunch -> lunchDays
                ProductType.dinner -> dinnerDays
            }
            // With lunch selected, the lunch day whose date equals filter.date is the result; a
            // null day list gives null.
            days?.find { it.date == filter.date }
        }
            .stateIn(scope, SharingStarted.Eagerly, null)
    }

    fun setDate(date: String) {
        val newFilter = filterFlow.value.copy(
            date = date
        )
        saveFilter(newFilter)
    }

    /**
     * An id missing from the cached cities, a null id, or cities not yet loaded clears all four
     * city fields to null rather than keeping the old ones.
     */
    fun setCityId(cityId: String?) {
        val currentFilter = filterFlow.value
        val city = findCityById(cityId)
        val newFilter = currentFilter.copy(
            cityId = city?.id,
            cityName = city?.name,
            cityCode = city?.cityCode,
            countryCode = city?.countryCode
        )
        saveFilter(newFilter)
    }

    /**
     * Only cityId changes among the city fields, and only when the address names a city (a
     * workspace address names none). The old cityName, timezone and countryCode stay as they were.
     */
    fun updateAddress(address: Filter.Address) {
        val newFilter = filterFlow.value.copy(
            cityId = address.cityId ?: filterFlow.value.cityId,
            currentAddressLatitude = address.lat,
            currentAddressLongitude = address.long,
            currentAddressFullAddress = address.fullAddress,
            mapAddressId = address.mapAddressId,
            addressType = address.type,
            addressName = address.name
        )
        saveFilter(newFilter)
    }

    fun setProductType(productType: ProductType) {
        saveFilter(filterFlow.value.copy(selectedProduct = productType))
        // Set after saving, so crash reports carry the product most recently chosen.
        FirebaseCrashlytics.getInstance().setCustomKey("filter.product", productType.name)
    }

    /**
     * Clears only the narrowing options; date, city, address, delivery and product stay as they
     * were.
     */
    fun resetFilter() {
        val currentFilter = filterFlow.value
        val newFilter = currentFilter.copy(
            cuisines = emptyList(),
            credits = emptyList(),
            soldOutMeals = false,
            coworkerMeals = false,
            favoritesOnly = false,
            vegetarianOnly = false,
            healthyOnly = false,
            hawkerMeals = false
        )
        saveFilter(newFilter)
    }

    /**
     * Looks up the filter's cityId in the cached cities, then falls back to the signed-in user's
     * city. Every read that resolves a city with an id also calls setCityId, which saves the
     * filter. If that id is not in the cache, the city fields are cleared. With no city at all, an
     * exception is recorded and null returned.
     */
    val currentCity: City? get() {
        val city = cache.citiesFlow.value?.find { it.id == filterFlow.value.cityId }
            ?: identityManager.currentUser?.city
        if (city == null) {
            CrashlyticsWrapper.recordException(IllegalStateException("user.city is NULL"))
        } else {
            // keep the filter in sync with the resolved city
            city.id?.let {
                setCityId(it)
            }
        }
        return city
    }

    /**
     * Returns (key, label) pairs chosen by the filter's country code, else the user's city country
     * code, upper-cased with Locale.ROOT. A null or unlisted code gets the default five cuisines.
     */
    val cuisineOptions: List<Pair<String, String>> get() {
        val dateFormat = Localization.defaultDateFormat
        val countryCode = filterFlow.value.countryCode
            ?: identityManager.currentUser?.city?.countryCode
        return when (countryCode?.uppercase(Locale.ROOT)) {
            "AUS", "NZL", "GBR" -> listOf(
                "british" to "British",
                "american" to "American",
                "asian" to "Asian",
                "latin" to "Latin",
                "mediterranean" to "Mediterranean",
                "italian" to "Italian"
            )

            "FRA" -> listOf(
                "french" to "French",
                "indian" to "Indian",
                "american" to "American",
                "asian" to "Asian",
                "latin" to "Latin",
                "mediterranean" to "Mediterranean",
                "italian" to "Italian"
            )

            "SGP" -> listOf(
                "chinese" to "Chinese",
                "japanese" to "Japanese",
                "korean" to "Korean",
                "vietnamese" to "Vietnamese",
                "thai" to "Thai",
                "halal" to "Halal",
                "malay" to "Malay",
                "western" to "Western",
                "singaporean" to "Singaporean",
                "indian" to "Indian"
            )

            else -> listOf(
                "american" to "American",
                "asian" to "Asian",
                "latin" to "Latin",
                "mediterranean" to "Mediterranean",
                "italian" to "Italian"
            )
        }
    }

    /**
     * Switches product only when the selected one has no cycle and the other has one; with both or
     * neither present the selection stays. A null user does nothing.
     */
    fun verifySelectedProductType(user: MealPalUser?) {
        user ?: return

        val lunchCycle = identityManager.getCycle(ProductType.lunch)
        val dinnerCycle = identityManager.getCycle(ProductType.dinner)
        when (filterFlow.value.selectedProduct) {
            ProductType.lunch -> if (lunchCycle == null && dinnerCycle != null) {
                Timber.d("verifySelectedProductTypeForUser -> setSelectedProduct")
                setProductType(ProductType.dinner)
            }

            ProductType.dinner -> if (dinnerCycle == null && lunchCycle != null) {
                Timber.d("verifySelectedProductTypeForUser -> setSelectedProduct")
                setProductType(ProductType.lunch)
            }
        }
    }

    private fun findCityById(cityId: String?): City? =
        cache.citiesFlow.value?.find { it.id == cityId }

    /**
     * Persists before publishing; the androidx edit extension applies the change asynchronously by
     * default, while the in-memory state updates at once.
     */
    fun saveFilter(filter: Filter) {
        prefsManager.preferences.edit {
            putString("filter_object", UtilsApp.gson.toJson(filter))
        }
        prefsManager.filterState.value = filter
    }

    /** With coworker sharing turned off, the coworker meals filter is cleared and saved. */
    fun onCoworkerSharingDisabled() {
        saveFilter(filterFlow.value.copy(coworkerMeals = false))
    }

    /**
     * With the combined-schedules flag on, the selection is returned unchanged; otherwise delivery
     * forces dinner, so delivery with lunch selected gives dinner.
     */
    fun getEffectiveProductType(): ProductType {
        val filter = filterFlow.value
        if (Constant.isCombinedSchedulesFeatureFlagEnabled) return filter.selectedProduct

        return if (filter.delivery) ProductType.dinner else filter.selectedProduct
    }

    /**
     * With no signed-in user the result is empty. mealPalNow is true only when a current kitchen
     * exists and its mode for the filter's delivery setting is now; a null favorites list becomes
     * empty, and the coworker plan is looked up by the filter's date.
     */
    fun getFilteredResults(): List<*> {
        val kitchen = currentKitchen.value
        val user = identityManager.currentUser ?: return emptyList<Any>()
        val filter = filterFlow.value
        return cache.getSchedulesWithRestaurants(
            query = queryFlow.value,
            filter = filter,
            favoriteRestaurants = user.favoriteRestaurantsIds ?: listOf(),
            plan = CoworkersManager.getInstance().menus.value[filter.date],
            mealPalNow = kitchen?.currentKitchenMode(filter.delivery) == KitchenMode.now
        )
    }

    suspend fun searchPlaces(
        city: City?,
        searchQuery: String?,
        includePlaces: Boolean
    ): List<SearchPlace> {
        // A null city or query returns an empty list without sending a request.
        city ?: return emptyList()
        searchQuery ?: return emptyList()
        val userCity = MPApp.currentUser()?.city
        // The searched city's centre, used only when both coordinates parse as doubles.
        val proximity = city.let {
            val longitude = it.longitude?.toDoubleOrNull()
            val latitude = it.latitude?.toDoubleOrNull()
            if (longitude != null && latitude != null)
                Point.fromLngLat(longitude, latitude)
            else null
        }
        // Without includePlaces only street addresses are requested; the types go out as one
        // comma-joined string.
        val types = if (includePlaces)
            listOf(
                "address",
                "place",
                "poi",
                "postcode",
                "neighborhood",
                "poi.landmark"
            )
        else listOf("address")

        val mapBoxGeocoding = MapboxGeocoding.builder()
            .accessToken(accessToken)
            .query(searchQuery)
            .autocomplete(true)
            .geocodingTypes(types.joinToString(","))
            .apply {
                // The base URL is overridden only when the companion value is set.
                geocodingBaseUrl?.let { baseUrl(it) }
                // When the user's city and the searched city both have coordinates, proximity is
                // called twice, user's city first.
                userCity?.let { city ->
                    val latitude = city.latitude?.toDoubleOrNull()
                    val longitude = city.longitude?.toDoubleOrNull()
                    if (longitude != null && latitude != null) {
                        proximity(Point.fromLngLat(longitude, latitude))
                    }
                }

                // Restricts results to the searched city's two-letter country and at most 5
                // results; the searched city's proximity is applied after the user's city.
                country(city.countryCodeAlphaTwo)
                    .limit(5)
                proximity?.let {
                    proximity(it)
                }
            }
            .build()
        // Bridges the enqueued callback into the coroutine; cloneCall gives a fresh call each
        // time. A missing body or feature list resumes with an empty list, and a request failure
        // is thrown to the caller.
        return suspendCoroutine { cont ->
            mapBoxGeocoding.cloneCall()
                .enqueue(object : Callback<GeocodingResponse> {
                    override fun onResponse(
                        call: Call<GeocodingResponse>,
                        response: Response<GeocodingResponse>
                    ) {
                        val response = response.body()?.features()
                        val addresses = response?.map { SearchPlace(it) } ?: emptyList()
                        cont.resume(addresses)
                    }

                    override fun onFailure(call: Call<GeocodingResponse>, throwable: Throwable) {
                        cont.resumeWithException(throwable)
                    }
                })
        }
    }

    fun searchMatches(
        query: String,
        filter: Filter,
        includeSchedules: Boolean = true,
        includeRestaurants: Boolean = true
    ): List<Match> {
        // Picks the first cached menu key that contains the filter's date, city id and product
        // type as substrings; a missing key, menu or restaurant list gives an empty result.
        val cacheKey = cache.menus.keys.firstOrNull {
            it.contains(filter.date) && it.contains(filter.cityId ?: "") && it.contains(
                filter.selectedProduct.type
            )
        } ?: return emptyList()
        val (menu, _, _) = cache.menus[cacheKey] ?: return emptyList()

        menu ?: return emptyList()
        menu.restaurants ?: return emptyList()

        return buildList {
            // Per restaurant, a name hit adds one Restaurant match only if the restaurant has at
            // least one schedule, followed by one Schedule match for each meal whose name matches.
            // Matching is a case-insensitive substring test.
            menu.restaurants.forEach { restaurant ->
                if (includeRestaurants && restaurant.name.contains(query, ignoreCase = true)) {
                    restaurant.schedules?.firstOrNull()?.also { schedule ->
                        add(Match.Restaurant(schedule, restaurant))
                    }
                }

                if (includeSchedules)
                    restaurant.schedules?.forEach { schedule ->
                        if (schedule.meal?.name?.contains(query, ignoreCase = true) == true) {
                            add(Match.Schedule(schedule, restaurant))
                        }
                    }
            }
        }
    }

    companion object {
        /** The geocoding client's base URL; runs and tests point it at the configured server. */
        var geocodingBaseUrl: String? = null
        val queryLengthRange: IntRange = 3..14
        val wordLengthRange: IntRange = 2..12
        val nameLengthRange: IntRange = 3..10
    }
}
