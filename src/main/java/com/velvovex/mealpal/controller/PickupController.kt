/*
 * Drives a meal pickup from a stored reservation to a pickup attempt sent to the server. The start
 * and handle methods look up the reservation by schedule id and store it, with its product type,
 * in mutable fields. onBarcodeDetected, the two post methods and the response mapping read those
 * fields later, so one of the start or handle methods must run first for reservation data to reach
 * them. Each post builds a timestamped request and returns an Observable that emits InProgress,
 * then one state model mapped from the server's status string, or an Error state.
 */
package com.velvovex.mealpal.controller

import android.content.Context
import android.content.Intent
import app.callbacks.ActionCallback
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.MealPalActivity
import com.velvovex.mealpal.activity.OrderNumberSuccessActivity
import com.velvovex.mealpal.activity.PickupAttemptResultActivity
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.api.request.PickupAttemptRequest
import com.velvovex.mealpal.api.response.PickupAttemptResponse
import com.velvovex.mealpal.barcode.mlkit.LivePreviewActivity
import com.velvovex.mealpal.dialog.Dialogs
import com.velvovex.mealpal.dialog.MealPalDialog
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.fragment.delivery.WorkpalPickupDialog
import com.velvovex.mealpal.manager.BackgroundTaskManager
import com.velvovex.mealpal.manager.PlannerManager
import com.velvovex.mealpal.manager.PlannerUtils
import com.velvovex.mealpal.manager.SharedPrefsManager
import com.velvovex.mealpal.manager.TimeManager
import com.velvovex.mealpal.model.states.PickupResultStateModel
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.utils.UtilsApp
import com.velvovex.mealpal.utils.findFragmentActivity
import com.velvovex.mealpal.workpals.models.PickupMethod
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import org.threeten.bp.DateTimeException
import org.threeten.bp.Duration
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoField
import org.threeten.bp.temporal.ChronoUnit
import app.pickup.PickupQrListener
import timber.log.Timber

