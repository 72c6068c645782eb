/*
 * Builds and holds the app's object graph. The constructor wires factories from AppModule and
 * NetModule into providers, and the getter and inject methods hand out the resulting objects. Most
 * bindings are wrapped in DoubleCheck, so each object is created on the first get() and then
 * reused for the life of this component. The firebase analytics, time manager, background task
 * manager and user country code bindings go straight to their factories, with no caching here.
 * Screens built on MealPalActivity or MealPalFragment run the base inject method first and then
 * set their own fields, and Builder.build() needs an AppModule before it can create a component.
 */
package com.velvovex.mealpal.inject.component

import android.content.Context

import androidx.test.espresso.idling.CountingIdlingResource

import com.google.firebase.analytics.FirebaseAnalytics
import com.velvovex.mealpal.ErrorHandler
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.activity.AutoRefillDefaultBonusActivity
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.activity.CheckoutActivity
import com.velvovex.mealpal.activity.DonateCycleActivity
import com.velvovex.mealpal.activity.LocationsActivity
import com.velvovex.mealpal.activity.MealPalActivity
import com.velvovex.mealpal.activity.SelectCityActivity
import com.velvovex.mealpal.activity.UpdateCCActivity
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.api.SessionManager
import com.velvovex.mealpal.barcode.mlkit.LivePreviewActivity
import com.velvovex.mealpal.barcode.mlkit.LiveReusablePreviewActivity
import com.velvovex.mealpal.changereservation.ChangeReservationFragment
import com.velvovex.mealpal.controller.PickupController
import com.velvovex.mealpal.dialog.OnHoldReactivableDialog
import com.velvovex.mealpal.dialog.TimePickerDialog
import com.velvovex.mealpal.fragment.AddMoneyDialog
import com.velvovex.mealpal.fragment.AddNewCreditCardFragment
import com.velvovex.mealpal.fragment.AutoRefillAmountDialog
import com.velvovex.mealpal.fragment.AutoRefillNoBonusDialog
import com.velvovex.mealpal.fragment.BaseMenuDetailsFragment
import com.velvovex.mealpal.fragment.FitnessClassesDetailsWebFragment
import com.velvovex.mealpal.fragment.FitnessClassesWebFragment
import com.velvovex.mealpal.fragment.LocationFragment
import com.velvovex.mealpal.fragment.MealPalFragment
import com.velvovex.mealpal.fragment.PaymentDetailsViewModel
import com.velvovex.mealpal.fragment.PickupErrorFragment
import com.velvovex.mealpal.fragment.ProfileAddressFragment
import com.velvovex.mealpal.fragment.ReferredFriendFragment
import com.velvovex.mealpal.fragment.ReusableBinWebFragment
import com.velvovex.mealpal.fragment.delivery.reservation.V3MultiplePickupSuccessFragment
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
import com.velvovex.mealpal.onboarding.collectlead.CollectLeadFragment
import com.velvovex.mealpal.onboarding.contactsupport.ContactSupportFragment
import com.velvovex.mealpal.onboarding.highriskcc.HighRiskCCFragment
import com.velvovex.mealpal.onboarding.launch.LaunchFragment
import com.velvovex.mealpal.onboarding.login.LoginFragment
import com.velvovex.mealpal.onboarding.onhold.DonationHoldFragment
import com.velvovex.mealpal.onboarding.onhold.OnHoldFragment
import com.velvovex.mealpal.onboarding.onhold.OnHoldFragmentSimplified
import com.velvovex.mealpal.onboarding.signup.SignupFragment
import com.velvovex.mealpal.onboarding.signup.SignupWebViewClient
import com.velvovex.mealpal.onboarding.updatecc.UpdateCCFragment
import com.velvovex.mealpal.onboarding.updatecc.UpdateCCWebViewClient
import com.velvovex.mealpal.repository.PreferencesRepository
import com.velvovex.mealpal.service.Cache
import com.velvovex.mealpal.service.ReportPickUpAnywayService
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.AppLifecycleObserver
import com.velvovex.mealpal.utils.ErrorMessageProvider
import com.velvovex.mealpal.utils.MPViewModelProvider
import com.velvovex.mealpal.utils.UserLocationService
import com.velvovex.mealpal.viewmodel.AddNewCreditCardViewModel
import com.velvovex.mealpal.viewmodel.ButterflyMainViewModel
import com.velvovex.mealpal.viewmodel.CheckoutViewModel
import com.velvovex.mealpal.viewmodel.CollectNameViewModel
import com.velvovex.mealpal.viewmodel.DonateCycleViewModel
import com.velvovex.mealpal.viewmodel.MapAddressViewModel
import com.velvovex.mealpal.viewmodel.OrderPreviewViewModel
import com.velvovex.mealpal.viewmodel.PickupAttemptViewModel
import com.velvovex.mealpal.viewmodel.SearchViewModel
import com.velvovex.mealpal.viewmodel.SelectCityViewModel
import com.velvovex.mealpal.viewmodel.SuburbsReservationsViewModel
import com.velvovex.mealpal.viewmodel.WorkspaceAddressViewModel

