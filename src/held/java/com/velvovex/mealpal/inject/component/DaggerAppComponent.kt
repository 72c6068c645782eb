package com.velvovex.mealpal.inject.component

import android.content.Context

import androidx.test.espresso.idling.CountingIdlingResource

import com.google.firebase.analytics.FirebaseAnalytics
import com.velvovex.mealpal.ErrorHandler
import com.velvovex.mealpal.activity.MealPalActivity
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.api.SessionManager
import com.velvovex.mealpal.controller.PickupController
import com.velvovex.mealpal.fragment.MealPalFragment
import com.velvovex.mealpal.fragment.PaymentDetailsViewModel
import com.velvovex.mealpal.fragment.PlanAddonsFragment
import com.velvovex.mealpal.inject.module.AppModule
import com.velvovex.mealpal.inject.module.AppModule_ProvideAnalyticsManagerFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvideAppEventsLoggerFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvideAppsFlyerManagerFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvideBackgroundTaskManagerFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvideCacheFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvideCountingIdlingResourceFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvideErrorHandlerFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvideErrorMessageProviderFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvideEventTrackerFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvideFacebookTrackerFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvideFilterManager2Factory
import com.velvovex.mealpal.inject.module.AppModule_ProvideFirebaseAnalyticsFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvideFriendsManagerFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvideIdentityManagerFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvideMapAddressManagerFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvidePaymentCardManagerFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvidePickupControllerFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvidePlannerManagerFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvidePreferencesRepositoryFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvideRateMealManagerFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvideSharedPrefsManagerFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvideSplitTestManagerFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvideSubscriptionManagerFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvideTimeManagerFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvideUserLocationManagerFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvideViewModelProviderFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvidesAppLifecycleObserverFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvidesApplicationFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvidesInviteOriginFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvidesMapboxKeyFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvidesSourceFactory
import com.velvovex.mealpal.inject.module.AppModule_ProvidesUserCountryCodeFactory
import com.velvovex.mealpal.inject.module.NetModule
import com.velvovex.mealpal.inject.module.NetModule_ProvideMealPalApiFactory
import com.velvovex.mealpal.inject.module.NetModule_ProvidePrefsFactory
import com.velvovex.mealpal.inject.module.NetModule_ProvideSignupWebViewClientFactory
import com.velvovex.mealpal.inject.module.NetModule_ProvideUpdateCCWebViewClientFactory
import com.velvovex.mealpal.manager.AnalyticsManager
import com.velvovex.mealpal.manager.AppRatingManager
import com.velvovex.mealpal.manager.AppsFlyerManager
import com.velvovex.mealpal.manager.BackgroundTaskManager
import com.velvovex.mealpal.manager.EmailManager
import com.velvovex.mealpal.manager.FacebookTracker
import com.velvovex.mealpal.manager.FeatureToggleManager
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.manager.FriendsManager
import com.velvovex.mealpal.manager.MapAddressManager
import com.velvovex.mealpal.manager.PaymentCardManager
import com.velvovex.mealpal.manager.PlannerManager
import com.velvovex.mealpal.manager.RateMealManager
import com.velvovex.mealpal.manager.SharedPrefsManager
import com.velvovex.mealpal.manager.SubscriptionManager
import com.velvovex.mealpal.manager.TimeManager
import com.velvovex.mealpal.manager.UserStatusManager
import com.velvovex.mealpal.onboarding.OnboardingViewModelFactory
import com.velvovex.mealpal.onboarding.signup.SignupWebViewClient
import com.velvovex.mealpal.onboarding.updatecc.UpdateCCWebViewClient
import com.velvovex.mealpal.repository.PreferencesRepository
import com.velvovex.mealpal.service.Cache
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.AppLifecycleObserver
import com.velvovex.mealpal.utils.ErrorMessageProvider
import com.velvovex.mealpal.utils.MPViewModelProvider
import com.velvovex.mealpal.utils.UserLocationService
import com.velvovex.mealpal.viewmodel.CancelSubscriptionViewModel
import com.velvovex.mealpal.viewmodel.CollectNameViewModel
import com.velvovex.mealpal.viewmodel.HoldReasonViewModel
import com.velvovex.mealpal.viewmodel.MapAddressViewModel
import com.velvovex.mealpal.viewmodel.MarketplaceLoginViewModel
import com.velvovex.mealpal.viewmodel.PhoneNumberViewModel
import com.velvovex.mealpal.viewmodel.PlanViewModel
import com.velvovex.mealpal.viewmodel.PreferencesViewModel
import com.velvovex.mealpal.viewmodel.ReactivateEarlyViewModel
import com.velvovex.mealpal.viewmodel.SearchViewModel
import com.velvovex.mealpal.viewmodel.WorkspaceAddressViewModel

