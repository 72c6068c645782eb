package com.velvovex.mealpal.api

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.request.CompleteMembershipOrderRequest
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.api.request.WorkspaceSignupRequest
import com.velvovex.mealpal.api.response.AddonPlanResponse
import com.velvovex.mealpal.api.response.SubscriptionTags
import com.velvovex.mealpal.api.response.UserSavings
import com.velvovex.mealpal.domain.DeliveryAddress
import com.velvovex.mealpal.domain.PlannerDay
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.UpsellModel
import com.velvovex.mealpal.model.SearchPlace
import io.reactivex.Observable
import kotlinx.coroutines.rx2.rxObservable
import okhttp3.OkHttpClient
import retrofit2.Response

/**
 * Thin wrapper over [MealPalService]. Most callers go straight to [service]; the methods below
 * only turn app types (ProductType, SearchPlace, loose workspace fields) into what an endpoint
 * takes. ProductType goes on the wire as its [ProductType.type] string.
 */
class MealPalApi(
    @JvmField val service: MealPalService,
    val sessionManager: SessionManager,
    val client: OkHttpClient,
    val source: String
) {
    /**
     * Other names callers use for [service]; each returns that same instance.
     */
    val api: MealPalService get() = service
    val serviceProvider: MealPalService get() = service
    val mealPalApi: MealPalService get() = service

    /**
     * The signed-in user's id, or null when no user is loaded.
     */
    val userId: String? get() = MPApp.app.identityManager.currentUser?.id

    /**
     * A null id throws IllegalArgumentException here, before any request.
     */
    fun addAddonPlan(planId: String?): Observable<Response<Void>> =
        service.addons(requireNotNull(planId))

    suspend fun getAddonPlans(productType: ProductType, cityId: String): List<AddonPlanResponse> =
        service.getAddonPlans(cityId, productType.type)

    suspend fun getUpsell(productType: ProductType, cityId: String): UpsellModel =
        service.getUpsellPlans(cityId, productType.type)

    suspend fun subscriptionTags(productType: ProductType): SubscriptionTags =
        service.subscriptionTags(productType.type)

    /**
     * Posts a hold intent. The resume date goes out as last_day; a null date or reason is sent as
     * an empty string, since the endpoint always sends all three values.
     */
    suspend fun submitHold(productType: ProductType, resumeDate: String?, reason: String?) {
        service.postHoldIntent(resumeDate.orEmpty(), productType.type, reason.orEmpty())
    }

    /**
     * Same endpoint as [submitHold].
     */
    suspend fun createHold(productType: ProductType, lastDay: String, reason: String) {
        service.postHoldIntent(lastDay, productType.type, reason)
    }

    /**
     * The suspend endpoint as an Observable: emits Unit once the hold is deleted, or the request's
     * error. A null id fails with IllegalArgumentException.
     */
    fun deleteHold(holdId: String?): Observable<Unit> = rxObservable {
        send(service.deleteHold(requireNotNull(holdId)))
    }

    /**
     * A null id throws IllegalArgumentException here, before any request.
     */
    fun earlyReactivationFromHold(holdId: String?): Observable<Response<Void>> =
        service.earlyReactivationFromHold(requireNotNull(holdId))

    suspend fun getUserSavingForProfile(userId: String): UserSavings = service.userSavings(userId)

    /**
     * Completes a marketplace membership order with the listing's schedule id, paid with the given
     * saved card. No card token is sent. The endpoint is declared nullable, but Retrofit always
     * returns an Observable, so !! only drops that declaration.
     */
    fun completeMarketplaceOrder(
        orderId: String, listingId: String, pickupTime: String, quantity: Int, creditCardId: String?
    ): Observable<Response<Void?>?> = service.completeMembershipOrder(
        orderId,
        CompleteMembershipOrderRequest(
            listingId, pickupTime, quantity, SourceAttributes(SourceAttributes.Location.MARKETPLACE),
            null, creditCardId
        )
    )!!

    /**
     * Saves the picked place as the user's default delivery address. A null user id throws
     * IllegalArgumentException; a null place sends an address with every field but userId null.
     */
    fun updateDeliveryAddress(userId: String?, place: SearchPlace?): Observable<Response<DeliveryAddress>> =
        service.updateDeliveryAddress(
            requireNotNull(userId),
            DeliveryAddress(
                userId = userId,
                address = place?.name,
                full_address = place?.name,
                short_address = place?.shortAddress,
                region = place?.region,
                country = place?.country,
                locality = place?.locality,
                place = place?.place,
                lat = place?.position?.latitude()?.toString(),
                long = place?.position?.longitude()?.toString(),
                neighborhood = place?.neighborhood,
                postcode = place?.postcode,
                floor = null,
                phone_number = null,
                instructions = null
            )
        )

    suspend fun createWorkspace(
        companyId: String?, companyName: String?, addressId: String?, floor: String?, country: String?,
        place: String?, postcode: String?, address: String?, fullAddress: String?, latitude: String,
        longitude: String
    ) {
        service.signupWorkspaces(
            WorkspaceSignupRequest(
                company_id = companyId,
                company_name = companyName,
                address_id = addressId,
                floor = floor,
                country = country,
                place = place,
                postcode = postcode,
                address = address,
                full_address = fullAddress,
                lat = latitude,
                long = longitude
            )
        )
    }

    /**
     * Emits the planner for the filter's product in the filter's city, or the user's city when the
     * filter has none. With neither city the Observable fails with IllegalArgumentException.
     */
    fun fetchPlanner(): Observable<List<PlannerDay>> = rxObservable {
        val filter = MPApp.app.filterManager.filterFlow.value
        val cityId = filter.cityId ?: MPApp.app.identityManager.currentUser?.city?.id
        send(service.planner(requireNotNull(cityId), filter.selectedProduct.type))
    }
}
