/*
 * Declares the app-wide dependency graph as an interface: get methods hand out shared managers,
 * services, the API client and the error handler, and inject methods accept screens, dialogs, view
 * models, a ReportPickUpAnywayService and the application object. Apart from
 * injectOnHoldFragmentSimplified, each inject method returns a value of the type it takes, so a
 * caller can write obj = component.injectX(obj). Several get return types match what the AppModule
 * factories in this package build, such as FilterManager, IdentityManager, MapAddressManager,
 * PickupController, ErrorHandler and AnalyticsManager. How instances are built, shared or scoped
 * is left to the implementing class.
 */
package com.velvovex.mealpal.inject.component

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
import com.velvovex.mealpal.manager.AnalyticsManager
import com.velvovex.mealpal.manager.AppRatingManager
import com.velvovex.mealpal.manager.FeatureToggleManager
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.manager.MapAddressManager
import com.velvovex.mealpal.manager.PlannerManager
import com.velvovex.mealpal.manager.RateMealManager
import com.velvovex.mealpal.manager.SharedPrefsManager
import com.velvovex.mealpal.manager.SubscriptionManager
import com.velvovex.mealpal.manager.TimeManager
import com.velvovex.mealpal.onboarding.collectlead.CollectLeadFragment
import com.velvovex.mealpal.onboarding.contactsupport.ContactSupportFragment
import com.velvovex.mealpal.onboarding.highriskcc.HighRiskCCFragment
import com.velvovex.mealpal.onboarding.launch.LaunchFragment
import com.velvovex.mealpal.onboarding.login.LoginFragment
import com.velvovex.mealpal.onboarding.onhold.DonationHoldFragment
import com.velvovex.mealpal.onboarding.onhold.OnHoldFragment
import com.velvovex.mealpal.onboarding.onhold.OnHoldFragmentSimplified
import com.velvovex.mealpal.onboarding.signup.SignupFragment
import com.velvovex.mealpal.onboarding.updatecc.UpdateCCFragment
import com.velvovex.mealpal.service.Cache
import com.velvovex.mealpal.service.ReportPickUpAnywayService
import com.velvovex.mealpal.service.identity.IdentityManager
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

interface AppComponent {

    /**
     * FeatureToggleManager is an IdentityManager input in AppModule_ProvideIdentityManagerFactory,
     * and AppModule_ProvidePaymentCardManagerFactory also resolves one.
     */
    fun getFeatureToggleManager(): FeatureToggleManager

    /**
     * The same MealPalApi type feeds IdentityManager, MapAddressManager and PickupController in
     * the factories of this package.
     */
    fun getMealPalApi(): MealPalApi

    /**
     * SessionManager is passed into IdentityManager by AppModule_ProvideIdentityManagerFactory.
     */
    fun getSessionManager(): SessionManager

    /**
     * A MapAddressManager can be built by AppModule_ProvideMapAddressManagerFactory, which needs
     * only a MealPalApi.
     */
    fun getMapAddressManager(): MapAddressManager

    /**
     * AppModule_ProvidePickupControllerFactory assigns AppModule_ProvideTimeManagerFactory to a
     * Provider<TimeManager>, so that factory supplies the TimeManager there.
     */
    fun getTimeManager(): TimeManager

    /**
     * SharedPrefsManager is taken by IdentityManager, FilterManager and PickupController in the
     * factories here.
     */
    fun getSharedPrefsManager(): SharedPrefsManager

    /**
     * Cache is a constructor argument of both IdentityManager and FilterManager in the factories
     * here.
     */
    fun getCache(): Cache

    /**
     * An IdentityManager, as built by AppModule_ProvideIdentityManagerFactory, depends on the API,
     * cache, session manager, shared prefs manager, feature toggle manager and FirebaseAnalytics,
     * so all of those must be resolvable first.
     */
    fun getIdentityManager(): IdentityManager

    fun getSubscriptionManager(): SubscriptionManager