import dagger.internal.DoubleCheck

import token.BuilderToken
import token.ComponentToken

import javax.inject.Provider

/**
 * Holds the whole application object graph for one AppModule and NetModule pair. Each binding
 * wrapped in DoubleCheck yields one shared instance for the life of this component. Firebase
 * analytics, time manager, user country code and background task manager are stored as bare
 * factories, so every get() on them goes back to the module.
 */
class DaggerAppComponent(@JvmField val appModule: AppModule, netModule: NetModule, componentToken: ComponentToken) : AppComponent {
    /**
     * Every field is assigned in init, so reads after construction never hit an uninitialized
     * lateinit. The factories were handed the local providers, not these fields, so reassigning a
     * field later does not rewire anything already built from it.
     */
    lateinit var applicationProvider: Provider<Context>
    lateinit var cacheProvider: Provider<Cache>
    lateinit var sessionManagerProvider: Provider<SessionManager>
    lateinit var sharedPrefsManagerProvider: Provider<SharedPrefsManager>
    lateinit var appsFlyerManagerProvider: Provider<AppsFlyerManager>
    lateinit var sourceProvider: Provider<String>
    lateinit var mealPalApiProvider: Provider<MealPalApi>
    lateinit var featureToggleManagerProvider: Provider<FeatureToggleManager>
    lateinit var firebaseAnalyticsProvider: Provider<FirebaseAnalytics>
    lateinit var identityManagerProvider: Provider<IdentityManager>
    lateinit var mapboxKeyProvider: Provider<String>
    lateinit var filterManagerProvider: Provider<FilterManager>
    lateinit var timeManagerProvider: Provider<TimeManager>
    lateinit var plannerManagerProvider: Provider<PlannerManager>
    lateinit var friendsManagerProvider: Provider<FriendsManager>
    lateinit var rateMealManagerProvider: Provider<RateMealManager>
    lateinit var analyticsManagerProvider: Provider<AnalyticsManager>
    lateinit var paymentCardManagerProvider: Provider<PaymentCardManager>
    lateinit var countingIdlingResourceProvider: Provider<CountingIdlingResource>
    lateinit var errorMessageProviderProvider: Provider<ErrorMessageProvider>
    lateinit var userCountryCodeProvider: Provider<String>
    lateinit var errorHandlerProvider: Provider<ErrorHandler>
    lateinit var backgroundTaskManagerProvider: Provider<BackgroundTaskManager>
    lateinit var pickupControllerProvider: Provider<PickupController>
    lateinit var subscriptionManagerProvider: Provider<SubscriptionManager>
    lateinit var viewModelProviderProvider: Provider<MPViewModelProvider>
    lateinit var mapAddressManagerProvider: Provider<MapAddressManager>
    lateinit var userLocationServiceProvider: Provider<UserLocationService>
    lateinit var preferencesRepositoryProvider: Provider<PreferencesRepository>
    lateinit var facebookTrackerProvider: Provider<FacebookTracker>
    lateinit var signupWebViewClientProvider: Provider<SignupWebViewClient>
    lateinit var updateCCWebViewClientProvider: Provider<UpdateCCWebViewClient>
    lateinit var appLifecycleObserverProvider: Provider<AppLifecycleObserver>

