/*
 * Declares the app's HTTP API as a Retrofit interface. Each method's annotation fixes the verb and
 * path, and Retrofit builds the request from the arguments when the method is called. Two calling
 * styles sit side by side: suspend functions for coroutine callers, and RxJava Observable or
 * Single returns for stream callers. As a result, the same kind of failure surfaces differently
 * depending on which style a method uses. Paths that start with a slash resolve from the host root
 * and ignore any path in the base URL, while the few without one are appended to the base URL's
 * path.
 */
package com.velvovex.mealpal.api

import com.velvovex.mealpal.api.request.AddMoneyToWalletRequest
import com.velvovex.mealpal.api.request.CancelFeedbackRequest
import com.velvovex.mealpal.api.request.CancelSubscriptionRequest
import com.velvovex.mealpal.api.request.ChangePlanRequest
import com.velvovex.mealpal.api.request.CompleteMembershipOrderRequest
import com.velvovex.mealpal.api.request.ConsumeOnboardingEventRequest
import com.velvovex.mealpal.api.request.CreateInviteRequest
import com.velvovex.mealpal.api.request.CreateMapAddressRequest
import com.velvovex.mealpal.api.request.CreateMembershipOrderRequest
import com.velvovex.mealpal.api.request.CreateUserRequest
import com.velvovex.mealpal.api.request.CycleStartRequest
import com.velvovex.mealpal.api.request.EditCreditCardRequest
import com.velvovex.mealpal.api.request.FavoriteRestaurantRequest
import com.velvovex.mealpal.api.request.InvitationReminderRequest
import com.velvovex.mealpal.api.request.InvitesRequest
import com.velvovex.mealpal.api.request.LoginRequest
import com.velvovex.mealpal.api.request.PasswordResetRequest
import com.velvovex.mealpal.api.request.PatchHoldRequest
import com.velvovex.mealpal.api.request.PhoneLeadsRequest
import com.velvovex.mealpal.api.request.PhoneNumbersRequest
import com.velvovex.mealpal.api.request.PickupAttemptRequest
import com.velvovex.mealpal.api.request.PickupLinksRequest
import com.velvovex.mealpal.api.request.RateReservationRequest
import com.velvovex.mealpal.api.request.RegisterPushNotificationDeviceToken
import com.velvovex.mealpal.api.request.ScanContainerRequest
import com.velvovex.mealpal.api.request.SkipRequest
import com.velvovex.mealpal.api.request.TipRequest
import com.velvovex.mealpal.api.request.UpdateAccountPreferenceRequest
import com.velvovex.mealpal.api.request.UpdateCityRequest
import com.velvovex.mealpal.api.request.UpdateMapAddressRequest
import com.velvovex.mealpal.api.request.VerificationRequest
import com.velvovex.mealpal.api.request.WorkspaceSignupRequest
import com.velvovex.mealpal.api.response.AccountPreferenceResponse
import com.velvovex.mealpal.api.response.AddonPlanResponse
import com.velvovex.mealpal.api.response.Answer
import com.velvovex.mealpal.api.response.AutoRefillBonusesResponse
import com.velvovex.mealpal.api.response.AutoRefillConfigurationResponse
import com.velvovex.mealpal.api.response.AvailableTipsResponse
import com.velvovex.mealpal.api.response.BulkEmailInvitationsResponse
import com.velvovex.mealpal.api.response.CancellationFees
import com.velvovex.mealpal.api.response.ClaimCouponResponse
import com.velvovex.mealpal.api.response.CompanyAddressResponse
import com.velvovex.mealpal.api.response.CompanyResponse
import com.velvovex.mealpal.api.response.ConfigFileResponse
import com.velvovex.mealpal.api.response.CreateInviteResponse
import com.velvovex.mealpal.api.response.MapAddressResponse
import com.velvovex.mealpal.api.response.MealPalUserResponse
import com.velvovex.mealpal.api.response.MissingScansResult
import com.velvovex.mealpal.api.response.OrderPreviewResponse
import com.velvovex.mealpal.api.response.PhoneLeadsResponse
import com.velvovex.mealpal.api.response.PickupAttemptResponse
import com.velvovex.mealpal.api.response.PickupLinksResponse
import com.velvovex.mealpal.api.response.PlanListResponse
import com.velvovex.mealpal.api.response.ReferCampaignResponse
import com.velvovex.mealpal.api.response.ReferTrackerResponse
import com.velvovex.mealpal.api.response.SavingsSettings
import com.velvovex.mealpal.api.response.SkipResponse
import com.velvovex.mealpal.api.response.SpecialOfferResponse
import com.velvovex.mealpal.api.response.SubscriptionTags
import com.velvovex.mealpal.api.response.UnratedReservationResponse
import com.velvovex.mealpal.api.response.UserCouponsResponse
import com.velvovex.mealpal.api.response.UserSavings
import com.velvovex.mealpal.api.response.WalletResponse
import com.velvovex.mealpal.api.response.WorkspaceMenu
import com.velvovex.mealpal.domain.CartBodyRequest
import com.velvovex.mealpal.domain.CartDeliveryOrders
import com.velvovex.mealpal.domain.CartPickupOrders
import com.velvovex.mealpal.domain.CartSummaryResponse
import com.velvovex.mealpal.domain.City
import com.velvovex.mealpal.domain.DeliveryAddress
import com.velvovex.mealpal.domain.DeliveryReservation
import com.velvovex.mealpal.domain.FitnessReservation
import com.velvovex.mealpal.domain.KitchenClosedDetails
import com.velvovex.mealpal.domain.KitchenTimeConfiguration
import com.velvovex.mealpal.domain.MealPalUser
import com.velvovex.mealpal.domain.Menu
import com.velvovex.mealpal.domain.MenuDiscount
import com.velvovex.mealpal.domain.MenuInventory
import com.velvovex.mealpal.domain.MenuPurchasePrices
import com.velvovex.mealpal.domain.PickupOrdersBody
import com.velvovex.mealpal.domain.PlannerDay
import com.velvovex.mealpal.domain.PricePerMealDefaults
import com.velvovex.mealpal.domain.Product
import com.velvovex.mealpal.domain.RecommendationMenu
import com.velvovex.mealpal.domain.RedeemsContainerRequest
import com.velvovex.mealpal.domain.ReferUrlAnswer
import com.velvovex.mealpal.domain.ReferUrlBody
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.domain.UpsellModel
import com.velvovex.mealpal.domain.UserTags
import com.velvovex.mealpal.domain.WipeBody

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * A method returning Response<...> hands back a non-2xx reply as a value the caller must check
 * with isSuccessful. A suspend method returning a plain type throws HttpException instead. An
 * Observable or Single of a plain type reports the same failure through onError.
 */
