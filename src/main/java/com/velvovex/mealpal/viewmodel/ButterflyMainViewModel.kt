/*
 * Drives the main screen's startup and shared state. It exposes reservations, menu tabs, loading
 * and selected reservations as flows, sends one-shot startup results through initializationEvents,
 * and sends navigation actions through a channel. onCreate asks identityManager for reservations
 * and then runs determineInitializationState. That method chooses among hold reactivation, terms
 * of service, auto-refill checks and workspace signup, and several of its branches end in
 * checkWorkspaceSignup. The init blocks keep the filter on an open planner day and send each new
 * push token to the API, while Rx work is added to disposables and coroutines run in
 * viewModelScope.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.api.OnboardingEvent
import com.velvovex.mealpal.api.request.ConsumeOnboardingEventRequest
import com.velvovex.mealpal.api.response.AutoRefillBonusesResponse
import com.velvovex.mealpal.api.response.AutoRefillConfigurationResponse
import com.velvovex.mealpal.api.response.MissingScansResult
import com.velvovex.mealpal.api.response.UnratedReservationResponse
import com.velvovex.mealpal.domain.DeliveryAddress
import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.domain.UserStatus
import com.velvovex.mealpal.main.MenuTabs
import com.velvovex.mealpal.manager.FeatureToggleManager
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.manager.PlannerUtils
import com.velvovex.mealpal.manager.RateMealManager
import com.velvovex.mealpal.manager.SharedPrefsManager
import com.velvovex.mealpal.model.states.FetchPlannerState
import com.velvovex.mealpal.model.states.MainInitializationState
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.service.identity.fetchTags
import com.velvovex.mealpal.utils.AppLifecycleObserver
import com.velvovex.mealpal.utils.FirebasePushNotificationHelper
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.SingleLiveEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class ButterflyMainViewModel: DisposableViewModel() {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this injection
     * must stay first. menuTabsFlag and reservations below read identityManager and filterManager
     * while they are being built, and a lateinit field read before injection throws.
     */
    init {
        MPApp.getOrBuildAppComponent().injectButterflyMainViewModel(this)
    }

    @Inject
    lateinit var identityManager: IdentityManager

    @Inject
    lateinit var filterManager: FilterManager

    @Inject
    lateinit var sharedPrefsManager: SharedPrefsManager

    @Inject
    lateinit var rateMealManager: RateMealManager

    @Inject
    lateinit var mealPalApi: MealPalApi

    @Inject
    lateinit var featureToggleManager: FeatureToggleManager

    val menuTabs = MutableStateFlow<MenuTabs>(MenuTabs.Menu)

    /** Whether the bottom bar has the cart tab: the selected product's cart checkout tag. */
    val menuTabsFlag: StateFlow<Boolean> = identityManager.shouldShowCard

    /**
     * combine recomputes whenever the reservations or the filter emits. The initial value is
     * computed at once from both current values, so collectors of this eagerly started StateFlow
     * get a list before combine first emits.
     */
    val reservations = identityManager.reservations.combine(filterManager.filterFlow) { reservations, filter ->
        filterReservations(reservations, filter)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, filterReservations(identityManager.reservations.value, filterManager.filterFlow.value))

    val initializationEvents = SingleLiveEvent<MainInitializationState>()

    val flagEvents = SingleLiveEvent<Boolean>()

    /**
     * The channel is a rendezvous channel, so send suspends until a collector of navigation takes
     * the item. receiveAsFlow hands each item to one collector only, so an action is not replayed
     * to later collectors.
     */
    private val navigationChannel = Channel<Navigation>()
    val navigation: Flow<Navigation> = navigationChannel.receiveAsFlow()
    sealed class Navigation {
        class ShowError(val error: Throwable): Navigation()
        class ShowRateMeal(val unratedReservations: List<UnratedReservationResponse>): Navigation()
    }

    val sessionState: StateFlow<Boolean> = MPApp.app.identityManager.sessionState

    /**
     * Starts at -1, so an update stamped 0 still passes the filter below. A null update, which
     * counts as 0, also passes. The filter reads this field on every emission, so raising it makes
     * later updates with older timestamps get dropped.
     */
    var lastUpdateTimestamp = -1L

    // Only update infos newer than lastUpdateTimestamp are passed on
    val featureToggleUpdates = MPApp.getOrBuildAppComponent().getFeatureToggleManager().updateInfo.filter {
            update -> (update?.timestamp ?: 0L) > lastUpdateTimestamp
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val _loading = MutableStateFlow<Boolean>(false)
    val loading = _loading.asStateFlow()

    /**
     * Set in onCreate from a copy of identityManager's reservations taken in the fetch callback.
     */
    val selectedReservations = MutableStateFlow<List<Reservation>>(arrayListOf())
    val selectedReservationsFlow = selectedReservations.asStateFlow()

    init {
        // The outer lambda ignores the four values and uses them only as a trigger. It first runs
        // once every source has emitted, and then again on each emission from any of them.
        combine(
            combine(MPApp.app.plannerManager.primaryPlannerDays, MPApp.app.plannerManager.secondaryPlannerDays) { first, second ->
                Pair(first, second)
            },
            combine(MPApp.app.sharedPrefsManager.lunchProduct, MPApp.app.sharedPrefsManager.dinnerProduct) { first, second ->
                Pair(first, second)
            },
            AppLifecycleObserver.wakeUpTime,
            combine(MPApp.app.identityManager.lunchTags, MPApp.app.identityManager.dinnerTags) { first, second ->
                Pair(first, second)
            }
        ) { _, _, _, _ ->
            // Moves the filter to the first open day reported by the planner when needed
            val manager = MPApp.app.filterManager
            val filter = manager.filterFlow.value
            // The filter is left alone while it is still available. Only an unavailable filter is
            // moved.
            if (!PlannerUtils.isFilterAvailable(filter)) {
                val openDay = PlannerUtils.findFirstOpenDay()
                // Saves only when the open day differs in date, delivery or product. For example,
                // an open day with the same date but a different product still leads to a save,
                // while an identical day does not.
                if (openDay != null && (openDay.date != filter.date || openDay.isDelivery != filter.delivery
                            || openDay.productType != filter.selectedProduct)) {
                    manager.saveFilter(filter.copy(delivery = openDay.isDelivery, selectedProduct = openDay.productType, date = openDay.date))
                }
            }
        }.launchIn(viewModelScope)

        // mapNotNull skips a null token, and distinctUntilChanged sends the same token only once
        // in a row.
        sharedPrefsManager.pushToken.mapNotNull { it }.distinctUntilChanged().onEach { token ->
            FirebasePushNotificationHelper.instance.sendTokenApi(mealPalApi, token)
        }.launchIn(viewModelScope)
    }

    /**
     * Anonymous marketplace users skip the API call and go straight to determining the state.
     * Other users post the acceptance time as a UTC ISO-8601 string, and then the state is
     * determined again.
     */
    fun acceptTermsOfService() {
        val acceptedAt = Date()
        val currentUser = identityManager.currentUser
        if (currentUser != null && currentUser.status == UserStatus.MARKETPLACE_ANONYMOUS.status) {
            determineInitializationState()
        } else {
            val api = mealPalApi
            val userId = identityManager.currentUser?.id
            // Locale.US keeps the digits ASCII whatever the device locale is; UTC matches the Z.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            disposables.add(
                api.api.acceptTOSAndPrivacy(userId!!, format.format(acceptedAt))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { MainInitializationState.TosSuccess as MainInitializationState }
                    .doOnNext { success: MainInitializationState? ->
                        identityManager.currentUser?.tosAcceptedAt = Date()
                    }
                    .startWith(MainInitializationState.InProgress as MainInitializationState)
                    .subscribe(
                        { state: MainInitializationState? ->
                            if (state is MainInitializationState.InProgress) {
                                initializationEvents.setValue(MainInitializationState.InProgress)
                            } else if (state is MainInitializationState.TosSuccess) {
                                determineInitializationState()
                            }
                        },
                        {
                            // Any failure of the request is passed to the UI as an Error state.
                            initializationEvents.setValue(
                                MainInitializationState.Error(
                                    it
                                )
                            )
                        })
            )
        }
    }

    fun consumeSawPortionSizeDialog() {
        viewModelScope.launch {
            try {
                // A fire-and-forget call. Any thrown error is swallowed, so a failed report is
                // simply lost.
                mealPalApi.api.consumeOnboardingEvent(
                    ConsumeOnboardingEventRequest("android", OnboardingEvent.SAW_PORTION_SIZE_ONBOARDING.event)
                )
            } catch(t: Throwable) {
                // Do nothing
            }
        }
    }

    fun checkAutoRefillBonuses() {
        // The read defaults to true, so with no stored value the method returns at once. Only an
        // explicit false leads to a request for bonuses.
        val handledReservation = synchronized(sharedPrefsManager) {
            sharedPrefsManager.preferences.getBoolean("reservation.handled", true)
        }
        if (handledReservation) {
            return
        }
        mealPalApi.api.autoRefillClaimableBonuses().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
        subscribe(object : Observer<List<AutoRefillBonusesResponse>> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(response: List<AutoRefillBonusesResponse>) {
                // With no bonus, startup goes on to the workspace check.
                if (response.isEmpty()) {
                    checkWorkspaceSignup()
                } else {
                    // Only the first bonus is used. Its default field chooses between the default
                    // dialog and the custom dialog.
                    val bonus = response[0]
                    if (bonus.default) {
                        initializationEvents.setValue(MainInitializationState.ShowAutoRefillDialogDefault(bonus))
                    } else {
                        initializationEvents.setValue(MainInitializationState.ShowAutoRefillDialogCustom(bonus))
                    }
                    // Storing true makes the next call return early, so the dialog is not offered
                    // again.
                    sharedPrefsManager.preferences.edit().putBoolean("reservation.handled", true).apply()
                }
            }

            // A failed request does not block startup. It goes on to the workspace check.
            override fun onError(e: Throwable) {
                checkWorkspaceSignup()
            }

            override fun onComplete() {

            }
        })
    }


    /**
     * Refreshes the user's tags in the background and ignores any failure.
     */
    fun fetchUserFlags() {
        viewModelScope.launch {
            try {
                MPApp.app.identityManager.fetchTags()
            } catch(t: Throwable) {
                // Do nothing
            }
        }
    }


    /**
     * Needs a current user with an id, because !! throws before any request is made. On success
     * the response body replaces the address in identityManager, and errors are ignored, leaving
     * the previous value.
     */
    fun fetchDeliveryAddress() {
        val deliveryAddressObservable = MPApp.app.api.api.getDeliveryAddress(
            identityManager.currentUser?.id!!
        )
        val deliveryAddressDisposable = deliveryAddressObservable.subscribeOn(Schedulers.io())
        val deliveryAddressDisposableAlt = deliveryAddressDisposable?.observeOn(
            AndroidSchedulers.mainThread()
        )
        val disposable = deliveryAddressDisposableAlt?.subscribe(
            { response ->
                (identityManager.deliveryAddress as MutableStateFlow<DeliveryAddress?>).value = response.body()
            },
            {    }
        )
        if (disposable != null) {
            this.disposables.add(disposable)
        }
    }


    /**
     * Only the first reservation with a missing scan opens the scanner. An empty result and any
     * error emit nothing.
     */
    fun fetchMissingContainers() {
        val disposable = MPApp.app.api.api.getMissingContainers().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { result: MissingScansResult ->
                    if (result.reservations.isNotEmpty()) {
                        initializationEvents.setValue(
                            MainInitializationState.ShowMissingContainerScanner(
                                result.reservations.first()
                            ))
                    }
                },
                { throwable: Throwable? ->
                }
            )
        disposables.add(disposable)
    }

    /**
     * Returns true only when the product for the selected filter has the disposition "suburb". An
     * unknown product gives false.
     */
    fun isSuburbProduct(): Boolean {
        val currentCity = identityManager.getProduct(filterManager.filterFlow.value.selectedProduct)
        return currentCity?.disposition == "suburb"
    }

    fun onCreate() {
        // The callback copies the fetched reservations into selectedReservations.
        // determineInitializationState is called right after this registration, not from inside
        // the callback.
        identityManager.notifyToFetchReservations {
            selectedReservations.value = identityManager.reservations.value.toList()
        }
        determineInitializationState()
    }

    /**
     * The checks run in order and the first match emits the state. Without a current user, nothing
     * is emitted.
     */
    private fun determineInitializationState() {
        val user = identityManager.currentUser ?: return
        // Needs both a lunch hold and the ON_HOLD status. The city code is compared trimmed and
        // case-insensitive, so " ab" in the whitelist matches "AB". A city not on the whitelist
        // falls through to the checks below.
        if (identityManager.getHold(ProductType.lunch) != null && user.status == UserStatus.ON_HOLD.status) {
            val enabledHoldMarketPlaceReactivationCountries = featureToggleManager.config.value.holdReactivationCityWhitelist ?: emptyList()
            val isEnabledCountry = enabledHoldMarketPlaceReactivationCountries.any { cityCode -> cityCode.trim().equals(user.city?.cityCode, ignoreCase = true)  }

            if (isEnabledCountry) {
                initializationEvents.setValue(MainInitializationState.OnHoldWithMarketplaceReactivation)
                return
            }
        }
        if (identityManager.isMarketplaceUser() && user.status == UserStatus.ON_HOLD.status) {
            initializationEvents.setValue(MainInitializationState.ReactivationNeeded)
        } else if (user.tosAcceptedAt == null && user.workspaceSignupCompleted()) {
            initializationEvents.setValue(MainInitializationState.RequiresTos)
        } else if (identityManager.isMarketplaceUser()) {
            if (identityManager.isMarketplaceUser()) {
                // Countries without auto-refill go straight to the workspace check. For the others
                // the auto-refill configuration is fetched first.
                if (!featureToggleManager.isAutoRefillCountry(identityManager.currentUser?.city?.countryCode)) {
                    checkWorkspaceSignup()
                } else {
                    mealPalApi.api.autoRefillConfiguration().subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread()
                    ).subscribe(object : Observer<AutoRefillConfigurationResponse> {
                        override fun onSubscribe(d: Disposable) {
                            disposables.add(d)
                        }

                        // Any configuration response continues to the workspace check. The
                        // response itself is not inspected.
                        override fun onNext(autoRefillResponse: AutoRefillConfigurationResponse) {
                            checkWorkspaceSignup()
                        }

                        override fun onError(e: Throwable) {
                            // On error, a bonus is looked for only when "reservation.handled" is
                            // stored as false. Otherwise startup continues to the workspace check.
                            val handledReservation = synchronized(sharedPrefsManager) {
                                sharedPrefsManager.preferences.getBoolean("reservation.handled", true)
                            }
                            if (!handledReservation) {
                                checkAutoRefillBonuses()
                            } else {
                                checkWorkspaceSignup()
                            }
                        }

                        override fun onComplete() {
                        }
                    })

                }
            }
        } else {
            // Users who are not marketplace users, and who need neither reactivation nor terms,
            // proceed directly.
            initializationEvents.setValue(MainInitializationState.Proceed)
        }
    }


    /**
     * Fetches reservations and then moves the filter date forward to the first open day, but only
     * when that day is later. For example, a filter on day 3 with the first open day on day 5
     * becomes day 5, while a first open day on day 2 leaves the filter unchanged. An unparsable
     * date skips the move.
     */
    fun refreshPlanner() {
        viewModelScope.launch {
            runCatching { identityManager.fetchReservations() }.fold(
                onSuccess = {
                    val first = PlannerUtils.findFirstOpenDay()
                    if (first != null) {
                        val dateFormat = Localization.defaultDateFormat
                        val oldDate = dateFormat.parse(first.date)?.time
                        val currentTimeStamp = dateFormat.parse(filterManager.filterFlow.value.date)?.time
                        if (oldDate != null && currentTimeStamp != null && oldDate > currentTimeStamp) {
                            filterManager.setDate(first.date)
                        }
                    }
                    FetchPlannerState.Success()
                    checkForUnratedReservation()
                },
                onFailure = { t ->
                    navigationChannel.send(Navigation.ShowError(t))
                }
            )
        }
    }

    /**
     * Asks for unrated reservations only when meal rating is required and no rating is pending.
     * Any error turns into null, and an empty or null result sends nothing.
     */
    private fun checkForUnratedReservation() {
        viewModelScope.launch {
            val unratedReservation: List<UnratedReservationResponse>? = runCatching {
                if (rateMealManager.featureToggles.config.value.featureRequireMealRating == true && !rateMealManager.isPending) {
                    rateMealManager.api.api.unratedReservations()
                } else {
                    emptyList()
                }
            }.getOrNull()
            if (unratedReservation != null && unratedReservation.isNotEmpty()) {
                navigationChannel.send(Navigation.ShowRateMeal(unratedReservation))
            }
        }
    }

    /**
     * Without a user, or with an ON_HOLD user, nothing is emitted. Anonymous marketplace users and
     * LEAD users proceed even when workspace signup is not completed.
     */
    fun checkWorkspaceSignup() {
        val user = identityManager.currentUser
        if (user != null && user.status != UserStatus.ON_HOLD.status) {
            if (!user.workspaceSignupCompleted() && user.status != UserStatus.MARKETPLACE_ANONYMOUS.status && user.status != UserStatus.LEAD.status) {
                initializationEvents.setValue(MainInitializationState.IncompleteWorkspaceSignup)
            } else {
                initializationEvents.setValue(MainInitializationState.Proceed)
            }
        }
    }

    companion object {
        private fun filterReservations(reservations: List<Reservation>, filter: Filter): List<Reservation> {
            return reservations
        }
    }
}