    /**
     * AppModule_ProvideFilterManager2Factory builds a FilterManager from the shared prefs manager,
     * cache, identity manager and a key string; ErrorMessageProvider in turn needs a
     * FilterManager, so an ErrorHandler pulls in this whole chain.
     */
    fun getFilterManager(): FilterManager

    fun getAppRatingManager(): AppRatingManager

    fun getRateMealManager(): RateMealManager

    /**
     * AppModule_ProvidePickupControllerFactory builds a PickupController from the API, time,
     * planner, background task and shared prefs managers.
     */
    fun getPickupController(): PickupController

    fun getUserLocationService(): UserLocationService

    /**
     * AppModule_ProvideErrorHandlerFactory builds the ErrorHandler around an ErrorMessageProvider,
     * which itself needs an IdentityManager and a FilterManager.
     */
    fun getErrorHandler(): ErrorHandler

    /**
     * AppModule_ProvideAnalyticsManagerFactory wraps an EventTracker, which
     * AppModule_ProvideEventTrackerFactory supplies as a FirebaseTracker.
     */
    fun getAnalyticsManager(): AnalyticsManager

    /**
     * PlannerManager is one of the five inputs of PickupController in
     * AppModule_ProvidePickupControllerFactory.
     */
    fun getPlannerManager(): PlannerManager

    fun injectMealPalFragment(obj: MealPalFragment): MealPalFragment

    fun injectMPApp(obj: MPApp): MPApp

    fun injectMealPalActivity(obj: MealPalActivity): MealPalActivity

    fun injectLocationFragment(obj: LocationFragment): LocationFragment

    fun injectSelectCityActivity(obj: SelectCityActivity): SelectCityActivity

    fun injectTimePickerDialog(obj: TimePickerDialog): TimePickerDialog

    fun injectBaseMenuDetailsFragment(obj: BaseMenuDetailsFragment): BaseMenuDetailsFragment

    fun injectCheckoutActivity(obj: CheckoutActivity): CheckoutActivity

    /**
     * View models appear here as already created instances, the same as screens, so their
     * construction happens outside this interface.
     */
    fun injectSearchViewModel(searchViewModel: SearchViewModel): SearchViewModel

    fun injectOrderPreviewViewModel(orderPreviewViewModel: OrderPreviewViewModel): OrderPreviewViewModel

    fun injectMapAddressViewModel(mapAddressViewModel: MapAddressViewModel): MapAddressViewModel

    fun injectCheckoutViewModel(checkoutViewModel: CheckoutViewModel): CheckoutViewModel

    fun injectWorkspaceAddressViewModel(workspaceAddressViewModel: WorkspaceAddressViewModel): WorkspaceAddressViewModel

    /**
     * The name mentions MealPalApi, but the method takes and returns a LocationsActivity like the
     * other inject methods.
     */
    fun injectMealPalApiInLocationsActivity(locationsActivity: LocationsActivity): LocationsActivity

    fun injectPaymentDetailsViewModel(paymentDetailsViewModel: PaymentDetailsViewModel): PaymentDetailsViewModel

    fun injectAutoRefillNoBonusDialog(obj: AutoRefillNoBonusDialog): AutoRefillNoBonusDialog

    fun injectAutoRefillDefaultBonusActivity(obj: AutoRefillDefaultBonusActivity): AutoRefillDefaultBonusActivity

    fun injectAutoRefillAmountDialog(obj: AutoRefillAmountDialog): AutoRefillAmountDialog

    fun injectSelectCityViewModel(selectCityViewModel: SelectCityViewModel): SelectCityViewModel

    fun injectAddMoneyDialog(obj: AddMoneyDialog): AddMoneyDialog

    /**
     * AddNewCreditCardViewModel has its own inject method below, so the fragment and that view
     * model are each passed in separately.
     */
    fun injectAddNewCreditCardFragmentInputCard(obj: AddNewCreditCardFragment): AddNewCreditCardFragment

    fun injectUpdateCCActivity(obj: UpdateCCActivity): UpdateCCActivity