interface MealPalService {

    /**
     * With no leading slash, this path is appended to the base URL's path rather than replacing
     * it. Response<Any> lets the caller read the status without the call throwing on an error
     * reply.
     */
    @POST("requestPasswordReset")
    suspend fun requestPasswordReset(@Body request: PasswordResetRequest): Response<Any>

    /**
     * The email fills a path segment, where Retrofit percent-encodes it. A null utmContent drops
     * the utm_content parameter entirely rather than sending an empty value.
     */
    @GET("/api/v1/emails/{email}")
    suspend fun emails(@Path("email") email: String, @Query("utm_content") utmContent: String?)

    /**
     * There is no return value, so the caller learns the outcome only from normal completion or a
     * thrown HttpException.
     */
    @POST("/api/v1/phone_numbers")
    suspend fun phoneNumbers(@Body request: PhoneNumbersRequest)

    /**
     * This likewise reports only success or failure, with the verification payload carried in the
     * JSON body.
     */
    @POST("/api/v1/phone_numbers/verifications")
    suspend fun verifications(@Body request: VerificationRequest)

    @HTTP(method = "GET", path = "/api/v5/cities")
    fun cities(): Observable<List<City>>

    @HTTP(hasBody = true, method = "POST", path = "/1/functions/updateUserCity")
    fun updateCity(@Body body: UpdateCityRequest): Observable<Response<Void>>