    /**
     * Order matters: each factory takes the providers it depends on as arguments, so those must
     * already exist. For example, IdentityManager needs the api, cache, session, prefs, toggles
     * and analytics providers, so all of them are built above it. Moving a step above its inputs
     * will not compile, because the local it needs is not yet declared.
     */
    init {
        var observesApplicationFactory = AppModule_ProvidesApplicationFactory(appModule)
        // DoubleCheck.provider creates the value on the first get() at most once, even with
        // concurrent callers, and returns that same instance afterwards.
        val observesApplicationProvider: Provider<Context> = DoubleCheck.provider(observesApplicationFactory)
        applicationProvider = observesApplicationProvider
        var provideCacheFactory = AppModule_ProvideCacheFactory(appModule)
        val provideCacheProvider: Provider<Cache> = DoubleCheck.provider(provideCacheFactory)
        cacheProvider = provideCacheProvider
        // The SessionManager comes from NetModule's prefs factory and needs the application
        // Context provider, so that provider has to be created first.
        var provideSessionManagerFactory =
            NetModule_ProvidePrefsFactory(netModule, observesApplicationProvider)
        val provideSessionManagerProvider: Provider<SessionManager> = DoubleCheck.provider(provideSessionManagerFactory)
        sessionManagerProvider = provideSessionManagerProvider
        var provideSharedPrefsManagerFactory =
            AppModule_ProvideSharedPrefsManagerFactory(appModule)
        val provideSharedPrefsManagerProvider: Provider<SharedPrefsManager> =
            DoubleCheck.provider(provideSharedPrefsManagerFactory)
        sharedPrefsManagerProvider = provideSharedPrefsManagerProvider
        val provideAppsFlyerManagerFactory =
            AppModule_ProvideAppsFlyerManagerFactory(appModule, provideSharedPrefsManagerProvider)
        val provideAppsFlyerManagerProvider: Provider<AppsFlyerManager> =
            DoubleCheck.provider(provideAppsFlyerManagerFactory)
        appsFlyerManagerProvider = provideAppsFlyerManagerProvider
        var providesSourceFactory = AppModule_ProvidesSourceFactory(appModule)
        val providesSourceProvider: Provider<String> = DoubleCheck.provider(providesSourceFactory)
        sourceProvider = providesSourceProvider
        // The api client depends on the session, AppsFlyer and source providers. Nearly every
        // manager below takes this provider, so it sits early in the chain.
        val provideMealPalApiFactory = NetModule_ProvideMealPalApiFactory(netModule, provideSessionManagerProvider, provideAppsFlyerManagerProvider, providesSourceProvider)
        val provideMealPalApiProvider: Provider<MealPalApi> = DoubleCheck.provider(provideMealPalApiFactory)
        mealPalApiProvider = provideMealPalApiProvider
        // FeatureToggleManager is produced by the split-test factory; the field name and the
        // factory name differ.
        var provideFeatureToggleManagerFactory =
            AppModule_ProvideSplitTestManagerFactory(appModule)
        val provideFeatureToggleManagerProvider: Provider<FeatureToggleManager> =
            DoubleCheck.provider(provideFeatureToggleManagerFactory)
        featureToggleManagerProvider = provideFeatureToggleManagerProvider
        var provideFirebaseAnalyticsFactory = AppModule_ProvideFirebaseAnalyticsFactory(appModule)
        // Not wrapped in DoubleCheck. IdentityManager and the event tracker receive this bare
        // factory, so each get() they make calls the module again.
        firebaseAnalyticsProvider = provideFirebaseAnalyticsFactory
        val provideIdentityManagerFactory =
            AppModule_ProvideIdentityManagerFactory(appModule, provideMealPalApiProvider, provideCacheProvider, provideSessionManagerProvider, provideSharedPrefsManagerProvider, provideFeatureToggleManagerProvider,
                provideFirebaseAnalyticsFactory)
        val provideIdentityManagerProvider: Provider<IdentityManager> =
            DoubleCheck.provider(provideIdentityManagerFactory)
        identityManagerProvider = provideIdentityManagerProvider
        var providesMapboxKeyFactory = AppModule_ProvidesMapboxKeyFactory(appModule)
        val providesMapboxKeyProvider: Provider<String> = DoubleCheck.provider(providesMapboxKeyFactory)
        mapboxKeyProvider = providesMapboxKeyProvider
        var provideFilterManager2Factory = AppModule_ProvideFilterManager2Factory(appModule, provideIdentityManagerProvider, provideCacheProvider, provideSharedPrefsManagerProvider, providesMapboxKeyProvider)
        val provideFilterManagerProvider: Provider<FilterManager> =
            DoubleCheck.provider(provideFilterManager2Factory)
        filterManagerProvider = provideFilterManagerProvider
        var provideTimeManagerFactory = AppModule_ProvideTimeManagerFactory(appModule)
        // Unscoped like the analytics factory. PlannerManager and PickupController get the factory
        // itself, not one shared TimeManager.
        timeManagerProvider = provideTimeManagerFactory
        val providePlannerManagerFactory =
            AppModule_ProvidePlannerManagerFactory(appModule, provideMealPalApiProvider, provideCacheProvider, provideFilterManagerProvider, provideIdentityManagerProvider, provideTimeManagerFactory, provideSharedPrefsManagerProvider)
        val providePlannerManagerProvider: Provider<PlannerManager> =
            DoubleCheck.provider(providePlannerManagerFactory)
        plannerManagerProvider = providePlannerManagerProvider
        // This scoped origin string is kept only in a local and is handed to FriendsManager alone.
        // No getter or injector on this component exposes it.
        val providesInviteOriginFactory = AppModule_ProvidesInviteOriginFactory(appModule)
        val providesInviteOriginProvider: Provider<String> = DoubleCheck.provider(providesInviteOriginFactory)
        val provideFriendsManagerFactory =
            AppModule_ProvideFriendsManagerFactory(appModule, provideMealPalApiProvider, providesSourceProvider,
                providesInviteOriginProvider)
        val provideFriendsManagerProvider: Provider<FriendsManager> =
            DoubleCheck.provider(provideFriendsManagerFactory)
        friendsManagerProvider = provideFriendsManagerProvider
        val provideRateMealManagerFactory =
            AppModule_ProvideRateMealManagerFactory(appModule, provideMealPalApiProvider,
                provideFeatureToggleManagerProvider)
        val provideRateMealManagerProvider: Provider<RateMealManager> =
            DoubleCheck.provider(provideRateMealManagerFactory)
        rateMealManagerProvider = provideRateMealManagerProvider
        // The event tracker is scoped but stored in no field; it is reached only through
        // AnalyticsManager.
        val provideEventTrackerFactory =
            AppModule_ProvideEventTrackerFactory(appModule, provideFirebaseAnalyticsFactory)
        val provideEventTrackerProvider =
            DoubleCheck.provider(provideEventTrackerFactory)
        val provideAnalyticsManagerFactory =
            AppModule_ProvideAnalyticsManagerFactory(appModule, provideEventTrackerProvider)
        val provideAnalyticsManagerProvider: Provider<AnalyticsManager> =
            DoubleCheck.provider(provideAnalyticsManagerFactory)
        analyticsManagerProvider = provideAnalyticsManagerProvider
        val providePaymentCardManagerFactory =
            AppModule_ProvidePaymentCardManagerFactory(appModule, provideFeatureToggleManagerProvider)
        val providePaymentCardManagerProvider: Provider<PaymentCardManager> =
            DoubleCheck.provider(providePaymentCardManagerFactory)
        paymentCardManagerProvider = providePaymentCardManagerProvider
        var provideCountingIdlingResourceFactory =
            AppModule_ProvideCountingIdlingResourceFactory(appModule)
        val provideCountingIdlingResourceProvider: Provider<CountingIdlingResource> =
            DoubleCheck.provider(provideCountingIdlingResourceFactory)
        countingIdlingResourceProvider = provideCountingIdlingResourceProvider
        val provideErrorMessageProviderFactory =
            AppModule_ProvideErrorMessageProviderFactory(appModule, provideIdentityManagerProvider, provideFilterManagerProvider)
        val provideErrorMessageProviderProvider: Provider<ErrorMessageProvider> =
            DoubleCheck.provider(provideErrorMessageProviderFactory)
        errorMessageProviderProvider = provideErrorMessageProviderProvider
        // Unscoped and derived from IdentityManager. ErrorHandler is given this factory rather
        // than a fixed string, so the country code is not frozen when the ErrorHandler is first
        // created.
        val providesUserCountryCodeFactory =
            AppModule_ProvidesUserCountryCodeFactory(appModule, provideIdentityManagerProvider)
        userCountryCodeProvider = providesUserCountryCodeFactory
        val provideErrorHandlerFactory =
            AppModule_ProvideErrorHandlerFactory(appModule, provideErrorMessageProviderProvider,
                providesUserCountryCodeFactory)
        val provideErrorHandlerProvider: Provider<ErrorHandler> =
            DoubleCheck.provider(provideErrorHandlerFactory)
        errorHandlerProvider = provideErrorHandlerProvider
        // Unscoped; PickupController receives the bare factory.
        var provideBackgroundTaskManagerFactory = AppModule_ProvideBackgroundTaskManagerFactory(appModule)
        backgroundTaskManagerProvider = provideBackgroundTaskManagerFactory
        val providePickupControllerFactory =
            AppModule_ProvidePickupControllerFactory(appModule, provideMealPalApiProvider, provideTimeManagerFactory, providePlannerManagerProvider, provideBackgroundTaskManagerFactory, provideSharedPrefsManagerProvider)
        val providePickupControllerProvider: Provider<PickupController> =
            DoubleCheck.provider(providePickupControllerFactory)
        pickupControllerProvider = providePickupControllerProvider
        val provideSubscriptionManagerFactory =
            AppModule_ProvideSubscriptionManagerFactory(appModule, provideMealPalApiProvider,
                provideIdentityManagerProvider)
        val provideSubscriptionManagerProvider: Provider<SubscriptionManager> =
            DoubleCheck.provider(provideSubscriptionManagerFactory)
        subscriptionManagerProvider = provideSubscriptionManagerProvider
        val provideViewModelProviderFactory =
            AppModule_ProvideViewModelProviderFactory(appModule)
        val provideViewModelProviderProvider: Provider<MPViewModelProvider> =
            DoubleCheck.provider(provideViewModelProviderFactory)
        viewModelProviderProvider = provideViewModelProviderProvider
        val provideMapAddressManagerFactory =
            AppModule_ProvideMapAddressManagerFactory(appModule, provideMealPalApiProvider)
        val provideMapAddressManagerProvider: Provider<MapAddressManager> =
            DoubleCheck.provider(provideMapAddressManagerFactory)
        mapAddressManagerProvider = provideMapAddressManagerProvider
        val provideUserLocationManagerFactory =
            AppModule_ProvideUserLocationManagerFactory(appModule, provideFilterManagerProvider,
                provideMapAddressManagerProvider, provideIdentityManagerProvider, providesMapboxKeyProvider)
        val provideUserLocationManagerProvider: Provider<UserLocationService> =
            DoubleCheck.provider(provideUserLocationManagerFactory)
        userLocationServiceProvider = provideUserLocationManagerProvider
        val providePreferencesRepositoryFactory =
            AppModule_ProvidePreferencesRepositoryFactory(appModule, provideMealPalApiProvider)
        val providePreferencesRepositoryProvider: Provider<PreferencesRepository> =
            DoubleCheck.provider(providePreferencesRepositoryFactory)
        preferencesRepositoryProvider = providePreferencesRepositoryProvider
        // Like the event tracker, the app events logger is reachable only through FacebookTracker.
        val provideAppEventsLoggerFactory = AppModule_ProvideAppEventsLoggerFactory(appModule)
        val provideAppEventsLoggerProvider =
            DoubleCheck.provider(provideAppEventsLoggerFactory)
        val provideFacebookTrackerFactory = AppModule_ProvideFacebookTrackerFactory(appModule, provideAppEventsLoggerProvider)
        val provideFacebookTrackerProvider: Provider<FacebookTracker> =
            DoubleCheck.provider(provideFacebookTrackerFactory)
        facebookTrackerProvider = provideFacebookTrackerProvider
        var provideSignupWebViewClientFactory = NetModule_ProvideSignupWebViewClientFactory(netModule)
        val provideSignupWebViewClientProvider: Provider<SignupWebViewClient> = DoubleCheck.provider(provideSignupWebViewClientFactory)
        signupWebViewClientProvider = provideSignupWebViewClientProvider
        val provideUpdateCCWebViewClientFactory = NetModule_ProvideUpdateCCWebViewClientFactory(netModule, provideMealPalApiProvider)
        val provideUpdateCCWebViewClientProvider: Provider<UpdateCCWebViewClient> =
            DoubleCheck.provider(provideUpdateCCWebViewClientFactory)
        updateCCWebViewClientProvider = provideUpdateCCWebViewClientProvider
        var providesAppLifecycleObserverFactory = AppModule_ProvidesAppLifecycleObserverFactory(appModule)
        val providesAppLifecycleObserverProvider: Provider<AppLifecycleObserver> = DoubleCheck.provider(providesAppLifecycleObserverFactory)
        appLifecycleObserverProvider = providesAppLifecycleObserverProvider
    }