open class PickupController(

    val mealPalApi: MealPalApi,
    val timeManager: TimeManager,
    val plannerManager: PlannerManager,
    manager: BackgroundTaskManager,
    val sharedPrefsManager: SharedPrefsManager,
) {

    /**
     * Last reservation resolved by a start or handle method, or null if the lookup found nothing;
     * later calls read it without looking it up again.
     */
    var reservation: Reservation? = null
    /**
     * Set from the reservation's product_offering when one exists, and from the caller's argument
     * otherwise.
     */
    var productType: ProductType? = null
    /**
     * Latest pickup result for collectors of the flow; null until a value is assigned.
     */
    val state = MutableStateFlow<PickupResultStateModel?>(null)

    fun startOrderNumberSuccess(context: Context, reservationScheduleId: String, productType: ProductType) {
        reservation = PlannerUtils.findReservation(reservationScheduleId)
        // If the reservation has a product_offering, it replaces the productType argument; the
        // argument is used only when the reservation or its offering is missing.
        this.productType = reservation?.product_offering ?: productType

        val orderNumberSuccessIntent = Intent(context, OrderNumberSuccessActivity::class.java)
        // Only the schedule id goes to the success screen, not the resolved reservation.
        orderNumberSuccessIntent.putExtra("schedule.id", reservationScheduleId)
        context.startActivity(orderNumberSuccessIntent)
    }

    fun startPoa(context: Context, reservationScheduleId: String, productType: ProductType) {
        reservation = PlannerUtils.findReservation(reservationScheduleId)
        this.productType = reservation?.product_offering ?: productType

        val restaurantId: String? = reservation?.restaurant?.id
        // With no reservation or no restaurant id, nothing is started and no error is shown.
        if (restaurantId != null) {
            Timber.d("PickupAttemptResultActivity from startPoa")
            val pickupAttemptResultIntent = Intent(context, PickupAttemptResultActivity::class.java)
            pickupAttemptResultIntent.putExtra("restaurant_id", restaurantId)
            pickupAttemptResultIntent.putExtra("reservation_id", reservation?.id)
            context.startActivity(pickupAttemptResultIntent)
        }
    }

    fun onQrPickupBtnClick(
        context: Context,
        reservationScheduleId: String,
        productType: ProductType,
    ) {
        val reservation = plannerManager.getReservation(reservationScheduleId)
        // Reservations picked up for others show the workpal dialog first, and the QR flow
        // continues only from its onDismiss callback. All other reservations, including a null
        // lookup, go straight to handleQrPickup.
        if (reservation != null && reservation.pickupMethod == PickupMethod.PickupForOthers) {
            val workpalDialog = WorkpalPickupDialog()
            // A null recipient list counts as empty, so the dialog is disabled.
            workpalDialog.enabled = reservation?.reservationRecipients.orEmpty().isNotEmpty()
            // The dialog's timestamp receives the reservation's totalQuantity, widened to Long.
            workpalDialog.timestamp = reservation.totalQuantity.toLong()
            workpalDialog.onDismiss = {
                handleQrPickup(context, reservationScheduleId, productType)
            }
            // Throws when the context has no FragmentActivity behind it, before any dialog is
            // shown.
            val fragmentActivity = findFragmentActivity(context) ?:
            throw NullPointerException("Could not get FragmentActivity from Context")
            workpalDialog.show(
                fragmentActivity.supportFragmentManager,
                WorkpalPickupDialog::class.simpleName
            )
        } else {
            handleQrPickup(context, reservationScheduleId, productType)
        }
    }

    fun handleQrPickup(
        context: Context,
        reservationScheduleId: String,
        productType: ProductType?,
    ) {
        // Looks the reservation up again through PlannerUtils rather than reusing the
        // plannerManager result from onQrPickupBtnClick.
        reservation = PlannerUtils.findReservation(reservationScheduleId)
        this.productType = reservation?.product_offering ?: productType
        // Reads the flag under the sharedPrefsManager lock; a missing key reads as false, so the
        // three-minute dialog appears.
        val isThreeMinsDialogShown = synchronized(sharedPrefsManager) {
            sharedPrefsManager.preferences.getBoolean("qr.threemins.dialog.shown", false)
        }
        if (!isThreeMinsDialogShown) {
            val fragmentActivity = findFragmentActivity(context) ?:
            throw NullPointerException("Could not get FragmentActivity from Context")
            // The dialog's OK button is handled by PickupQrListener, which is given this
            // controller and the context; this method does not set the shown flag itself.
            val pickupQrListener = PickupQrListener(this, context)
            MealPalDialog.create(
                R.drawable.ic_clock_threemins,
                context.getString(R.string.three_minutes),
                context.getString(R.string.once_you_scan_the_qr_code),
                MealPalDialog.Button(
                    MealPalDialog.ButtonType.TEXT,
                    context.getString(R.string.ok), pickupQrListener
                ),
                null,
            ).show(fragmentActivity.supportFragmentManager, "MealPalDialog")
        } else {
            // Once the dialog has been shown, the scanner opens directly, but only if the
            // reservation has a restaurant id.
            val restaurantId: String? = reservation?.restaurant?.id
            if (restaurantId != null) {
                LivePreviewActivity.start(
                    context, reservation?.pickupInstructions, restaurantId
                )
            } else {
                // With no restaurant id, a non-fatal exception is recorded with the user's email,
                // the schedule id and the reservation serialized as JSON, and then a general error
                // is shown.
                val user = MPApp.currentUser()
                val username = user?.email
                val json = UtilsApp.gson.toJson(reservation)
                val message = "User: $username PickupController.onQrPickupBtnClick empty data for reservationScheduleId=$reservationScheduleId and reservation $json"
                CrashlyticsWrapper.recordException(NullPointerException(message))
                try {
                    // Casting the context to MealPalActivity can fail; the catch only prints the
                    // stack trace, so the error dialog is skipped without crashing.
                    Dialogs.showGeneralError(
                        context,
                        ActionCallback(context, 8),
                        ""
                    ).show((context as MealPalActivity).supportFragmentManager, "MealPalDialog")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun onBarcodeDetected(context: Context, barcode: String) {
        // Reads every id from the stored reservation; if it is null, each extra is null and the
        // result screen still starts with only the barcode.
        Timber.d("PickupController from onBarcodeDetected")
        val restaurantId: String? = reservation?.restaurant?.id
        val reservationId: String? = reservation?.id
        val reservationLongId: String? = reservation?.reservationId
        val box: String? = reservation?.packaging
        Timber.d("PickupAttemptResultActivity from startQr. RestaurantID = $restaurantId")
        val pickupAttemptResultIntent = Intent(context, PickupAttemptResultActivity::class.java)
        pickupAttemptResultIntent.putExtra("Barcode", barcode)
        pickupAttemptResultIntent.putExtra("restaurant_id", restaurantId)
        pickupAttemptResultIntent.putExtra("reservation_id", reservationId)
        pickupAttemptResultIntent.putExtra("reservation_long_id", reservationLongId)
        pickupAttemptResultIntent.putExtra("packaging", box)
        context.startActivity(pickupAttemptResultIntent)
    }

    // Milliseconds from now until the given expiry, adjusted by the nano-of-second difference
    fun secondsUntilExpiry(expires_at: String): Long {
        // The string must parse as an ISO zoned date-time; a parse failure is not caught here.
        val expirationTime = ZonedDateTime.parse(expires_at)
        val nowDate = TimeManager.zonedDateTimeAt(null)
        // Whole seconds only, truncated toward zero, so a gap of 1.5 s gives 1.
        var seconds: Long = nowDate.until(expirationTime, ChronoUnit.SECONDS)
        val field = ChronoField.NANO_OF_SECOND
        var nanos = 0L
        if (nowDate.isSupported(field) && expirationTime.isSupported(field)) {
            try {
                val nowNanos: Long = nowDate.getLong(field)
                val nanos2: Long = expirationTime.getLong(field)
                nanos = nanos2 - nowNanos
                // Restores the sub-second part on the same side as seconds. Example: now 10.800 s
                // and expiry 12.300 s give seconds 1 and nanos -500,000,000. After adding
                // 1,000,000,000, nanos is 500,000,000, so the result is 1,500 ms. Reversed times
                // give seconds -1 and nanos 500,000,000, which becomes -500,000,000 and a result
                // of -1,500 ms.
                if (seconds > 0 && nanos < 0) {
                    nanos += 1_000_000_000L
                } else if (seconds < 0 && nanos > 0) {
                    nanos -= 1_000_000_000L
                } else if (seconds == 0L && nanos != 0L) {
                    // When seconds is 0, the sign of the gap is unknown. Moving the expiry onto
                    // now's nano value fixes that. Example: now 10.800 s and expiry 11.300 s: the
                    // adjusted expiry 11.800 s gives seconds 1, plus nanos -500,000,000, so the
                    // result is 500 ms.
                    val adjustedTime: ZonedDateTime = expirationTime.with(field, nowNanos)
                    seconds = nowDate.until(adjustedTime, ChronoUnit.SECONDS)
                }
            } catch (e: DateTimeException) {
            } catch (e: ArithmeticException) {
            }
        }
        return Duration.ofSeconds(seconds, nanos).toMillis()
    }

    fun postToApi2(restaurantId: String, reservationId: String?): Observable<PickupResultStateModel> {
        Timber.d("Pickup controller validatePickupApi")
        // The attempt time is the current time in UTC, sent as an ISO zoned date-time string.
        val now = TimeManager.zonedDateTimeAt(ZoneOffset.UTC)
        val dateStr = DateTimeFormatter.ISO_ZONED_DATE_TIME.format(now)
        val offeringName = productType?.name
        Timber.d("Pickup controller postToApi")
        // Non-forced attempt; the offering comes only from the productType field. Locale.US keeps
        // the lowercase name independent of the device language.
        val request = PickupAttemptRequest(
            restaurantId,
            reservationId,
            offeringName?.lowercase(Locale.US),
            dateStr,
            false

        )
        Timber.d("MealPal API from pickupAttempt for %s", request.product_offering)
        // Runs the call on the io scheduler and delivers on the main thread. Failures from the
        // call or from the mapping become an Error item, so subscribers see InProgress followed by
        // exactly one result.
        return mealPalApi.service.pickupAttempt(request).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response: PickupAttemptResponse -> apiResponseToStateModel(response) }
            .onErrorReturn { error: Throwable -> PickupResultStateModel.Error(error) }
            .toObservable()
            .startWith(PickupResultStateModel.InProgress())
    }

    fun postToApiForced2(
        restaurantId: String,
        reservationId: String?,
    ): Observable<PickupResultStateModel> {
        val now = TimeManager.zonedDateTimeAt(ZoneOffset.UTC)
        val dateStr = DateTimeFormatter.ISO_ZONED_DATE_TIME.format(now)
        // Unlike postToApi2, this prefers the stored reservation's offering over the field.
        val offeringName = (reservation?.product_offering ?: productType)?.name
        Timber.d("Pickup controller forced")
        // The final true marks the attempt as forced.
        val request = PickupAttemptRequest(
            restaurantId,
            reservationId,
            offeringName?.lowercase(Locale.US),
            dateStr,
            true
        )
        Timber.d("MealPal API from pickupAttempt for %s", request.product_offering)
        return mealPalApi.service.pickupAttempt(request).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response: PickupAttemptResponse -> apiResponseToStateModel(response) }
            .onErrorReturn { error: Throwable -> PickupResultStateModel.Error(error) }
            .toObservable()
            .startWith(PickupResultStateModel.InProgress())
    }

    private fun apiResponseToStateModel(response: PickupAttemptResponse): PickupResultStateModel {
        Timber.d("PickupAttemptResponse -> apiResponseToStateModel: $response")
        // Success and forced_success carry the restaurant's pickupStrategy, or an empty string
        // when there is none.
        when (response.status) {
            "successful" ->
                return PickupResultStateModel.Success(
                    response, reservation?.restaurant?.pickupStrategy ?: ""
                )

            "duplicate" -> return PickupResultStateModel.ErrorDuplicate(response)
            "invalid_time" -> return PickupResultStateModel.ErrorInvalidTime()
            "forced_success" ->
                return PickupResultStateModel.ForcedSuccess(
                    response, reservation?.restaurant?.pickupStrategy ?: ""
                )

            "no_reservations" ->
                return PickupResultStateModel.ErrorNoReservations(response)

            "invalid_payment" ->
                return PickupResultStateModel.ErrorInvalidPayment(response)

            else -> {}
        }
        // Any status not listed above, including null, ends up here as a generic Error.
        val exception = Exception("UNDEFINED `status` /api/v3/pickup_attempts")
        return PickupResultStateModel.Error(exception)
    }

}