    /**
     * This is the only phone-number call here whose reply is decoded, into a PhoneLeadsResponse.
     */
    @POST("/api/v1/phone_number_leads")
    suspend fun createNumberLeadsInvite(@Body body: PhoneLeadsRequest): PhoneLeadsResponse

    @POST("/api/v1/phone_numbers/verification_codes")
    suspend fun phoneNumbersVerificationCodes()

    @HTTP(hasBody = true, method = "POST", path = "/api/v1/users")
    suspend fun createUser(@Body body: CreateUserRequest): Response<Void>

    @PUT("/api/v1/users/{userID}")
    fun acceptTOSAndPrivacy(@Path("userID") userId: String, @Query("tos_accepted_at") tosAcceptedAt: String):
            Observable<Response<Void>>

    /**
     * This is a relative path, like login below. The same endpoint is also exposed as currentUser
     * for Observable callers.
     */
    @POST("functions/getCurrentUser")
    suspend fun getCurrentUser(): MealPalUserResponse?

    @POST("login")
    suspend fun login(@Body request: LoginRequest): MealPalUser?

    @POST("functions/getCurrentUser")
    fun currentUser(): Observable<MealPalUserResponse>

    /**
     * All three values go in the query string and the request body is empty. None of the
     * parameters is nullable, so every parameter is always present in the URL.
     */
    @POST("/api/v1/hold_intents")
    suspend fun postHoldIntent(
        @Query("last_day") lastDay: String, @Query("product_offering") productOffering: String,
        @Query("reason") reason: String
    )

    /**
     * A null generatedAt is left out of the URL. The four path values fill the segments in the
     * order they appear in the template.
     */
    @HTTP(method = "GET", path = "/api/v6/cities/{city_id}/dates/{dates}/product_offerings/{product_offering}/spending_strategies/{spending_strategy}/menu")
    fun getMenu(
        @Path("city_id") cityId: String, @Path("dates") dates: String,
        @Path("product_offering") productOffering: String, @Path("spending_strategy") spendingStrategy: String,
        @Query("generated_at") generatedAt: String?,
    ): Observable<Menu>

    /**
     * The preference set is fetched as one object, and an error status throws.
     */
    @GET("/api/v2/account_preference_set")
    suspend fun accountPreference(): AccountPreferenceResponse

    /**
     * The updated set comes back wrapped in Response, so callers check the status instead of
     * catching.
     */
    @PUT("/api/v2/account_preference_set")
    suspend fun updateAccountPreference(@Body request: UpdateAccountPreferenceRequest): Response<AccountPreferenceResponse>

    /**
     * Both ids fill path segments, and the reply is decoded as a JSON array.
     */
    @GET("/api/v2/cities/{city_id}/product_offerings/{product_type}/addon_plans")
    suspend fun getAddonPlans(
        @Path("city_id") cityId: String,
        @Path("product_type") productType: String
    ): List<AddonPlanResponse>

    /**
     * This POST has no body, so Retrofit supplies an empty one. The Observable emits the Response
     * even when the status is an error.
     */
    @POST("/api/v1/plans/{planId}/addons")
    fun addons(@Path("planId") planId: String): Observable<Response<Void>>

    /**
     * This uses the same path shape as getAddonPlans, with addon_campaign in place of addon_plans,
     * but decodes a single object rather than a list.
     */
    @GET("/api/v1/cities/{city_id}/product_offerings/{product_type}/addon_campaign")
    suspend fun getUpsellPlans(
        @Path("city_id") cityId: String,
        @Path("product_type") productType: String
    ): UpsellModel

    /**
     * The reply is decoded as a JSON object whose keys become the map's keys, one
     * KitchenTimeConfiguration per key.
     */
    @GET("/api/mobile/v1/kitchen_time_configuration")
    fun kitchenTimeConfiguration(): Observable<Map<String, KitchenTimeConfiguration>>