    /**
     * A new AppRatingManager on every call. It wraps the shared prefs and toggle managers, plus a
     * fresh EmailManager and a TimeManager taken straight from the module without any provider.
     */
    override fun getAppRatingManager(): AppRatingManager {
        return AppRatingManager(sharedPrefsManagerProvider.get(), featureToggleManagerProvider.get(), getEmailManager(),
            AppModule_ProvideTimeManagerFactory.createP(
                appModule,
            ))
    }

    override fun getCache(): Cache {
        return cacheProvider.get()
    }

    /**
     * Returns a new EmailManager per call, each wrapping the one shared IdentityManager.
     */
    override fun getEmailManager(): EmailManager {
        return EmailManager(identityManagerProvider.get())
    }

    override fun getErrorHandler(): ErrorHandler {
        return errorHandlerProvider.get()
    }

    override fun getFeatureToggleManager(): FeatureToggleManager {
        return featureToggleManagerProvider.get()
    }

    override fun getIdentityManager(): IdentityManager {
        return identityManagerProvider.get()
    }

    /**
     * Each call overwrites the activity's fields with the same shared instances, so injecting
     * twice is harmless. Every provider here is scoped, so repeated calls create nothing new.
     */
    override fun injectMealPalActivity(instance: MealPalActivity): MealPalActivity {
        // Resolved without being assigned, which still creates the scoped instances
        mealPalApiProvider.get()
        cacheProvider.get()
        analyticsManagerProvider.get()
        instance.countingIdlingResource = countingIdlingResourceProvider.get()
        instance.errorHandler = errorHandlerProvider.get()
        instance.filterManager = filterManagerProvider.get()
        instance.sharedPrefsManager = sharedPrefsManagerProvider.get()
        return instance
    }