    fun injectAddNewCreditCardViewModel(addNewCreditCardViewModel: AddNewCreditCardViewModel): AddNewCreditCardViewModel

    fun injectChangeReservationFragment(obj: ChangeReservationFragment): ChangeReservationFragment

    fun injectPickupErrorFragment(obj: PickupErrorFragment): PickupErrorFragment

    fun injectSuburbsReservationsViewModel(suburbsReservationsViewModel: SuburbsReservationsViewModel): SuburbsReservationsViewModel

    fun injectReportPickUpAnywayService(reportPickUpAnywayService: ReportPickUpAnywayService): ReportPickUpAnywayService

    fun injectReferredFriendFragment(referredFriendFragment: ReferredFriendFragment): ReferredFriendFragment

    fun injectSignupFragment(signupFragment: SignupFragment): SignupFragment

    fun injectUpdateCCFragment(updateCCFragment: UpdateCCFragment): UpdateCCFragment

    fun injectContactSupportFragment(contactSupportFragment: ContactSupportFragment): ContactSupportFragment

    /**
     * The parameter and return type are ButterflyMainActivity, not a type matching the method
     * name.
     */
    fun injectIntegratedMealpalActivity(integratedMealpalActivity: ButterflyMainActivity): ButterflyMainActivity

    /**
     * Despite the Activity in its name, this takes and returns a DonationHoldFragment.
     */
    fun injectDonationHoldActivity(donationHoldFragment: DonationHoldFragment): DonationHoldFragment

    fun injectOnHoldFragment(onHoldFragment: OnHoldFragment): OnHoldFragment

    /**
     * Unlike the other inject methods this declares no return type, so it returns Unit and callers
     * keep their own reference to the fragment.
     */
    fun injectOnHoldFragmentSimplified(onHoldFragmentSimplified: OnHoldFragmentSimplified)

    fun injectOnHoldReactivableDialog(onHoldReactivableDialog: OnHoldReactivableDialog): OnHoldReactivableDialog

    fun injectProfileAddressFragment(profileAddressFragment: ProfileAddressFragment): ProfileAddressFragment

    fun injectLivePreviewActivity(livePreviewActivity: LivePreviewActivity): LivePreviewActivity

    fun injectLiveReusablePreviewActivity(liveReusablePreviewActivity: LiveReusablePreviewActivity): LiveReusablePreviewActivity

    fun injectCollectLeadFragment(collectLeadFragment: CollectLeadFragment): CollectLeadFragment

    fun injectHighRiskCCFragment(highRiskCCFragment: HighRiskCCFragment): HighRiskCCFragment

    fun injectLoginFragment(loginFragment: LoginFragment): LoginFragment

    fun injectReusableBinWebFragment(reusableBinWebFragment: ReusableBinWebFragment): ReusableBinWebFragment

    fun injectFitnessClassesDetailsWebFragment(fitnessClassesDetailsWebFragment: FitnessClassesDetailsWebFragment): FitnessClassesDetailsWebFragment

    fun injectFitnessClassesWebFragment(fitnessClassesWebFragment: FitnessClassesWebFragment): FitnessClassesWebFragment

    fun injectLaunchFragment(launchFragment: LaunchFragment): LaunchFragment

    fun injectCollectNameViewModel(collectNameViewModel: CollectNameViewModel): CollectNameViewModel

    fun injectDonateCycleActivity(donateCycleActivity: DonateCycleActivity): DonateCycleActivity

    fun injectButterflyMainViewModel(butterflyMainViewModel: ButterflyMainViewModel): ButterflyMainViewModel

    fun injectDonateCycleViewModel(donateCycleViewModel: DonateCycleViewModel): DonateCycleViewModel

    fun injectPickupAttemptViewModel(pickupAttemptViewModel: PickupAttemptViewModel): PickupAttemptViewModel

    fun injectV3MultiplePickupSuccessFragment(v3MultiplePickupSuccessFragment: V3MultiplePickupSuccessFragment): V3MultiplePickupSuccessFragment

}