    /**
     * The hold id fills the path, and the patch goes in the body. Callers get the Response back
     * whatever its status.
     */
    @PATCH("/api/v1/hold_intents/{id}")
    suspend fun patchHold(@Path("id") holdId: String, @Body request: PatchHoldRequest): Response<Void>

    /**
     * The hold id fills the path. Failure surfaces only as a thrown exception.
     */
    @DELETE("/api/v1/hold_intents/{id}")
    suspend fun deleteHold(@Path("id") holdId: String)

    @HTTP(hasBody = true, method = "POST", path = "/api/v1/hold_intents/{hold_id}/early_reactivation")
    fun earlyReactivationFromHold(@Path("hold_id") holdId: String): Observable<Response<Void>>
    
    /**
     * The defaults arrive as a single emission on the returned Observable.
     */
    @GET("/api/v1/price_per_meal_defaults")
    fun pricePerMealDefaults(): Observable<PricePerMealDefaults>

    /**
     * The city id fills the path, and an error status throws.
     */
    @GET("/api/v1/cities/{cityId}/lifetime_savings_settings")
    suspend fun savingSettings(@Path("cityId") cityId: String): SavingsSettings

    /**
     * The type path segment selects which subscription to reactivate. The POST is sent with an
     * empty body.
     */
    @POST("/api/v1/subscriptions/{type}/reactivations")
    suspend fun reactivateSubscription(@Path("type") type: String)

    /**
     * Unlike reactivation, this call carries a CancelSubscriptionRequest body.
     */
    @POST("/api/v1/subscriptions/{type}/cancelations")
    suspend fun cancelSubscription(@Path("type") type: String, @Body request: CancelSubscriptionRequest)

    /**
     * This uses the v2 path with an empty POST body.
     */
    @POST("/api/v2/subscriptions/{productType}/renewals")
    suspend fun renewalSubscription(@Path("productType") productType: String)

    //user metrics

    @GET("/api/v1/wallet")
    suspend fun wallet(): WalletResponse

    /**
     * The user id fills the path, and the tags are decoded into one UserTags object.
     */
    @GET("/api/v1/users/{userId}/tags")
    suspend fun getUserTags(@Path("userId") userId: String): UserTags

    /**
     * This follows the same per-user path pattern as getUserTags.
     */
    @GET("/api/v1/users/{userId}/lifetime_savings")
    suspend fun userSavings(@Path("userId") userId: String): UserSavings

    /**
     * The Kotlin name productOffering differs from the placeholder productType. Retrofit binds by
     * the annotation value, not the parameter name.
     */
    @GET("/api/v1/subscriptions/{productType}/change_plan_options")
    suspend fun changePlanOptions(@Path("productType") productOffering: String): PlanListResponse

    /**
     * The offers are filtered only by the product_offering query parameter.
     */
    @GET("/api/v1/plan_change_special_offers")
    suspend fun getDowngradeCancelPlan(@Query("product_offering") procuctOffering: String): List<SpecialOfferResponse>

    /**
     * The product fills the path, and the reply is one SubscriptionTags object.
     */
    @GET("/api/v1/subscriptions/{product}/tags")
    suspend fun subscriptionTags(@Path("product") product: String): SubscriptionTags

    /**
     * The fees are read before cancelSubscription is called, using the same productType segment.
     */
    @GET("/api/v1/subscriptions/{productType}/cancelation_fees")
    suspend fun cancellationFees(@Path("productType") productType: String): CancellationFees

    /**
     * Having no leading slash, this path resolves under the base URL's path.
     */
    @POST("users/{user_id}/cancellation_survey_responses")
    suspend fun postCancelFeedback(
        @Path("user_id") userId: String,
        @Body body: CancelFeedbackRequest
    )

    /**
     * The user id fills the path, and the call returns nothing beyond completion or an exception.
     */
    @POST("/api/v1/users/{id}/data_deletion_requests")
    suspend fun wipeUser(
        @Path("id") id: String, @Body body: WipeBody?
    )

    /**
     * This is a relative path. Observable<Any> emits whatever the converter produces for the reply
     * body.
     */
    @POST("users/{userID}/cycle_start")
    fun cycleStart(@Path("userID") userId: String, @Body request: CycleStartRequest): Observable<Any>
    