    override fun injectMealPalFragment(instance: MealPalFragment): MealPalFragment {
        instance.countingIdlingResource = countingIdlingResourceProvider.get()
        instance.errorHandler = errorHandlerProvider.get()
        return instance
    }

    /**
     * Assigns into fields of an existing instance, so the view model must be constructed before
     * this is called. The three values are the component-wide singletons, not per-view-model
     * copies.
     */
    override fun injectPaymentDetailsViewModel(instance: PaymentDetailsViewModel): PaymentDetailsViewModel {
        instance.identityManager = identityManagerProvider.get()
        instance.featureToggleManager = featureToggleManagerProvider.get()
        instance.mealPalApi = mealPalApiProvider.get()
        return instance
    }

    override fun injectPlanAddonsFragment(instance: PlanAddonsFragment): PlanAddonsFragment {
        instance.countingIdlingResource = countingIdlingResourceProvider.get()
        instance.errorHandler = errorHandlerProvider.get()
        instance.identityManager = identityManagerProvider.get()
        plannerManagerProvider.get()
        // The country code is read once, from IdentityManager's state at injection time. Later
        // changes are not seen by the fragment unless it is injected again.
        instance.userCountryCode = getUserCountryCode()
        return instance
    }

    override fun injectCancelSubscriptionViewModel(instance: CancelSubscriptionViewModel): CancelSubscriptionViewModel {
        instance.mealPalApi = mealPalApiProvider.get()
        instance.identityManager = identityManagerProvider.get()
        return instance
    }

