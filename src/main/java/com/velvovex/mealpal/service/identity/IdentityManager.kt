/*
 * Holds the signed-in user's state and the calls that load, refresh and clear it. The user lives
 * in Cache.userSessionFlow. currentUserFlow and sessionState mirror it on a private
 * Default-dispatcher scope, and currentUser falls back to the user saved in SharedPrefsManager,
 * seeding the cache on that read. Login stores the session token and user, and logout clears the
 * token, analytics, cache and preferences. The Rx observables userWithProducts and refreshSession
 * zip the user with the lunch and dinner products and write those products into the cache on the
 * main thread. Reservations, subscription tags and map state are exposed as StateFlows.
 */
package com.velvovex.mealpal.service.identity

import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.fingerprintjs.android.fpjs_pro.Configuration
import com.fingerprintjs.android.fpjs_pro.FingerprintJSFactory
import com.fingerprintjs.android.fpjs_pro.FingerprintJSProResponse
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraState
import com.mapbox.maps.EdgeInsets
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.SignupHelper
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.api.SessionManager
import com.velvovex.mealpal.api.request.LoginRequest
import com.velvovex.mealpal.api.response.MapAddressResponse
import com.velvovex.mealpal.api.response.MealPalUserResponse
import com.velvovex.mealpal.api.response.SubscriptionTags
import com.velvovex.mealpal.domain.City
import com.velvovex.mealpal.domain.Cycle
import com.velvovex.mealpal.domain.DeliveryAddress
import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.domain.Hold
import com.velvovex.mealpal.domain.KitchenTimeConfiguration
import com.velvovex.mealpal.domain.MealPalUser
import com.velvovex.mealpal.domain.PricePerMealDefaults
import com.velvovex.mealpal.domain.Product
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.domain.UserTags
import com.velvovex.mealpal.domain.Workspace
import com.velvovex.mealpal.manager.FeatureToggleManager
import com.velvovex.mealpal.manager.SharedPrefsManager
import com.velvovex.mealpal.manager.putOrRemove
import com.velvovex.mealpal.model.SearchPlace
import com.velvovex.mealpal.service.Cache
import com.velvovex.mealpal.utils.AppLifecycleObserver
import com.velvovex.mealpal.utils.UtilsApp
import com.velvovex.mealpal.utils.onNetworkErrorReturn
import fpprod.b
import fpprod.d
import fpprod.f
import fpproc.h
import fpproc.i
import fpproc.j
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.launchIn
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import android.content.Context
import android.util.Patterns
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import timber.log.Timber
import kotlin.Triple

/**
 * Several members read the MPApp.app singleton (filter manager, API, prefs), so those members only
 * work once the application object exists.
 */