    /**
     * Response<Void> means a failed registration is returned as a value rather than thrown.
     */
    @POST("/api/mobile/v1/devices")
    suspend fun postPushToken(@Body request: RegisterPushNotificationDeviceToken): Response<Void>

    /**
     * The token becomes a percent-encoded path segment.
     */
    @DELETE("/api/mobile/v1/devices/{device_token}")
    suspend fun deletePushToken(@Path("device_token") device_token: String)

    @GET("/api/v1/cities/{city}/dates/{date}/product_offerings/{product}/spending_strategies/{strategy}/menu_meal_discounts")
    fun getMenuDiscounts(
        @Path("city") cityId: String?, @Path("date") date: String,
        @Path("product") product: String?, @Path("strategy") spendingStrategy: String?,
    ): Observable<List<MenuDiscount>>
    // reservations
    @GET("/api/v6/upcoming_orders")
    suspend fun upcomingOrders(): List<Reservation>?
    @GET("/api/v1/upcoming_fitness_orders")
    suspend fun upcomingFitnessOrders(): List<FitnessReservation>

    /**
     * Passing null for next omits the query parameter. Any other value is sent as next.
     */
    @GET("/api/v5/past_orders")
    suspend fun pastOrders(@Query("next") next: String?): DeliveryReservation.Page

    /**
     * The nullable list type lets a null result reach the caller as null.
     */
    @GET("/api/v1/past_fitness_orders")
    suspend fun pastFitnessOrders(): List<FitnessReservation>?

    @POST("/api/v1/skips")
    fun addSkip(@Body request: SkipRequest): Observable<SkipResponse>

    /**
     * skipId falls under the same null rule for path values as getMenuDiscounts.
     */
    @DELETE("/api/v1/skips/{skipId}")
    fun deleteSkip(@Path("skipId") skipId: String?): Observable<Response<Void>>

    /**
     * The GET and the POST below share one path. Both wrap the address in Response so that callers
     * check the status.
     */
    @GET("/api/v1/users/{userId}/default_delivery_address")
    fun getDeliveryAddress(@Path("userId") userId: String): Observable<Response<DeliveryAddress>>

    /**
     * The new address is sent as the body, and the reply is decoded into the same type.
     */
    @POST("/api/v1/users/{userId}/default_delivery_address")
    fun updateDeliveryAddress(
        @Path("userId") userId: String, @Body body: DeliveryAddress
    ): Observable<Response<DeliveryAddress>>

    /**
     * The path value and the body are both typed nullable, yet Retrofit refuses a null for either
     * one. The PUT and POST cart calls that follow share this rule.
     */
    @PUT("/api/v1/delivery_orders/{orderId}")
    fun cartUpdateDeliveryOrders(
        @Path("orderId") orderId: String?,
        @Body body: CartDeliveryOrders?
    ): Observable<Response<Void?>?>?

    @PUT("/api/v1/pickup_orders/{orderId}")
    fun cartUpdatePickupOrders(@Path("orderId") orderId: String?, @Body body: CartPickupOrders?): Observable<Response<Void?>?>?

    @PUT("/api/v1/pickup_orders/{reservationId}/pickup_time")
    fun cartUpdatePickupTime(
        @Path("reservationId") reservationId: String?,
        @Body body: PickupOrdersBody?
    ): Observable<Response<Void?>?>?

    @POST("/api/v1/pickup_orders")
    fun cartPickupOrders(@Body body: CartDeliveryOrders?): Observable<Response<Void?>?>?

    @POST("/api/v1/delivery_orders")
    fun cartDeliveryOrders(@Body body: CartDeliveryOrders?): Observable<Response<Void?>?>?

    @GET("/api/v1/recent_unrated_reservations")
    suspend fun unratedReservations(): List<UnratedReservationResponse>


    /**
     * The planner for one city and product offering is returned as a list of days.
     */
    @GET("/api/v3/cities/{cityId}/product_offerings/{product}/planner")
    suspend fun planner(@Path("cityId") cityId: String, @Path("product") product: String): List<PlannerDay>