    override fun injectCollectNameViewModel(instance: CollectNameViewModel): CollectNameViewModel {
        mealPalApiProvider.get()
        instance.identityManager = identityManagerProvider.get()
        return instance
    }

    override fun injectHoldReasonViewModel(instance: HoldReasonViewModel): HoldReasonViewModel {
        instance.mealPalApi = mealPalApiProvider.get()
        instance.identityManager = identityManagerProvider.get()
        return instance
    }

    /**
     * Map address, filter, planner and identity are all scoped, so this view model shares them
     * with every other screen injected by this component.
     */
    override fun injectMapAddressViewModel(instance: MapAddressViewModel): MapAddressViewModel {
        instance.mapAddressManager = mapAddressManagerProvider.get()
        instance.filterManager = filterManagerProvider.get()
        instance.plannerManager = plannerManagerProvider.get()
        instance.identityManager = identityManagerProvider.get()
        return instance
    }

    override fun injectMarketplaceLoginViewModel(instance: MarketplaceLoginViewModel): MarketplaceLoginViewModel {
        instance.mealPalApi = mealPalApiProvider.get()
        instance.identityManager = identityManagerProvider.get()
        filterManagerProvider.get()
        return instance
    }

    override fun injectPhoneNumberViewModel(instance: PhoneNumberViewModel): PhoneNumberViewModel {
        instance.mealPalApi = mealPalApiProvider.get()
        instance.identityManager = identityManagerProvider.get()
        instance.errorHandler = errorHandlerProvider.get()
        return instance
    }

