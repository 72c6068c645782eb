/*
 * Retrofit declaration of the pickup, workspace, company and invitation endpoints, with companion
 * helpers that build request bodies. Callers get the implementation from WorkpalApi.instance and
 * call the suspend functions from a coroutine. They build the bodies with body() or inviteBody()
 * first. Endpoints wrapped in Response leave the status code for the caller to check. Endpoints
 * that return plain types make Retrofit throw HttpException on a non-2xx reply.
 */
package com.velvovex.mealpal.workpals.api

import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.api.response.WorkspaceMenu
import com.velvovex.mealpal.workpals.models.PickupMethod
import com.velvovex.mealpal.workpals.models.PickupMethodHelper
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface WorkpalApi {

    @GET("/api/v1/pickup_orders/{reservationId}/pickup_beneficiaries")
    suspend fun getBeneficiaries(@Path("reservationId") reservationId: String): Response<List<Workpal>>

    @GET("/api/v1/pickup_orders/{reservationId}/pickup_owner")
    suspend fun getOwner(@Path("reservationId") reservationId: String): Response<Workpal>

    @GET("/api/v1/pickup_orders/{reservationId}/available_pickup_intents")
    suspend fun availableIntents(@Path("reservationId") reservationId: String): Response<List<MatchUser>>

    /**
     * The body normally comes from WorkpalApi.body(). Response<Void> carries only the status, with
     * no payload.
     */
    @PUT("/api/v1/pickup_orders/{reservationId}/pickup_method")
    suspend fun changePickupMethod(
        @Path("reservationId") reservationId: String,
        @Body body: WorkpalBody
    ): Response<Void>

    @GET("/api/v1/companies/{companyId}/addresses")
    suspend fun getAddresses(@Path("companyId") companyId: String): List<Address>

    /**
     * Retrofit leaves out the search_term parameter when searchTerm is null.
     */
    @GET("/api/v1/companies")
    suspend fun getCompanies(@Query("search_term") searchTerm: String?): List<Company>

    @POST("/api/v1/workspaces")
    suspend fun storeWorkspace(@Body body: WorkspaceBody): Response<Unit>

    @GET("/api/v1/workspaces/{userId}")
    suspend fun getWorkspace(@Path("userId") userId: String): WorkspaceModel?

    @POST("/api/v1/workspace_bulk_meal_invitations")
    suspend fun inviteCowokers(@Body body: InviteBody): Response<Unit>

    @POST("/api/v1/workspace_bulk_invitations")
    suspend fun inviteFriends(@Body body: InviteFriendsBody): Response<Unit>

    @POST("/api/v1/pickup_intent_matches")
    suspend fun match(@Body body: MatchBody): Response<Unit>

    companion object {

        // Sets pickup_method from PickupMethodHelper and chooses flexible_pickup_time. It is null
        // for PickupForMyself and PickupForOthers, false for LookingForPickUp and true for
        // FlexibleLookingForPickup. Because the when has no else branch, adding a PickupMethod
        // case stops compilation until this mapping covers it.
        fun body(pickupMethod: PickupMethod): WorkpalBody {
            return WorkpalBody(
                pickup_method = PickupMethodHelper.toApiString(pickupMethod),
                flexible_pickup_time =
                    when (pickupMethod) {
                        PickupMethod.PickupForMyself,
                        PickupMethod.PickupForOthers -> null

                        PickupMethod.LookingForPickUp ->
                            false

                        PickupMethod.FlexibleLookingForPickup ->
                            true
                    },

                )
        }

        // Collects each group's coworker id in list order, so an empty users list sends an empty
        // coworker_ids. The source location defaults to INVITE_WORKPALS.
        fun inviteBody(
            reservationId: String,
            users: List<WorkspaceMenu.ReservationGroup>,
            location: SourceAttributes.Location = SourceAttributes.Location.INVITE_WORKPALS
        ) =
            InviteBody(
                reservation_id = reservationId,
                coworker_ids = users.map { it.coworker.id },
                source_attributes = SourceAttributes(location)
            )
    }
}
