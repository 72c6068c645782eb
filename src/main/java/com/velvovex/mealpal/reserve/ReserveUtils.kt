package com.velvovex.mealpal.reserve

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.PickupStrategy
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.domain.ProductType
import timber.log.Timber

/**
 * Steps around making a reservation: the reservation that has to go first, what follows a new
 * one, and starting a pickup.
 */
object ReserveUtils {

    /**
     * The id of the user's reservation of this product on the day that dateMillis (UTC midnight,
     * as Filter.dateInMills gives it) falls on, which has to be cancelled before another meal can
     * be reserved that day. Null when there is none. Fitness bookings never count.
     */
    fun cancelableReservationId(dateMillis: Long, productType: ProductType): String? =
        MPApp.app.identityManager.reservations.value.firstOrNull {
            it.isFitness == null && it.product_offering == productType &&
                    runCatching { it.dateInMills() }.getOrNull() == dateMillis
        }?.id

    /**
     * A meal was reserved from location: the user's reservations are fetched again, so every
     * screen shows the new one.
     */
    fun reserveFinished(activity: FragmentActivity, location: SourceAttributes.Location, reservationId: String) {
        Timber.d("reservation %s made from %s in %s", reservationId, location.location(), activity.javaClass.simpleName)
        MPApp.app.identityManager.notifyToFetchReservations(null)
    }

    fun showReserved(activity: FragmentActivity, location: SourceAttributes.Location, reservationId: String) =
        reserveFinished(activity, location, reservationId)

    /**
     * Starts the pickup the restaurant's strategy asks for: a QR scan, an order number or a
     * put-on-anyway. An undefined or missing strategy starts nothing.
     */
    fun startPickup(context: Context, scheduleId: String, productType: ProductType, pickupStrategy: PickupStrategy?) {
        MPApp.appComponent().getPickupController().apply {
            when (pickupStrategy) {
                PickupStrategy.QR_CODE -> onQrPickupBtnClick(context, scheduleId, productType)
                PickupStrategy.PUT_ON_ANYWAYS -> startPoa(context, scheduleId, productType)
                PickupStrategy.ORDER_NUMBERS, PickupStrategy.ORDER_NAMES -> startOrderNumberSuccess(context, scheduleId, productType)
                PickupStrategy.UNDEFINED, null -> Unit
            }
        }
    }
}