    override fun injectPlanViewModel(instance: PlanViewModel): PlanViewModel {
        instance.plannerManager = plannerManagerProvider.get()
        instance.identityManager = identityManagerProvider.get()
        return instance
    }

    override fun injectPreferencesViewModel(instance: PreferencesViewModel): PreferencesViewModel {
        instance.preferencesRepository = preferencesRepositoryProvider.get()
        instance.sharedPrefsManager = sharedPrefsManagerProvider.get()
        instance.filterManager = filterManagerProvider.get()
        instance.identityManager = identityManagerProvider.get()
        return instance
    }

    override fun injectReactivateEarlyViewModel(instance: ReactivateEarlyViewModel): ReactivateEarlyViewModel {
        instance.identityManager = identityManagerProvider.get()
        instance.subscriptionManager = subscriptionManagerProvider.get()
        return instance
    }

    override fun injectSearchViewModel(instance: SearchViewModel): SearchViewModel {
        instance.filterManager = filterManagerProvider.get()
        instance.plannerManager = plannerManagerProvider.get()
        analyticsManagerProvider.get()
        return instance
    }

    override fun injectWorkspaceAddressViewModel(instance: WorkspaceAddressViewModel): WorkspaceAddressViewModel {
        instance.mealPalApi = mealPalApiProvider.get()
        instance.filterManager = filterManagerProvider.get()
        instance.identityManager = identityManagerProvider.get()
        return instance
    }

    override fun getMealPalApi(): MealPalApi {
        return mealPalApiProvider.get()
    }

    /**
     * Most arguments are the shared singletons. UserStatusManager and EmailManager are built fresh
     * for each factory, though both wrap the same toggle and identity instances.
     */
    override fun createOnboardingViewModelFactory(): OnboardingViewModelFactory {
        return OnboardingViewModelFactory(mealPalApiProvider.get(), filterManagerProvider.get(), sharedPrefsManagerProvider.get(), featureToggleManagerProvider.get(), identityManagerProvider.get(), plannerManagerProvider.get(), appsFlyerManagerProvider.get(),
            UserStatusManager(featureToggleManagerProvider.get(), identityManagerProvider.get()),
            getEmailManager(), subscriptionManagerProvider.get(), facebookTrackerProvider.get(), sessionManagerProvider.get())
    }

    /**
     * Bypasses the unscoped provider and asks the module directly, passing the current
     * IdentityManager. Each call recomputes the value and caches nothing.
     */
    fun getUserCountryCode(): String {
        return AppModule_ProvidesUserCountryCodeFactory.createP(appModule, identityManagerProvider.get())
    }

    /**
     * Both module fields start null and are public mutable fields.
     */
    class Builder(builderToken: BuilderToken) {
        @JvmField var appModule: AppModule? = null
        @JvmField var netModule: NetModule? = null

    }
}
