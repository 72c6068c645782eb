/*
 * Answers which planner days and meal slots are open by combining the lunch and dinner planners,
 * the stored lunch and dinner products and the subscription tags, all read as current values from
 * the app-wide managers. findFirstOpenDay and isFilterAvailable gather that state and pass it down
 * through isDayAvailable to isSlotAvailable, which holds the single open-slot rule.
 * reserveSchedule turns the callback-based Rx reservation request into a suspend call that returns
 * Result.Response, returns Result.Error when the failure message parses as a reservation response,
 * or throws otherwise.
 */
package com.velvovex.mealpal.manager

import com.google.gson.Gson
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.response.ApiReservationResponse
import com.velvovex.mealpal.api.response.SubscriptionTags
import com.velvovex.mealpal.domain.CartDeliveryOrders
import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.domain.KitchenMode
import com.velvovex.mealpal.domain.PlannerDay
import com.velvovex.mealpal.domain.Product
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.utils.Localization
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Response

object PlannerUtils {

    /**
     * A null planner value gives an empty list, and closed days are dropped according to
     * plusSubscribed.
     */
    fun getOpenDays(productType: ProductType, plusSubscribed: Boolean): List<PlannerDay> {
        return when (productType) {
            ProductType.lunch -> MPApp.app.plannerManager.lunchPlanner.value
            ProductType.dinner -> MPApp.app.plannerManager.dinnerPlanner.value
        }?.filter { !it.isClosed(plusSubscribed) }.orEmpty()
    }

    /**
     * Either reservationId or id may match, and entries whose isFitness is non-null are skipped.
     */
    fun findReservation(reservationId: String): Reservation? {
        return MPApp.app.identityManager.reservations.value
            .firstOrNull { (it.reservationId == reservationId || it.id == reservationId) && it.isFitness == null }
    }

    /**
     * isDelivery records whether the delivery or the pickup slot was the one found open.
     */
    data class OpenResult(val date: String, val productType: ProductType, val isDelivery: Boolean)

    // Earliest planner date with an open slot; lunch before dinner, delivery before pickup.
    fun findFirstOpenDay(): OpenResult? {
        val lunchList = MPApp.app.plannerManager.lunchPlanner.value
        val dinnerList = MPApp.app.plannerManager.dinnerPlanner.value
        val lunchProduct = MPApp.app.sharedPrefsManager.lunchProduct.value
        val dinnerProduct = MPApp.app.sharedPrefsManager.dinnerProduct.value
        val lunchTags = MPApp.app.identityManager.lunchTags.value
        val dinnerTags = MPApp.app.identityManager.dinnerTags.value

        /**
         * Dates from both planners are merged, deduplicated through the set, then ordered by
         * parsed date rather than by string order.
         */
        val dates = (lunchList.orEmpty().map(PlannerDay::date) + dinnerList.orEmpty().map(PlannerDay::date))
            .toSet()
            .sortedBy { Localization.defaultDateFormat.parse(it) }

        /**
         * The returns inside these inline lambdas leave findFirstOpenDay itself, so the first hit
         * wins: if one date has lunch pickup and dinner delivery open, the result is lunch pickup,
         * because lunch is checked first for each date.
         */
        dates.forEach { date ->
            lunchList?.find { it.date == date }?.let { day ->
                if (isSlotAvailable(true, day, lunchProduct, lunchTags)) {
                    return OpenResult(date, ProductType.lunch, true)
                } else if (isSlotAvailable(false, day, lunchProduct, lunchTags)) {
                    return OpenResult(date, ProductType.lunch, false)
                }
            }

            dinnerList?.find { it.date == date }?.let { day ->
                if (isSlotAvailable(true, day, dinnerProduct, dinnerTags)) {
                    return OpenResult(day.date, ProductType.dinner, true)
                } else if (isSlotAvailable(false, day, dinnerProduct, dinnerTags)) {
                    return OpenResult(day.date, ProductType.dinner, false)
                }
            }
        }
        /**
         * Reached when no date in either planner has an open slot, including when both planners
         * are null.
         */
        return null
    }

    /**
     * Reads the same state as findFirstOpenDay but checks only the filter's date, meal and
     * delivery mode.
     */
    fun isFilterAvailable(filter: Filter): Boolean {
        val lunchList = MPApp.app.plannerManager.lunchPlanner.value
        val dinnerList = MPApp.app.plannerManager.dinnerPlanner.value
        val lunchProduct = MPApp.app.sharedPrefsManager.lunchProduct.value
        val dinnerProduct = MPApp.app.sharedPrefsManager.dinnerProduct.value
        val lunchTags = MPApp.app.identityManager.lunchTags.value
        val dinnerTags = MPApp.app.identityManager.dinnerTags.value
        return isDayAvailable(filter.date, filter.selectedProduct, filter.delivery, lunchList, dinnerList, lunchProduct, dinnerProduct, lunchTags, dinnerTags)
    }