    /**
     * This posts a tip for the reservation whose id fills the path.
     */
    @POST("/api/v1/reservations/{id}/tips")
    suspend fun postTips(@Path("id") id: String, @Body body: TipRequest)

    /**
     * This reads from the same reservation tips path with /available appended.
     */
    @GET("/api/v1/reservations/{id}/tips/available")
    suspend fun getAvailableTips(@Path("id") id: String): List<AvailableTipsResponse>

    /**
     * The addresses are emitted once as a single list.
     */
    @GET("/api/v1/suburb_addresses")
    fun suburbAddresses(): Observable<List<MapAddressResponse>>

    /**
     * The call completes or throws, and no reply body is used.
     */
    @POST("/api/v1/signup_workspaces")
    suspend fun signupWorkspaces(@Body request: WorkspaceSignupRequest)

    /**
     * The reservation id fills the path, and the rating goes in the body.
     */
    @POST("/api/v2/reservations/{reservation}/ratings")
    suspend fun rateReservation(@Path("reservation") reservationId: String, @Body request: RateReservationRequest)

    /**
     * The Single succeeds once, or fails through onError, which includes error statuses.
     */
    @POST("/api/v1/reusable_container_scan")
    fun scanContainer(@Body request: ScanContainerRequest): Single<Unit>

    /** Cart **/
    @GET("/api/v2/cities/{cityId}/dates/{date}/product_offerings/{product}/delivery_menu")
    fun getProductDeliveryMenu(@Path("cityId") cityId: String, @Path("date") date: String,
                               @Path("product") product: String): Observable<Menu>

    /**
     * The parameter order, with product before date, differs from the path order, which has date
     * before product. Binding goes by annotation names, so swapping the two arguments at a call
     * site would swap the segments without any error.
     */
    @GET("/api/v2/cities/{cityId}/dates/{date}/product_offerings/{product}/recommended_menu")
    suspend fun getRecommendation(
        @Path("cityId") cityId: String, @Path("product") product: String, @Path("date") date: String,
        @Query("source_attributes[location]") kitchen: String, @Query("source_attributes[platform]") platform: String
    ): Response<RecommendationMenu>

    /**
     * The cart is sent as the body. The summary comes back inside Response, so failures do not
     * throw.
     */
    @POST("/api/v2/product_offerings/{product_offering}/cart_summaries")
    suspend fun requestCartSummaries(
        @Path("product_offering") productOffering: String,
        @Body body: CartBodyRequest
    ): Response<CartSummaryResponse>

    /**
     * The product offering fills the only path segment.
     */
    @GET("/api/v1/product_offerings/{product_offering}")
    fun productOfferings(@Path("product_offering") productOffering: String): Observable<Product>

    /**
     * A null menuVisibility omits the query parameter, while a null cityId fails as a path value.
     */
    @GET("/api/v1/cities/{city_id}/dates/{dates}/product_offerings/{product_offering}/menu_inventories")
    fun getMenuInventories(
        @Path("city_id") cityId: String?, @Path("dates") dates: String,
        @Path("product_offering") productOffering: String, @Query("menu_visibility") menuVisibility: String?,
    ): Observable<List<MenuInventory>>

    /**
     * This uses the same path prefix as getMenuInventories, with menu_purchase_prices at the end.
     */
    @GET("/api/v1/cities/{city_id}/dates/{dates}/product_offerings/{product_offering}/menu_purchase_prices")
    fun getMenuPurchasePrices(
        @Path("city_id") cityId: String?, @Path("dates") dates: String,
        @Path("product_offering") productOffering: String,
    ): Observable<MenuPurchasePrices>
    /** End Cart **/

    /** Local Coupons **/
    @GET("/api/v1/user_coupons/spendable")
    suspend fun spendableCoupons(): List<UserCouponsResponse>

    /**
     * This shares its response type with the spendable and full coupon lists.
     */
    @GET("/api/v1/user_coupons/claimable")
    suspend fun claimableCoupons(): List<UserCouponsResponse>