import dagger.internal.DoubleCheck

import token.BuilderToken
import token.ComponentToken

import javax.inject.Provider

/**
 * appModule stays as a public field because getUserCountryCode reads it after construction.
 * netModule is read only by the init block and is not kept.
 */
class DaggerAppComponent(@JvmField val appModule: AppModule, netModule: NetModule, componentToken: ComponentToken) : AppComponent {
    /**
     * Every field below is assigned exactly once in init, which runs inside the constructor, so no
     * lateinit field is read before it is set once the object exists. The three Provider<String>
     * fields share a type and are told apart only by their field names.
     */
    lateinit var applicationProvider: Provider<Context>
    lateinit var cacheProvider: Provider<Cache>
    lateinit var sessionManagerProvider: Provider<SessionManager>
    lateinit var sharedPrefsManagerProvider: Provider<SharedPrefsManager>
    lateinit var appsFlyerManagerProvider: Provider<AppsFlyerManager>
    lateinit var sourceProvider: Provider<String>
    lateinit var mealPalApiProvider: Provider<MealPalApi>
    lateinit var featureToggleManagerProvider: Provider<FeatureToggleManager>
    /**
     * firebaseAnalyticsProvider, timeManagerProvider, backgroundTaskManagerProvider and
     * userCountryCodeProvider receive bare factories in init rather than DoubleCheck wrappers. As
     * a result, this component caches nothing for them, and every get() goes back to the factory.
     */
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
    /**
     * injectMealPalFragment hands this scoped value to every fragment it fills, so all of those
     * fragments hold one and the same CountingIdlingResource.
     */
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
     * Providers are created in dependency order. Each factory takes the provider objects of the
     * bindings it needs, so those locals must be declared first or the code will not compile. For
     * example, FilterManager needs identity, identity needs the API, the API needs the session
     * manager, and the session manager needs the Context provider, so they appear in that order.
     * No get() is called in init, and DoubleCheck defers creation to the first request, so init
     * creates none of the wrapped objects.
     */
    init {
        // The Context provider is scoped, and its only consumer in this class is the session
        // manager factory just below.
        var observesApplicationFactory = AppModule_ProvidesApplicationFactory(appModule)
        val observesApplicationProvider: Provider<Context> = DoubleCheck.provider(observesApplicationFactory)
        applicationProvider = observesApplicationProvider
        var provideCacheFactory = AppModule_ProvideCacheFactory(appModule)
        val provideCacheProvider: Provider<Cache> = DoubleCheck.provider(provideCacheFactory)
        cacheProvider = provideCacheProvider
        // The session manager comes from NetModule's prefs factory, fed with the Context provider.
        // The API factory below takes it, so it must exist first.
        var provideSessionManagerFactory =
            NetModule_ProvidePrefsFactory(netModule, observesApplicationProvider)
        val provideSessionManagerProvider: Provider<SessionManager> = DoubleCheck.provider(provideSessionManagerFactory)
        sessionManagerProvider = provideSessionManagerProvider
        var provideSharedPrefsManagerFactory =
            AppModule_ProvideSharedPrefsManagerFactory(appModule)
        val provideSharedPrefsManagerProvider: Provider<SharedPrefsManager> =
            DoubleCheck.provider(provideSharedPrefsManagerFactory)
        sharedPrefsManagerProvider = provideSharedPrefsManagerProvider
        // AppsFlyerManager needs the shared-prefs provider, which is why that provider is built on
        // the line above.
        val provideAppsFlyerManagerFactory =
            AppModule_ProvideAppsFlyerManagerFactory(appModule, provideSharedPrefsManagerProvider)
        val provideAppsFlyerManagerProvider: Provider<AppsFlyerManager> =
            DoubleCheck.provider(provideAppsFlyerManagerFactory)
        appsFlyerManagerProvider = provideAppsFlyerManagerProvider
        var providesSourceFactory = AppModule_ProvidesSourceFactory(appModule)
        val providesSourceProvider: Provider<String> = DoubleCheck.provider(providesSourceFactory)
        sourceProvider = providesSourceProvider
        // The api client depends on the session provider. Nearly every manager below takes this
        // provider, so it sits early in the chain.
        val provideMealPalApiFactory = NetModule_ProvideMealPalApiFactory(netModule, provideSessionManagerProvider)
        val provideMealPalApiProvider: Provider<MealPalApi> = DoubleCheck.provider(provideMealPalApiFactory)
        mealPalApiProvider = provideMealPalApiProvider
        // FeatureToggleManager is produced by AppModule's split-test factory. The identity,
        // rate-meal and payment-card factories and createOnboardingViewModelFactory all read this
        // one provider.
        var provideFeatureToggleManagerFactory =
            AppModule_ProvideSplitTestManagerFactory(appModule)
        val provideFeatureToggleManagerProvider: Provider<FeatureToggleManager> =
            DoubleCheck.provider(provideFeatureToggleManagerFactory)
        featureToggleManagerProvider = provideFeatureToggleManagerProvider
        // The analytics factory is stored without DoubleCheck. That same uncached factory is then
        // passed into the identity manager and event tracker factories below.
        var provideFirebaseAnalyticsFactory = AppModule_ProvideFirebaseAnalyticsFactory(appModule)
        firebaseAnalyticsProvider = provideFirebaseAnalyticsFactory
        // IdentityManager takes six providers: API, cache, session, prefs, toggles and analytics,
        // so all six must be set up above this point. Filter, planner, error message, country
        // code, subscription and user location bindings all depend on it in turn.
        val provideIdentityManagerFactory =
            AppModule_ProvideIdentityManagerFactory(appModule, provideMealPalApiProvider, provideCacheProvider, provideSessionManagerProvider, provideSharedPrefsManagerProvider, provideFeatureToggleManagerProvider,
                provideFirebaseAnalyticsFactory)
        val provideIdentityManagerProvider: Provider<IdentityManager> =
            DoubleCheck.provider(provideIdentityManagerFactory)
        identityManagerProvider = provideIdentityManagerProvider
        // This scoped Provider<String> for the Mapbox key is handed to both the filter manager and
        // the user location service factories.
        var providesMapboxKeyFactory = AppModule_ProvidesMapboxKeyFactory(appModule)
        val providesMapboxKeyProvider: Provider<String> = DoubleCheck.provider(providesMapboxKeyFactory)
        mapboxKeyProvider = providesMapboxKeyProvider
        // FilterManager depends on identity, cache, prefs and the Mapbox key. It is built by the
        // factory that AppModule names FilterManager2.
        var provideFilterManager2Factory = AppModule_ProvideFilterManager2Factory(appModule, provideIdentityManagerProvider, provideCacheProvider, provideSharedPrefsManagerProvider, providesMapboxKeyProvider)
        val provideFilterManagerProvider: Provider<FilterManager> =
            DoubleCheck.provider(provideFilterManager2Factory)
        filterManagerProvider = provideFilterManagerProvider
        var provideTimeManagerFactory = AppModule_ProvideTimeManagerFactory(appModule)
        // Unscoped like the analytics factory. PickupController gets the factory itself, not one
        // shared TimeManager.
        timeManagerProvider = provideTimeManagerFactory
        // PlannerManager pulls in filter and identity, so it cannot move above either.
        // PickupController, TimePickerDialog, MapAddressViewModel and SelectCityViewModel receive
        // this one instance.
        val providePlannerManagerFactory =
            AppModule_ProvidePlannerManagerFactory(appModule, provideMealPalApiProvider, provideCacheProvider, provideFilterManagerProvider, provideIdentityManagerProvider, provideSharedPrefsManagerProvider)
        val providePlannerManagerProvider: Provider<PlannerManager> =
            DoubleCheck.provider(providePlannerManagerFactory)
        plannerManagerProvider = providePlannerManagerProvider
        // The invite origin is cached but kept only in this local. FriendsManager's factory is its
        // sole consumer.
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
        // The event tracker provider is also local only. Analytics reaches Firebase through it,
        // and it wraps the uncached analytics factory.
        val provideEventTrackerFactory =
            AppModule_ProvideEventTrackerFactory(appModule, provideFirebaseAnalyticsFactory)
        val provideEventTrackerProvider =
            DoubleCheck.provider(provideEventTrackerFactory)
        // AnalyticsManager is scoped and sits on top of the event tracker. MPApp, the base
        // activity, AutoRefillNoBonusDialog, AutoRefillDefaultBonusActivity and SearchViewModel
        // all read this single instance.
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
        // ErrorMessageProvider depends on identity and filter. It feeds ErrorHandler together with
        // the country-code factory.
        val provideErrorMessageProviderFactory =
            AppModule_ProvideErrorMessageProviderFactory(appModule, provideIdentityManagerProvider, provideFilterManagerProvider)
        val provideErrorMessageProviderProvider: Provider<ErrorMessageProvider> =
            DoubleCheck.provider(provideErrorMessageProviderFactory)
        errorMessageProviderProvider = provideErrorMessageProviderProvider
        val providesUserCountryCodeFactory =
            AppModule_ProvidesUserCountryCodeFactory(appModule, provideIdentityManagerProvider)
        userCountryCodeProvider = providesUserCountryCodeFactory
        // ErrorHandler is scoped but receives the uncached country-code factory. The handler is
        // built once, while this component never caches the country code it is given access to.
        val provideErrorHandlerFactory =
            AppModule_ProvideErrorHandlerFactory(appModule, provideErrorMessageProviderProvider,
                providesUserCountryCodeFactory)
        val provideErrorHandlerProvider: Provider<ErrorHandler> =
            DoubleCheck.provider(provideErrorHandlerFactory)
        errorHandlerProvider = provideErrorHandlerProvider
        // Like the time manager, this binding is unscoped, and PickupController receives the bare
        // factory.
        var provideBackgroundTaskManagerFactory = AppModule_ProvideBackgroundTaskManagerFactory(appModule)
        backgroundTaskManagerProvider = provideBackgroundTaskManagerFactory
        // PickupController is scoped, but two of its inputs, the time manager and the background
        // task manager, are bare factories rather than cached providers.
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
        // MPViewModelProvider needs nothing but the module. Among the inject methods here, only
        // injectPickupErrorFragment reads it.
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
        // UserLocationService needs filter, map address, identity and the Mapbox key, so it
        // follows all four.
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
        // The app events logger is scoped and reachable only through FacebookTracker. That tracker
        // goes into every OnboardingViewModelFactory.
        val provideAppEventsLoggerFactory = AppModule_ProvideAppEventsLoggerFactory(appModule)
        val provideAppEventsLoggerProvider =
            DoubleCheck.provider(provideAppEventsLoggerFactory)
        val provideFacebookTrackerFactory = AppModule_ProvideFacebookTrackerFactory(appModule, provideAppEventsLoggerProvider)
        val provideFacebookTrackerProvider: Provider<FacebookTracker> =
            DoubleCheck.provider(provideFacebookTrackerFactory)
        facebookTrackerProvider = provideFacebookTrackerProvider
        // The signup web view client has no dependencies, while the update-card client below needs
        // the API provider. SignupFragment and UpdateCCFragment receive them respectively.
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
     * A new AppRatingManager on every call.
     */
    override fun getAppRatingManager(): AppRatingManager {
        // The AppRatingManager is built directly, with no module method or provider involved, so
        // AppModule has no say in how it is created.
        return AppRatingManager()
    }

    override fun getCache(): Cache {
        // Each getter returns what the scoped provider holds, and the first caller anywhere
        // creates the instance. For example, if getCache() runs before injectMealPalActivity, the
        // cache is created there, and the activity's later cacheProvider.get() returns that same
        // object.
        return cacheProvider.get()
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

    override fun getSessionManager(): SessionManager {
        return sessionManagerProvider.get()
    }

    override fun getMapAddressManager(): MapAddressManager {
        return mapAddressManagerProvider.get()
    }

    /**
     * A new TimeManager on every call, since the time manager binding is unscoped.
     */
    override fun getTimeManager(): TimeManager {
        return timeManagerProvider.get()
    }

    override fun getSharedPrefsManager(): SharedPrefsManager {
        return sharedPrefsManagerProvider.get()
    }

    override fun getSubscriptionManager(): SubscriptionManager {
        return subscriptionManagerProvider.get()
    }

    override fun getFilterManager(): FilterManager {
        return filterManagerProvider.get()
    }

    override fun getRateMealManager(): RateMealManager {
        return rateMealManagerProvider.get()
    }

    override fun getPickupController(): PickupController {
        return pickupControllerProvider.get()
    }

    override fun getUserLocationService(): UserLocationService {
        return userLocationServiceProvider.get()
    }

    override fun getAnalyticsManager(): AnalyticsManager {
        return analyticsManagerProvider.get()
    }

    override fun getPlannerManager(): PlannerManager {
        return plannerManagerProvider.get()
    }

    /**
     * MPApp gets nine fields, all from scoped providers. It therefore shares the same API,
     * managers and error handler with every screen and view model injected later.
     */
    override fun injectMPApp(instance: MPApp): MPApp {
        // Preferences and the API first: the managers built below read them through MPApp.
        instance.sharedPrefsManager = sharedPrefsManagerProvider.get()
        instance.api = mealPalApiProvider.get()
        instance.identityManager = identityManagerProvider.get()
        instance.filterManager = filterManagerProvider.get()
        instance.plannerManager = plannerManagerProvider.get()
        instance.mapAddressManager = mapAddressManagerProvider.get()
        instance.sessionManager = sessionManagerProvider.get()
        instance.analyticsManager = analyticsManagerProvider.get()
        instance.errorHandler = errorHandlerProvider.get()
        return instance
    }

    override fun injectMealPalActivity(instance: MealPalActivity): MealPalActivity {
        // Resolved without being assigned, which still creates the scoped instances
        mealPalApiProvider.get()
        cacheProvider.get()
        analyticsManagerProvider.get()
        // Only errorHandler and filterManager end up on the activity. Every subclass inject method
        // that calls this base method gets both before setting its own fields.
        instance.errorHandler = errorHandlerProvider.get()
        instance.filterManager = filterManagerProvider.get()
        return instance
    }

    /**
     * The fragment base sets the idling resource and the error handler. Fragment inject methods
     * that call this first have both fields filled before their own.
     */
    override fun injectMealPalFragment(instance: MealPalFragment): MealPalFragment {
        instance.countingIdlingResource = countingIdlingResourceProvider.get()
        instance.errorHandler = errorHandlerProvider.get()
        return instance
    }

    /**
     * A screen that declares no field of its own gets only what its MealPalActivity or
     * MealPalFragment base declares.
     */
    override fun injectLocationFragment(instance: LocationFragment): LocationFragment {
        injectMealPalFragment(instance)
        return instance
    }

    override fun injectSelectCityActivity(instance: SelectCityActivity): SelectCityActivity {
        injectMealPalActivity(instance)
        return instance
    }

    override fun injectTimePickerDialog(instance: TimePickerDialog): TimePickerDialog {
        // TimePickerDialog is filled directly and does not go through injectMealPalFragment, so
        // this method gives it no idling resource or error handler.
        instance.plannerManager = plannerManagerProvider.get()
        instance.identityManager = identityManagerProvider.get()
        return instance
    }

    override fun injectBaseMenuDetailsFragment(instance: BaseMenuDetailsFragment): BaseMenuDetailsFragment {
        injectMealPalFragment(instance)
        return instance
    }

    /**
     * CheckoutActivity and LivePreviewActivity are in neither source tree yet, so no field of
     * theirs is known here.
     */
    override fun injectCheckoutActivity(instance: CheckoutActivity): CheckoutActivity {
        return instance
    }

    override fun injectSearchViewModel(instance: SearchViewModel): SearchViewModel {
        instance.filterManager = filterManagerProvider.get()
        // This get() creates the analytics manager on first use, but the value is not assigned to
        // the view model.
        analyticsManagerProvider.get()
        return instance
    }

    override fun injectOrderPreviewViewModel(instance: OrderPreviewViewModel): OrderPreviewViewModel {
        instance.mealPalApi = mealPalApiProvider.get()
        instance.identityManager = identityManagerProvider.get()
        instance.sharedPrefsManager = sharedPrefsManagerProvider.get()
        return instance
    }

    override fun injectMapAddressViewModel(instance: MapAddressViewModel): MapAddressViewModel {
        instance.mapAddressManager = mapAddressManagerProvider.get()
        instance.filterManager = filterManagerProvider.get()
        instance.plannerManager = plannerManagerProvider.get()
        instance.identityManager = identityManagerProvider.get()
        return instance
    }

    override fun injectCheckoutViewModel(instance: CheckoutViewModel): CheckoutViewModel {
        instance.mealPalApi = mealPalApiProvider.get()
        instance.identityManager = identityManagerProvider.get()
        instance.sharedPrefsManager = sharedPrefsManagerProvider.get()
        return instance
    }

    override fun injectWorkspaceAddressViewModel(instance: WorkspaceAddressViewModel): WorkspaceAddressViewModel {
        instance.api = mealPalApiProvider.get()
        instance.filterManager = filterManagerProvider.get()
        instance.identityManager = identityManagerProvider.get()
        return instance
    }

    /**
     * The activity gets only errorHandler and filterManager from injectMealPalActivity. The API is
     * resolved there but not stored on the activity.
     */
    override fun injectMealPalApiInLocationsActivity(locationsActivity: LocationsActivity): LocationsActivity {
        injectMealPalActivity(locationsActivity)
        return locationsActivity
    }

    /**
     * This view model has no base step, and its three fields come straight from scoped providers,
     * shared with every other consumer.
     */
    override fun injectPaymentDetailsViewModel(instance: PaymentDetailsViewModel): PaymentDetailsViewModel {
        instance.identityManager = identityManagerProvider.get()
        instance.featureToggleManager = featureToggleManagerProvider.get()
        instance.mealPalApi = mealPalApiProvider.get()
        return instance
    }

    override fun injectAutoRefillNoBonusDialog(instance: AutoRefillNoBonusDialog): AutoRefillNoBonusDialog {
        instance.analyticsManager = analyticsManagerProvider.get()
        instance.errorHandler = errorHandlerProvider.get()
        return instance
    }

    override fun injectAutoRefillDefaultBonusActivity(instance: AutoRefillDefaultBonusActivity): AutoRefillDefaultBonusActivity {
        instance.errorHandler = errorHandlerProvider.get()
        instance.analyticsManager = analyticsManagerProvider.get()
        return instance
    }

    /**
     * The dialog declares nothing to inject; its view model is injected on its own.
     */
    override fun injectAutoRefillAmountDialog(instance: AutoRefillAmountDialog): AutoRefillAmountDialog {
        return instance
    }

    override fun injectSelectCityViewModel(instance: SelectCityViewModel): SelectCityViewModel {
        instance.filterManager = filterManagerProvider.get()
        instance.identityManager = identityManagerProvider.get()
        instance.plannerManager = plannerManagerProvider.get()
        return instance
    }

    override fun injectAddMoneyDialog(instance: AddMoneyDialog): AddMoneyDialog {
        instance.errorHandler = errorHandlerProvider.get()
        return instance
    }

    override fun injectAddNewCreditCardFragmentInputCard(instance: AddNewCreditCardFragment): AddNewCreditCardFragment {
        injectMealPalFragment(instance)
        return instance
    }

    override fun injectUpdateCCActivity(instance: UpdateCCActivity): UpdateCCActivity {
        injectMealPalActivity(instance)
        return instance
    }

    override fun injectAddNewCreditCardViewModel(addNewCreditCardViewModel: AddNewCreditCardViewModel): AddNewCreditCardViewModel {
        addNewCreditCardViewModel.mealPalApi = mealPalApiProvider.get()
        addNewCreditCardViewModel.identityManager = identityManagerProvider.get()
        return addNewCreditCardViewModel
    }

    override fun injectChangeReservationFragment(instance: ChangeReservationFragment): ChangeReservationFragment {
        instance.errorHandler = errorHandlerProvider.get()
        return instance
    }

    /**
     * Base fields are set first, then the view model provider and toggles. All of these are
     * scoped, so the order does not change which objects the fragment ends up holding.
     */
    override fun injectPickupErrorFragment(instance: PickupErrorFragment): PickupErrorFragment {
        injectMealPalFragment(instance)
        instance.viewModelProvider = viewModelProviderProvider.get()
        instance.featureToggleManager = featureToggleManagerProvider.get()
        return instance
    }

    override fun injectSuburbsReservationsViewModel(instance: SuburbsReservationsViewModel): SuburbsReservationsViewModel {
        instance.pickupController = pickupControllerProvider.get()
        return instance
    }

    override fun injectReportPickUpAnywayService(instance: ReportPickUpAnywayService): ReportPickUpAnywayService {
        instance.pickupController = pickupControllerProvider.get()
        instance.identityManager = identityManagerProvider.get()
        instance.filterManager = filterManagerProvider.get()
        return instance
    }

    override fun injectReferredFriendFragment(instance: ReferredFriendFragment): ReferredFriendFragment {
        injectMealPalFragment(instance)
        // The country code is computed at injection time through getUserCountryCode and stored as
        // a plain String. The fragment keeps that value for as long as the field is not
        // reassigned.
        instance.countryCode = getUserCountryCode()
        return instance
    }

    override fun injectSignupFragment(instance: SignupFragment): SignupFragment {
        injectMealPalFragment(instance)
        // Every onboarding fragment gets its own OnboardingViewModelFactory object, but the
        // managers passed into it are the shared scoped instances.
        instance.viewModelFactory = createOnboardingViewModelFactory()
        instance.signupWebViewClient = signupWebViewClientProvider.get()
        return instance
    }

    override fun injectUpdateCCFragment(instance: UpdateCCFragment): UpdateCCFragment {
        injectMealPalFragment(instance)
        instance.viewModelFactory = createOnboardingViewModelFactory()
        // UpdateCCFragment gets both the update-card web view client and the API. The API is drawn
        // from the same scoped provider that the client's factory received.
        instance.updateCCClient = updateCCWebViewClientProvider.get()
        instance.mealPalApi = mealPalApiProvider.get()
        return instance
    }

    override fun injectContactSupportFragment(instance: ContactSupportFragment): ContactSupportFragment {
        injectMealPalFragment(instance)
        instance.viewModelFactory = createOnboardingViewModelFactory()
        return instance
    }

    /**
     * Base fields are set first, then identity, prefs and rate-meal, so this activity ends with
     * five injected fields.
     */
    override fun injectIntegratedMealpalActivity(instance: ButterflyMainActivity): ButterflyMainActivity {
        injectMealPalActivity(instance)
        instance.identityManager = identityManagerProvider.get()
        instance.sharedPrefsManager = sharedPrefsManagerProvider.get()
        instance.rateMealManager = rateMealManagerProvider.get()
        return instance
    }

    /**
     * This method fills a DonationHoldFragment, running the fragment base first and then setting
     * the onboarding factory.
     */
    override fun injectDonationHoldActivity(instance: DonationHoldFragment): DonationHoldFragment {
        injectMealPalFragment(instance)
        instance.viewModelFactory = createOnboardingViewModelFactory()
        return instance
    }

    override fun injectOnHoldFragment(instance: OnHoldFragment): OnHoldFragment {
        injectMealPalFragment(instance)
        instance.viewModelFactory = createOnboardingViewModelFactory()
        return instance
    }

    /**
     * Unlike OnHoldFragment, this method returns Unit and skips injectMealPalFragment, so the
     * simplified fragment gets only its view model factory.
     */
    override fun injectOnHoldFragmentSimplified(instance: OnHoldFragmentSimplified) {
        instance.viewModelFactory = createOnboardingViewModelFactory()
    }

    /**
     * The dialog does not go through the fragment base. It takes an onboarding factory and the
     * error handler directly.
     */
    override fun injectOnHoldReactivableDialog(instance: OnHoldReactivableDialog): OnHoldReactivableDialog {
        instance.viewModelFactory = createOnboardingViewModelFactory()
        instance.errorHandler = errorHandlerProvider.get()
        return instance
    }

    override fun injectProfileAddressFragment(instance: ProfileAddressFragment): ProfileAddressFragment {
        injectMealPalFragment(instance)
        return instance
    }

    override fun injectLivePreviewActivity(instance: LivePreviewActivity): LivePreviewActivity {
        return instance
    }

    /**
     * This activity does not go through injectMealPalActivity. It receives the error handler and
     * the scoped pickup controller directly.
     */
    override fun injectLiveReusablePreviewActivity(instance: LiveReusablePreviewActivity): LiveReusablePreviewActivity {
        instance.errorHandler = errorHandlerProvider.get()
        instance.pickupController = pickupControllerProvider.get()
        return instance
    }

    override fun injectCollectLeadFragment(instance: CollectLeadFragment): CollectLeadFragment {
        injectMealPalFragment(instance)
        instance.viewModelFactory = createOnboardingViewModelFactory()
        return instance
    }

    override fun injectHighRiskCCFragment(instance: HighRiskCCFragment): HighRiskCCFragment {
        injectMealPalFragment(instance)
        instance.viewModelFactory = createOnboardingViewModelFactory()
        return instance
    }

    override fun injectLoginFragment(instance: LoginFragment): LoginFragment {
        injectMealPalFragment(instance)
        instance.viewModelFactory = createOnboardingViewModelFactory()
        return instance
    }

    override fun injectReusableBinWebFragment(instance: ReusableBinWebFragment): ReusableBinWebFragment {
        injectMealPalFragment(instance)
        instance.sessionManager = sessionManagerProvider.get()
        instance.identityManager = identityManagerProvider.get()
        return instance
    }

    override fun injectFitnessClassesDetailsWebFragment(instance: FitnessClassesDetailsWebFragment): FitnessClassesDetailsWebFragment {
        injectMealPalFragment(instance)
        instance.sessionManager = sessionManagerProvider.get()
        instance.identityManager = identityManagerProvider.get()
        return instance
    }

    override fun injectFitnessClassesWebFragment(instance: FitnessClassesWebFragment): FitnessClassesWebFragment {
        injectMealPalFragment(instance)
        instance.sessionManager = sessionManagerProvider.get()
        instance.identityManager = identityManagerProvider.get()
        return instance
    }

    override fun injectLaunchFragment(instance: LaunchFragment): LaunchFragment {
        injectMealPalFragment(instance)
        instance.viewModelFactory = createOnboardingViewModelFactory()
        return instance
    }

    override fun injectCollectNameViewModel(instance: CollectNameViewModel): CollectNameViewModel {
        // The API is resolved here, which creates it on first use, but only identityManager is
        // assigned to the view model.
        mealPalApiProvider.get()
        instance.identityManager = identityManagerProvider.get()
        return instance
    }

    override fun injectDonateCycleActivity(instance: DonateCycleActivity): DonateCycleActivity {
        instance.errorHandler = errorHandlerProvider.get()
        instance.identityManager = identityManagerProvider.get()
        return instance
    }

    /**
     * The view model takes six scoped objects. Its identity, filter, prefs and rate-meal fields
     * are the same instances ButterflyMainActivity receives.
     */
    override fun injectButterflyMainViewModel(instance: ButterflyMainViewModel): ButterflyMainViewModel {
        instance.identityManager = identityManagerProvider.get()
        instance.filterManager = filterManagerProvider.get()
        instance.sharedPrefsManager = sharedPrefsManagerProvider.get()
        instance.rateMealManager = rateMealManagerProvider.get()
        instance.mealPalApi = mealPalApiProvider.get()
        instance.featureToggleManager = featureToggleManagerProvider.get()
        return instance
    }

    override fun injectDonateCycleViewModel(instance: DonateCycleViewModel): DonateCycleViewModel {
        instance.mealPalApi = mealPalApiProvider.get()
        return instance
    }

    override fun injectPickupAttemptViewModel(instance: PickupAttemptViewModel): PickupAttemptViewModel {
        instance.pickupController = pickupControllerProvider.get()
        instance.identityManager = identityManagerProvider.get()
        instance.filterManager = filterManagerProvider.get()
        return instance
    }

    override fun injectV3MultiplePickupSuccessFragment(instance: V3MultiplePickupSuccessFragment): V3MultiplePickupSuccessFragment {
        injectMealPalFragment(instance)
        instance.pickupController = pickupControllerProvider.get()
        // The time manager comes from the uncached provider. The pickup controller set just above
        // is the single scoped instance.
        instance.timeManager = timeManagerProvider.get()
        return instance
    }

    /**
     * This returns the same scoped API that MPApp and the view models receive.
     */
    override fun getMealPalApi(): MealPalApi {
        return mealPalApiProvider.get()
    }

    /**
     * The arguments are the shared singletons. UserStatusManager is built fresh for each factory,
     * though it wraps the same toggle and identity instances.
     */
    fun createOnboardingViewModelFactory(): OnboardingViewModelFactory {
        // Every call returns a separate factory object. featureToggleManagerProvider and
        // identityManagerProvider are each read twice here, and both reads yield the same
        // instances because both providers are scoped.
        return OnboardingViewModelFactory(mealPalApiProvider.get(), filterManagerProvider.get(), featureToggleManagerProvider.get(), identityManagerProvider.get(),
            UserStatusManager(featureToggleManagerProvider.get(), identityManagerProvider.get()),
            subscriptionManagerProvider.get(), facebookTrackerProvider.get(), sessionManagerProvider.get())
    }

    fun getUserCountryCode(): String {
        // This calls the factory's static helper with the kept appModule and the scoped identity
        // manager. The code is resolved again on every call, since nothing caches the result.
        return AppModule_ProvidesUserCountryCodeFactory.resolveCountryCode(appModule, identityManagerProvider.get())
    }

    /**
     * Both module fields start null and are public mutable fields. build() requires appModule and
     * falls back to a new NetModule.
     */
    class Builder(builderToken: BuilderToken) {
        @JvmField var appModule: AppModule? = null
        @JvmField var netModule: NetModule? = null

        fun build(): AppComponent {
            // appModule!! throws NullPointerException when the field was left null. Each build()
            // returns a separate component with its own DoubleCheck caches, so building twice
            // gives two independent sets of singletons.
            return DaggerAppComponent(appModule!!, netModule ?: NetModule(), ComponentToken())
        }
    }
}