    fun isDayAvailable(
        date: String,
        productType: ProductType,
        delivery: Boolean,
        lunchList: List<PlannerDay>?,
        dinnerList: List<PlannerDay>?,
        lunchProduct: Product?,
        dinnerProduct: Product?,
        lunchTags: SubscriptionTags?,
        dinnerTags: SubscriptionTags?
    ): Boolean {
        // A date missing from the chosen planner gives a null day, which isSlotAvailable treats as
        // closed.
        val day = when (productType) {
            ProductType.lunch -> lunchList?.find { it.date == date }
            ProductType.dinner -> dinnerList?.find { it.date == date }
        }
        val product = when (productType) {
            ProductType.lunch -> lunchProduct
            ProductType.dinner -> dinnerProduct
        }
        val tags = when (productType) {
            ProductType.lunch -> lunchTags
            ProductType.dinner -> dinnerTags
        }
        return isSlotAvailable(delivery, day, product, tags)
    }

    // Open when the day is available, the plan has a cycle or hold, and delivery is enabled if requested.
    fun isSlotAvailable(
        delivery: Boolean,
        day: PlannerDay?,
        product: Product?,
        tags: SubscriptionTags?,
    ): Boolean {
        // A null product makes both cycle and hold null, so the slot is closed, and pickup ignores
        // tags entirely; for example, delivery true with null tags gives false even when the day
        // is available.
        return day != null
                && day.isAvailable(delivery)
                && (product?.cycle != null || product?.hold != null)
                && (!delivery || tags?.delivery_available == true)
    }

    /**
     * Gives false when the planner is null or has no day for the filter's date.
     */
    fun isKitchenModeNow(): Boolean {
        val filter = MPApp.app.filterManager.filterFlow.value
        return when (filter.selectedProduct) {
            ProductType.lunch -> MPApp.app.plannerManager.lunchPlanner.value
            ProductType.dinner -> MPApp.app.plannerManager.dinnerPlanner.value
        }?.find { it.date == filter.date }?.kitchenMode == KitchenMode.now
    }

    /**
     * Suspends until the listener resumes the continuation exactly once, either from the success
     * callback or from the error callback.
     */
    suspend fun reserveSchedule(plannerManager: PlannerManager, delivery: Boolean, data: CartDeliveryOrders): Result = suspendCancellableCoroutine { continuation ->
        val listener = object : PlannerManager.ReserveScheduleListener {
            override fun onSuccess(response: Response<Void>) {
                continuation.resume(Result.Response)
            }

            override fun onError(cause: Throwable) {
                // The error message may carry a JSON reservation response
                val response = try {
                    // A parse failure is caught and becomes null, so the original cause is
                    // rethrown to the caller instead.
                    Gson().fromJson(cause.message, ApiReservationResponse::class.java)
                } catch (ignored: Throwable) {
                    null
                }
                if (response != null) {
                    continuation.resume(Result.Error(response))
                } else {
                    continuation.resumeWithException(cause)
                }
            }
        }
        // reserveScheduleNext runs on each emitted response before the listener sees it; the
        // request runs on the io scheduler and both callbacks run on the main thread, and the !!
        // throws if the service returns null.
        val subscription =
            (if (delivery) plannerManager.api.service.cartDeliveryOrders(data) else plannerManager.api.service.cartPickupOrders(data))!!
                .doOnNext(plannerManager.reserveScheduleNext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    listener.onSuccess(response as Response<Void>)
                }, { throwable ->
                    listener.onError(throwable)
                })

        // Disposing the subscription on cancellation keeps the request from resuming a cancelled
        // continuation.
        continuation.invokeOnCancellation { subscription.dispose() }
    }

    /**
     * Failures whose message does not parse into an ApiReservationResponse are thrown rather than
     * wrapped here.
     */
    sealed class Result {
        object Response : Result()
        class Error(val response: ApiReservationResponse) : Result()
    }

    /**
     * Fetches reservations anew instead of using the cached value, and matches on id only, unlike
     * findReservation.
     */
    suspend fun fetchReservation(id: String): Reservation? = MPApp.app.identityManager.fetchReservations().find { it.id == id && it.isFitness == null }

    /**
     * Delegates to the RecommendationManager singleton.
     */
    suspend fun getMenuInventories(productType: ProductType, date: String) = RecommendationManager.instance.fetchMenu(productType, date)
}