    /**
     * The claim is a body-less POST keyed by coupon id, so Retrofit sends an empty body.
     */
    @POST("/api/v1/user_coupons/{couponId}/claims")
    suspend fun claimCoupon(@Path("couponId") couponId: String): ClaimCouponResponse

    /**
     * This is the unfiltered coupon list. The spendable and claimable sub-paths return the same
     * element type.
     */
    @GET("/api/v1/user_coupons")
    suspend fun userCoupons(): List<UserCouponsResponse>
    /** End Local Coupons **/

    /** Workspaces **/
    @GET("/api/v3/dates/{date}/workspace_menu")
    suspend fun workspaceMenu(@Path("date") date: String): WorkspaceMenu
    /** End Workspaces **/

    @POST("/api/v1/refer_a_friend_invitations")
    suspend fun referLink(@Body body: ReferUrlBody): ReferUrlAnswer

    /**
     * This posts to the same path with the same types as bulkEmailInvitationsObs further down.
     */
    @POST("/api/v1/bulk_email_invitations")
    suspend fun inviteEmails(@Body request: InvitesRequest): BulkEmailInvitationsResponse

    /**
     * The city id is sent as a query parameter, not a path segment.
     */
    @GET("/api/mobile/v1/map_addresses")
    fun getMapAddresses(@Query("city_id") cityId: String): Observable<List<MapAddressResponse>>

    /**
     * The reply is the created address, decoded into MapAddressResponse.
     */
    @POST("/api/mobile/v1/map_addresses")
    suspend fun createMapAddress(@Body body: CreateMapAddressRequest): MapAddressResponse

    /**
     * This is the PUT counterpart of createMapAddress, but it returns an Observable.
     */
    @PUT("/api/mobile/v1/map_addresses/{id}")
    fun updateMapAddress(
        @Path("id") mapAddressId: String, @Body body: UpdateMapAddressRequest
    ): Observable<MapAddressResponse>

    @HTTP(method = "DELETE", path = "/api/mobile/v1/map_addresses/{id}")
    suspend fun deleteMapAddress(@Path("id") mapAddressId: String)

    /**
     * The invite details go in the body, and the created invite is decoded from the reply.
     */
    @POST("/api/v1/invites")
    suspend fun createInvite(@Body body: CreateInviteRequest): CreateInviteResponse

    /**
     * The result is emitted once, and failures go to onError.
     */
    @GET("/api/v1/reusable_container_missing_scans")
    fun getMissingContainers(): Single<MissingScansResult>

    /**
     * The reply body is decoded as a nullable String.
     */
    @POST("/api/v1/missing_container_redeems")
    suspend fun redeemsContainer(@Body body: RedeemsContainerRequest): String?

    @POST("/api/v1/membership_orders")
    fun createMembershipOrder(@Body membershipOrder: CreateMembershipOrderRequest): Observable<Response<OrderPreviewResponse>>

    /**
     * The order id fills the path. The nullable Observable and Response types come from the
     * declaration only.
     */
    @POST("/api/v1/membership_orders/{membership_order_id}/completion")
    fun completeMembershipOrder(
        @Path("membership_order_id") orderId: String,
        @Body body: CompleteMembershipOrderRequest
    ): Observable<Response<Void?>?>?


    @POST("/api/v3/pickup_attempts")
    fun pickupAttempt(@Body request: PickupAttemptRequest): Single<PickupAttemptResponse>

    /**
     * This reads the current campaign as a single object.
     */
    @GET("/api/v1/current_refer_a_friend_campaign")
    suspend fun currentReferAFriendCampaign(): ReferCampaignResponse

    /**
     * This reads tracker state as a single object.
     */
    @GET("/api/v1/refer_a_friend_tracker")
    suspend fun referFriendTracker(): ReferTrackerResponse

    /**
     * The reminder payload goes in the body, and the call completes or throws.
     */
    @POST("/api/v1/refer_a_friend_invitation_reminders")
    suspend fun invitationReminder(@Body request: InvitationReminderRequest)
    // add payment method
    @POST("/api/v1/payment_cards")
    suspend fun editCreditCard(@Body body: EditCreditCardRequest)