class IdentityManager(
        private val api: MealPalApi,
        val cache: Cache,
        private val sessionManager: SessionManager,
        val prefsManager: SharedPrefsManager,
        @Suppress("Unused")
        private val featureToggles: FeatureToggleManager,
        private val analytics: FirebaseAnalytics
) {

    var workspace: Workspace? = null

    /**
     * SupervisorJob keeps one failed child from cancelling the others, so the wake-up collector
     * and reservation loads launched here run independently. This class never cancels the scope,
     * so it lives as long as the instance.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Keeps only the user half of the cached session pair. Eagerly starts collecting at
     * construction, so value stays current with no subscribers, and it starts as null until the
     * cache emits.
     */
    val currentUserFlow: StateFlow<MealPalUser?> = cache.userSessionFlow
            .map { it?.second }.stateIn(scope, SharingStarted.Eagerly, null)

    /** True while a user session is held (after login, until logout clears the cache). */
    val sessionState: StateFlow<Boolean> = currentUserFlow
            .map { it != null }.stateIn(scope, SharingStarted.Eagerly, currentUserFlow.value != null)

    /**
     * Both tag flows are seeded from preferences, so tags are available before any network call. A
     * missing saved value becomes SubscriptionTags.empty().
     */
    var lunchTags = MutableStateFlow(prefsManager.recoverLunchTags() ?: SubscriptionTags.empty())
    var dinnerTags = MutableStateFlow(prefsManager.dinnerTags ?: SubscriptionTags.empty())

    /**
     * Lazy, so MPApp.app.filterManager is only read on first access and not during construction.
     * It yields the selected product's cart_checkout_enabled, for example false when dinner is
     * selected and dinner tags disable checkout. The value is true until combine first emits.
     */
    val shouldShowCard by lazy {
        combine(MPApp.app.filterManager.filterFlow, lunchTags, dinnerTags)
        { filters: Filter, lunch: SubscriptionTags, dinner: SubscriptionTags ->
            when (filters.selectedProduct) {
                ProductType.lunch -> lunch.cart_checkout_enabled
                ProductType.dinner -> dinner.cart_checkout_enabled
            }
        }.stateIn(scope, SharingStarted.Eagerly, true)
    }

    /**
     * Follows whichever tag set matches the selected product. The initial value comes from
     * getSubscriptionTags for the filter's current product, so a reader sees the right tags before
     * combine emits; with dinner selected it starts as dinnerTags.value.
     */
    val subscriptionTags: StateFlow<SubscriptionTags> by lazy {
        combine(MPApp.app.filterManager.filterFlow.map { filter ->
                    filter.selectedProduct
                }, MPApp.app.identityManager.lunchTags, MPApp.app.identityManager.dinnerTags) { filter, lunch, dinner ->
                    when (filter) {
                        ProductType.lunch -> lunch
                        ProductType.dinner -> dinner
                    }
                }.stateIn(scope, SharingStarted.Eagerly, getSubscriptionTags(MPApp.app.filterManager.filterFlow.value.selectedProduct))
    }

    /**
     * Snapshot read of the current tag value, with no subscription. The when covers lunch and
     * dinner with no else branch.
     */
    fun getSubscriptionTags(productType: ProductType): SubscriptionTags {
        return when (productType) {
            ProductType.lunch -> lunchTags.value
            ProductType.dinner -> dinnerTags.value
        }
    }

    /**
     * Restored from preferences at construction, else UserTags.default(). logout writes null to
     * the saved copy, but this flow keeps its value.
     */
    var userTags = MutableStateFlow(prefsManager.recoverUserTags() ?: UserTags.default())

    var booleanLiveData = MutableLiveData<Boolean>()

    var mapAddresses = MutableStateFlow<List<MapAddressResponse>?>(null)

    /**
     * Highest-priority source for displayAddress; null lets it fall back to the delivery address.
     */
    var searchPlace = MutableStateFlow<SearchPlace?>(null)

    /**
     * Created with the default capacity, which is rendezvous, so a send suspends until a collector
     * of events takes the value. receiveAsFlow hands each value to only one collector.
     */
    val eventChannel = Channel<Unit>()

    val events: Flow<Unit> = eventChannel.receiveAsFlow()

    internal var pendingSignupPair: Pair<String, String>? = null

    /**
     * In-memory camera position. savedCameraState prefers it over the one in preferences, and
     * fills it from the delivery address when both are absent.
     */
    var cameraState: CameraState? = null

    /**
     * Kept so refreshSession can dispose a still-running cities request before starting a new one.
     */
    private var citiesSubscription: Disposable? = null

    companion object {
        /**
         * Status values that paymentUrl tests the user's lunch and dinner statuses against.
         */
        private val lunchDinnerStatuses = setOf(2, 3, 6)

        /**
         * Puts the app version in brackets after the string, so "abc" with version 1.2 gives
         * "abc[FoodApp/1.2]". A null string adds nothing before the bracket.
         */
        fun formatWithAppVersion(context: Context, string: String?): String {
            val versionName = string ?: ""
            return "%s[FoodApp/%s]".format(versionName, UtilsApp.getAppVersion(context))
        }

        /**
         * Null fails at once. Otherwise the whole string must match Android's EMAIL_ADDRESS
         * pattern, because matches() is used rather than find().
         */
        fun isValidEmail(email: String?): Boolean {
            return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        fun isValidPhoneNumber(phoneNumber: String, region: String): Boolean {
            val phoneUtil = PhoneNumberUtil.getInstance()
            var isValid = false
            // US numbers are only checked for their length
            if (region.lowercase() == "us" || region.lowercase() == "usa") {
                // Counts characters, not digits, so "5551234567" passes while "555-123-4567" (12
                // characters) fails.
                return phoneNumber.length == 10
            }
            // Other regions are parsed against the region code and validated by libphonenumber. A
            // NumberParseException is printed to stderr and leaves the result false.
            try {
                isValid = phoneUtil.isValidNumber(phoneUtil.parse(phoneNumber, region))
            } catch (e: NumberParseException) {
                System.err.println("NumberParseException was thrown: $e")
            }
            return isValid
        }
    }

    /**
     * Each wake-up emission fetches the user again from the API. runCatching stops one failure
     * from ending the collection, which runs on the class scope for the life of the instance.
     */
    init {
        AppLifecycleObserver.wakeUpTime
                .onEach {
                    runCatching {
                        updateCurrentUser()
                    }.onSuccess {
                        Timber.i("User loaded: $it")
                    }.onFailure {
                        Timber.e("User loading failed: ${it.message}")
                    }
                }.launchIn(scope)
    }

    /**
     * Restored from preferences at construction. displayAddress and savedCameraState both read it.
     */
    var deliveryAddress: MutableStateFlow<DeliveryAddress?> = MutableStateFlow(prefsManager.recoverDeliveryAddress())

    /**
     * Suspends until userWithProducts emits its first triple. Each call therefore reissues the
     * user request and both product requests, and rewrites the cached user and products. A null
     * productType still does all that work before returning null.
     */
    suspend fun fetchProduct(productType: ProductType?): Product? {
        val (_, lunchProduct, dinnerProduct) = userWithProducts.awaitFirst()
        return when (productType) {
            ProductType.lunch -> lunchProduct
            ProductType.dinner -> dinnerProduct
            else -> null
        }
    }

    /**
     * The mutable backing flow is private, so only this class writes reservations.
     * fetchReservations replaces the list, and a failed notifyToFetchReservations resets it to
     * empty.
     */
    private val _reservations: MutableStateFlow<List<Reservation>> = MutableStateFlow(emptyList())
    val reservations: StateFlow<List<Reservation>> = _reservations.asStateFlow()

    /**
     * Upcoming orders (null treated as empty) come first, then fitness orders converted with
     * toFitness. The list is published only after both calls succeed, so an exception from either
     * leaves the previous value in place.
     */
    suspend fun fetchReservations(): List<Reservation> {
        val list = mutableListOf<Reservation>()

        list.addAll(MPApp.app.api.service.upcomingOrders().orEmpty())
        list.addAll(MPApp.app.api.service.upcomingFitnessOrders().map { it.toFitness() })

        _reservations.value = list
        return list
    }

    /**
     * Returns the first non-null of: the searched place's name, the delivery address's short form,
     * then the current user's workspace address. With no search but a saved delivery address, the
     * short address is shown. Reading it may load the user from preferences through currentUser.
     */
    val displayAddress: String?
        get() = searchPlace.value?.name
                ?: deliveryAddress.value?.short_address
                ?: currentUser?.workspace?.address?.address

    /**
     * Returns the in-memory state, else the one saved in preferences. A state restored from
     * preferences is returned but not kept in cameraState.
     */
    val savedCameraState: CameraState? get() {
        val cameraState = this.cameraState ?:
                prefsManager.recoverCameraState()
        if (cameraState != null) return cameraState

        // Runs only when both sources are null. It centres on the delivery address at zoom 11 with
        // no padding, bearing or pitch, and caches the result. coordinates() is read as (latitude,
        // longitude), which is why second goes first into fromLngLat.
        deliveryAddress.value?.coordinates()?.let { coordinates ->
            this.cameraState = CameraState(
                    Point.fromLngLat(coordinates.second, coordinates.first),
                    EdgeInsets(0.0, 0.0, 0.0, 0.0), 11.0, 0.0, 0.0
            )
        }
        return this.cameraState
    }

    /**
     * Checks the cache first. On a miss it loads the user saved in preferences and seeds the cache
     * without a Crashlytics report, so later reads and currentUserFlow see that user. It returns
     * null when neither source holds a user, and then repeats the preferences read on each call.
     */
    val currentUser: MealPalUser?
        get() {
            cache.userSessionFlow.value?.second?.let { return it }

            val user = prefsManager.recoverUser()

            if (user != null) {
                cache.setUser(user, sendCrashlytics = false)
            }

            return user
        }


    fun getCycle(productType: ProductType): Cycle? {
        return getProduct(productType)?.cycle
    }

    /**
     * Reads the cached LiveData values that userWithProducts fills. The result is null until that
     * has run, or when the product has no hold.
     */
    fun getHold(productType: ProductType): Hold? {
        return when (productType) {
            ProductType.lunch -> cache.lunchProduct.value?.hold
            ProductType.dinner -> cache.dinnerProduct.value?.hold
        }
    }

    fun getProduct(productType: ProductType): Product? {
        return cache.productForType(productType)
    }

    /**
     * Counts days from today to the cycle's end date (yyyy-MM-dd). An end date three days ahead
     * gives 3, today gives 0, and a past date gives a negative count. Returns 0 when no product,
     * cycle or end date is cached; a malformed date throws DateTimeParseException.
     */
    fun getDaysUntilCycleEnd(productType: ProductType): Long {
        cache.productForType(productType)?.cycle?.endDate?.let { endDate ->
            return LocalDate.now()
                    .until(LocalDate.parse(endDate, DateTimeFormatter.ofPattern("yyyy-MM-dd")), ChronoUnit.DAYS)
        }
        return 0
    }

    // The dinner page is used only when the lunch status is outside the set and the dinner status is inside it
    val paymentUrl: String get() {
        val user = currentUser

        // A null user makes both statuses null. Null is not in the set, so the second test is true
        // and the lunch page is chosen.
        return if (user?.lunchStatus in lunchDinnerStatuses || user?.dinnerStatus !in lunchDinnerStatuses) {
            MPApp.webUrl("https://secure.foodapp.example/my-account/lunch/payments/credit-card")
        } else {
            MPApp.webUrl("https://secure.foodapp.example/my-account/dinner/payments/credit-card")
        }
    }

    /**
     * False when no user is available.
     */
    fun isMarketplaceUser(): Boolean = currentUser?.isMarketplace() == true

    /** A member pays with meals (a meal plan) for lunch or dinner. */
    fun hasMembership(): Boolean = currentUser?.let {
        it.lunchSpendingStrategy == com.velvovex.mealpal.domain.SpendingStrategy.meals ||
                it.dinnerSpendingStrategy == com.velvovex.mealpal.domain.SpendingStrategy.meals
    } == true

    /** Whether the portion sizes dialog was seen in this session; null suppresses it. */
    var isPortionSizeViewed: Boolean? = false

    /**
     * Reads the flow's current value rather than currentUser, so it never falls back to
     * preferences. False with no user or no matching event.
     */
    fun hasSeenQrCodeOnboarding(): Boolean {
        val user = currentUserFlow.value
        return user?.availableOnboardingEvents?.any { event ->
            event.event == com.velvovex.mealpal.api.OnboardingEvent.SAW_QR_CODE_SCAN_ONBOARDING.event
        } ?: false
    }

    // Builds the FingerprintJS Pro client and stores the id it reports in the session
    fun loadFingerprinterId() {
        val context = MPApp.app
        val fpJSFactory: FingerprintJSFactory = FingerprintJSFactory(context)
        val publicConfiguration = Configuration(0)

        val contentResolver = context.contentResolver!!
        val firstResolverReader = b(contentResolver)
        val secondResolverReader = d(contentResolver)
        val deviceReader = f()

        val fingerprinterConfiguration = com.fingerprintjs.android.fingerprint.Configuration(4)
        val latestVersion = Fingerprinter.Version.V_4
        if (4 > latestVersion.b()) {
            throw IllegalArgumentException(
                    "Version must be in ${Fingerprinter.Version.V_1.b()} .. ${latestVersion.b()} range"
            )
        }
        if (FingerprinterFactory.b != fingerprinterConfiguration) {
            FingerprinterFactory.c = null
        }
        if (FingerprinterFactory.c == null) {
            // Double-checked locking on the factory class: the inner null check stops a thread
            // that waited on the lock from building a second fingerprinter.
            synchronized(FingerprinterFactory::class.java) {
                if (FingerprinterFactory.c == null) {
                    FingerprinterFactory.c = FingerprinterFactory.c(context, fingerprinterConfiguration)
                }
            }
        }
        val fingerprinter = FingerprinterFactory.c!!

        val payloadBuilder = fpprog.d(fpJSFactory.a, fpprog.a(listOf<Byte>(3, 7)))
        val packageName = context.applicationInfo.packageName

        val clientParams = h(
                firstResolverReader,
                secondResolverReader,
                deviceReader,
                fingerprinter,
                payloadBuilder,
                publicConfiguration.b,
                publicConfiguration.a,
                packageName,
                false,
                publicConfiguration.c
        )
        val fpjsProClient = j(clientParams, fpproe.a())

        // Writes the reported id into the session, where login reads it for LoginRequest. A login
        // made before this fires sends whatever id the session already holds.
        val listener = { response: FingerprintJSProResponse ->
            sessionManager.fingerprinterID = response.b
        }
        fpjsProClient.c.execute(
                com.mapbox.maps.plugin.annotation.a(fpjsProClient, emptyMap<String, String>(), "", i.c, listener, 1)
        )
    }

    /**
     * The email is lowercased only in the request; the last known email is saved as typed. The !!
     * turns a null response into a NullPointerException. Any exception from the call stops
     * everything after it, leaving only the saved email changed.
     */
    suspend fun login(email: String, password: String): MealPalUser {
        sessionManager.setLastKnownEmail(email)

        val lowercase = email.lowercase()
        val request = LoginRequest(
                lowercase,
                password,
                sessionManager.fingerprinterID
        )
        request.utmContent = null

        val user = api.service.login(request)!!
        sessionManager.saveSessionToken(user.sessionToken)

        Timber.d("User's city%s", user.city)

        AppLifecycleObserver.notifyToAppWakeUp()

        cache.setUser(user, sendCrashlytics = true)

        // Clears any pending signup deep link and wipes the signup helper's preferences, so a
        // finished login leaves no signup state behind.
        MPApp.app.also {
            with(SignupHelper.getInstance(it)) {
                deeplinkState.value = null
                with(prefs.edit()) {
                    clear()
                    apply()
                }
            }
        }

        sessionManager.setLastKnownEmail(email)
        sessionManager.saveSessionToken(user.sessionToken)

        return user
    }

    /**
     * runCatching returns failures as a Result instead of throwing them. Push token deletion is
     * tried first, and its failure is swallowed. Clean-up then runs in order: session token,
     * analytics, cache, then the stored tags and preferences.
     */
    suspend fun logout() = kotlin.runCatching {
        try {
            api.service.deletePushToken(prefsManager.pushToken.value.orEmpty())
        } catch (e: Throwable) {
            // A failed push token removal does not stop the logout
        }

        sessionManager.clearSessionToken()

        analytics.resetAnalyticsData()

        cache.clearCache()
        prefsManager.preferences.putOrRemove("dinner_tags", null)
        prefsManager.saveLunchTags(null)
        prefsManager.preferences.edit {
            putBoolean("key.login", true)
        }
        prefsManager.saveUserTags(null)
        SharedPrefsManager.clearAll(prefsManager.preferences.edit())

        delay(100)
    }

    /**
     * Fire-and-forget on the class scope, returning the Job. completion runs only on success, on a
     * Default-dispatcher thread. A failure clears the reservations list rather than keeping the
     * old one.
     */
    fun notifyToFetchReservations(completion: (() -> Unit)?) = scope.launch {
        runCatching {
            fetchReservations()
        }.onSuccess {
            completion?.invoke()
        }.onFailure {
            _reservations.value = emptyList()
        }
    }

    /**
     * Starts a separate cities request that only saves to preferences, disposing any previous one
     * first. It then returns a cold observable that emits the user with both products, paired with
     * cities, kitchen times and price defaults. zip waits on every source, so a source whose error
     * isn't handled by onNetworkErrorReturn ends the whole stream with that error.
     */
    fun refreshSession(): Observable<Pair<Triple<MealPalUser, Product, Product>, Triple<List<City>, Map<String, KitchenTimeConfiguration>, PricePerMealDefaults>>> {
        //persist all available cities
        citiesSubscription?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        // Results arrive on the main thread. Errors are only printed, so they never reach the
        // returned observable.
        citiesSubscription = api.service.cities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { cities ->
                            MPApp.app.sharedPrefsManager.saveCities(cities)
                            println("App cities updated")
                        },
                        { error ->
                            println("App cities update faled, reason : ${error.message}")
                        }
                )

        val userWithProductsObservable = userWithProducts

        val citiesObservable = MPApp.app.api.service.cities()
                .doOnNext { cities ->
                    CityLoader(cities) //persist all available cities
                }.onNetworkErrorReturn(null) {
                    println("App cities update faled")
                    CityFallback()
                }

        val kitchenTimeConfigurationObservable = MPApp.app.api.service.kitchenTimeConfiguration()
                .doOnNext { kitchenTimeConfiguration ->
                    // Persist all available kitchen times
                    KitchenTimeSaver(kitchenTimeConfiguration)
                }.onNetworkErrorReturn(null) {
                    println("Kitchen times update failed")
                    KitchenTimeFallback()
                }

        val pricePerMealDefaultsObservable = MPApp.app.api.service.pricePerMealDefaults()
                .doOnNext { pricePerMealDefaults ->
                    // Persist the price per meal defaults
                    PricePerMealSaver(pricePerMealDefaults)
                }.onNetworkErrorReturn(null) {
                    println("Price per meal defaults update failed")
                    PricePerMealFallback()
                }

        // Emits only once all three sources have emitted, combining their values in order.
        val citiesAndKitchenTimesObservable = Observable.zip(
                citiesObservable,
                kitchenTimeConfigurationObservable,
                pricePerMealDefaultsObservable,
        ) { first, second, third -> Triple(first, second, third) }

        // Nothing in this chain runs until the caller subscribes. Each subscription reissues the
        // user, product, cities, kitchen-time and price requests.
        return Observable
                .zip(userWithProductsObservable, citiesAndKitchenTimesObservable) { first, second -> Pair(first, second) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * The !! throws when the API returns null. On success the cache is updated before the user is
     * returned, so the caller and the cache hold the same user.
     */
    suspend fun updateCurrentUser(): MealPalUser {
        val user: MealPalUserResponse = api.service.getCurrentUser()!!
        cache.setUser(user = user.result, sendCrashlytics = true)
        return user.result
    }

    /**
     * The Disposable handed to onSubscribe is not stored, so nothing here can cancel the request.
     * The listener is called on the main thread.
     */
    fun fetchUserAndProducts(userWithProductsListener: UserWithProductsListener?) {
        userWithProducts
                .subscribeWith(object : Observer<Triple<MealPalUser, Product, Product>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(result: Triple<MealPalUser, Product, Product>) {
                        userWithProductsListener?.onSuccess()
                    }

                    override fun onError(e: Throwable) {
                        userWithProductsListener?.onError(e)
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * A getter, so each access builds a fresh observable that reissues all three requests. The
     * user request caches the user on an io thread and passes a preferences-loading fallback to
     * onNetworkErrorReturn. The two offerings come from IdentityUtils.
     */
    val userWithProducts: Observable<Triple<MealPalUser, Product, Product>>
        get() = Observable.zip(
                api.service.currentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .doOnNext { user ->
                            Timber.d("User's city%s", user.result.city)
                            cache.setUser(user = user.result, sendCrashlytics = true)
                        }
                        .map { it.result }
                        .onNetworkErrorReturn(null) { prefsManager.recoverUser() },
                IdentityUtils.fetchProductOffering(ProductType.lunch),
                IdentityUtils.fetchProductOffering(ProductType.dinner),
                Function3 { userFlow, lunchOfferFlow, dinnerOfferFlow ->
                    Triple(userFlow, lunchOfferFlow, dinnerOfferFlow)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { (_, lunchProduct, dinnerProduct) ->
                    (cache.lunchProduct as MutableLiveData<Product?>).value = lunchProduct
                    (cache.dinnerProduct as MutableLiveData<Product?>).value = dinnerProduct
                }

    /**
     * Callback for fetchUserAndProducts. onSuccess carries no data because the products have
     * already been written into the cache.
     */
    interface UserWithProductsListener {
        fun onSuccess()
        fun onError(error: Throwable)
    }
}