    @HTTP(hasBody = true, method = "POST", path = "/api/v1/pickup_links")
    suspend fun pickupLinks(@Body request: PickupLinksRequest): PickupLinksResponse

    /**
     * The answers are returned as a list.
     */
    @GET("/api/v1/answers")
    suspend fun getAnswers(): List<Answer>

    /**
     * The deposit details travel in the request body.
     */
    @POST("/api/v1/wallet/deposits")
    suspend fun addMoneyToWallet(@Body request: AddMoneyToWalletRequest)

    /**
     * The plan change is sent in the body, and no reply is read.
     */
    @POST("/api/v1/plan_change")
    suspend fun changePlan(@Body body: ChangePlanRequest)

    /**
     * The GET, POST and DELETE here share one path. Only the GET uses an Observable.
     */
    @GET("/api/v1/wallet/auto_refill_configuration")
    fun autoRefillConfiguration(): Observable<AutoRefillConfigurationResponse>

    /**
     * The same type serves as the request body and as the decoded reply.
     */
    @POST("/api/v1/wallet/auto_refill_configuration")
    suspend fun createAutoRefillConfiguration(@Body body: AutoRefillConfigurationResponse): AutoRefillConfigurationResponse

    /**
     * This DELETE has no body and returns nothing beyond completion or an exception.
     */
    @DELETE("/api/v1/wallet/auto_refill_configuration")
    suspend fun deleteAutoRefillConfiguration()

    /**
     * Three path segments identify the city, the product and the pickup strategy.
     */
    @GET("/api/v1/cities/{city}/product_offerings/{product}/pickup_strategies/{strategy}/kitchen_closed_screen")
    suspend fun getCityKitchenClosedDetails(
        @Path("city") cityId: String,
        @Path("product") productType: String,
        @Path("strategy") pickupStrategy: String,
    ): KitchenClosedDetails

    /**
     * The event payload is posted, and no reply is read.
     */
    @POST("/api/v1/user_onboarding_events")
    suspend fun consumeOnboardingEvent(@Body request: ConsumeOnboardingEventRequest)

    /**
     * This is identical in path, body and reply type to inviteEmails.
     */
    @POST("/api/v1/bulk_email_invitations")
    suspend fun bulkEmailInvitationsObs(@Body request: InvitesRequest): BulkEmailInvitationsResponse

    /**
     * The company name is sent as the search_term query parameter.
     */
    @GET("/api/v1/companies")
    suspend fun companies(@Query("search_term") companyName: String): List<CompanyResponse>

    /**
     * The company id fills the path.
     */
    @GET("/api/v1/companies/{companyId}/addresses")
    suspend fun companyAddresses(@Path("companyId") companyId: String): List<CompanyAddressResponse>

    /**
     * The redeemable bonuses use suspend, while the claimable list below uses Observable.
     */
    @GET("/api/v1/user_auto_refill_bonuses/redeemable")
    suspend fun autoRefillRedeemableBonuses(): List<AutoRefillBonusesResponse>

    /**
     * This is the Observable counterpart of autoRefillRedeemableBonuses for the claimable
     * sub-path.
     */
    @GET("/api/v1/user_auto_refill_bonuses/claimable")
    fun autoRefillClaimableBonuses(): Observable<List<AutoRefillBonusesResponse>>

    @GET
    suspend fun getS3ConfigFile(@Url url:String, @Header("Content-Type") contentType: String, @Header("Accept") accept: String): ConfigFileResponse

    @HTTP(hasBody = true, method = "DELETE", path = "/api/v1/restaurant_favorites")
    suspend fun removeFavoriteRestaurant(@Body body: FavoriteRestaurantRequest): Response<Unit>

    /**
     * This uses the same path and body type as removeFavoriteRestaurant and differs only in verb.
     */
    @POST("/api/v1/restaurant_favorites")
    suspend fun addFavoriteRestaurant(@Body body: FavoriteRestaurantRequest)
}
