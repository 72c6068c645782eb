/*
 * Drives the pickup screen: each entry point posts a pickup or reusable-container request and
 * reports the outcome through observable state. QR, put-on-anyway and forced pickups go through
 * the injected PickupController and write their result into its shared `state`, then ask the
 * identity manager to refetch reservations on success. Container scans call the API directly and
 * report to `_reusableConfirmationState`. The three lateinit collaborators must be assigned before
 * any method other than onCleared is called. All subscriptions are kept in `disposables`.
 */
package com.velvovex.mealpal.viewmodel

import android.net.Uri
import com.google.gson.Gson
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.PickupStrategy
import com.velvovex.mealpal.api.request.ScanContainerRequest
import com.velvovex.mealpal.api.response.ApiReservationResponse
import com.velvovex.mealpal.controller.PickupController
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.model.states.PickupResultStateModel
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.SingleLiveEvent
import com.velvovex.mealpal.utils.ValidationUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class PickupAttemptViewModel : DisposableViewModel() {

    companion object {
        /**
         * Passes null to notifyToFetchReservations on the app-wide identity manager; it runs only
         * after a successful pickup result.
         */
        private fun clearIdentity(model: PickupAttemptViewModel) {
            MPApp.app.identityManager.notifyToFetchReservations(null)
        }
    }

    sealed class ConfirmationState {
        object Confirmed : ConfirmationState()
        object ExitWithoutConfirmation : ConfirmationState()
        object ScanReuasblePackage : ConfirmationState()
        object Error : ConfirmationState()
    }

    /**
     * Outcomes of a container scan, emitted only by onPackageScan.
     */
    sealed class ReusableConfirmationState {
        object Confirmed : ReusableConfirmationState()
        object Error : ReusableConfirmationState()
        object Duplicated : ReusableConfirmationState()
    }

    val _confirmationState: SingleLiveEvent<ConfirmationState> by lazy {
        SingleLiveEvent<ConfirmationState>()
    }
    /**
     * Lazy, so the event object is created on first access, whether by an observer or by
     * onPackageScan's first result.
     */
    val _reusableConfirmationState: SingleLiveEvent<ReusableConfirmationState> by lazy {
        SingleLiveEvent<ReusableConfirmationState>()
    }

    /**
     * Resets the controller's reservation and product type so that they do not outlive this
     * screen. The isInitialized check is needed because reading an unassigned lateinit throws.
     */
    override fun onCleared() {
        super.onCleared()
        if (::pickupController.isInitialized) {
            pickupController.reservation = null
            pickupController.productType = null
        }
    }

    /**
     * Returns without a request when reservationId is null. A null restaurantId with a non-null
     * reservationId throws at the `!!` below.
     */
    fun onCreatePutOnAnyways(restaurantId: String?, reservationId: String?) {
        Timber.d("onCreatePutOnAnyways onCreatePoa")
        if (reservationId == null)
            return

        identityManager.isMarketplaceUser()
        ValidationUtils.isSuburbProduct(identityManager, filterManager)
        val api = pickupController.postToApi2(restaurantId!!, reservationId)
           disposables.add(
              api
                .subscribe(
                   {
                      // The controller's state is the one channel the screen reads; identity is
                      // refreshed only after a success.
                      pickupController.state.value = it
                      clearIdentity(this)
                   },
                   {
                      // Stream failures are wrapped in PickupResultStateModel.Error, so observers
                      // see them in the same place as results.
                      pickupController.state.value = PickupResultStateModel.Error(it)
                   }
                )
           )
    }

    /**
     * Needs pickupController.reservation to be set. If it is not, the stream fails with
     * "Reservation NULL", and the subscriber turns that into an Error state.
     */
    fun onCreateQr(scannedText: String?, qrParsingErrorMsg: String?) {

        Timber.d("PickupAttemptViewModel onCreateQr")

        if (scannedText == null)
            return

        identityManager.isMarketplaceUser()
        ValidationUtils.isSuburbProduct(identityManager, filterManager)
        Timber.d("Pickup controller validateScanResult")
        val response : Observable<PickupResultStateModel> =
        if(pickupController.reservation == null)Observable.error(Exception("Reservation NULL"))
        else {
            // The authority must be the expected host or one of its subdomains. Text without an
            // authority gives null, which counts as invalid and yields ErrorInvalidQrCode carrying
            // the raw scanned text.
            val qrUri = Uri.parse(scannedText)
            val encodedAuthority = qrUri.encodedAuthority
            val validDomain = encodedAuthority != null &&
                (Regex("^.+\\.lunchapp\\.example$").matches(encodedAuthority)
                    || Regex("^lunchapp\\.example$").matches(encodedAuthority))
        when (validDomain) {
            true -> {
                // A valid host without a `restaurant_id` query parameter emits an Error instead of
                // calling the API.
                val restaurantId = qrUri.getQueryParameter("restaurant_id")
                if (restaurantId != null) {
                    pickupController.postToApi2(restaurantId, pickupController.reservation?.id)
                } else Observable.just(
                    PickupResultStateModel.Error(Exception("Couldn't parse restaurant ID"))
                )
            }
            false -> {
                Observable.just(
                    PickupResultStateModel.ErrorInvalidQrCode(scannedText)
                )
            }
        }
        }
        // All three branches, including the up-front Observable.error, end in this one
        // subscription.
        val result =
            response.subscribe({
            // The result of scanning
            pickupController.state.value = it
            clearIdentity(this)
            }, {
                pickupController.state.value = PickupResultStateModel.Error(it)
            })
             disposables.add(result)


    }

    /**
     * The request runs on the IO scheduler and is observed on the main thread, so setValue is
     * called on the main thread.
     */
    fun onPackageScan(reservationId: String, restaurantId: String?) {
        Timber.d("Pickup controller forced")
        disposables.add(
            MPApp.app.api.mealPalApi.scanContainer(
                ScanContainerRequest(
                    reservationId,
                    restaurantId
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        _reusableConfirmationState.setValue(ReusableConfirmationState.Confirmed)
                    },
                    {
                        // The error message is read as an ApiReservationResponse JSON body; any
                        // parse failure becomes null and maps to Error.
                        val reservation = try {
                            Gson().fromJson(it.message, ApiReservationResponse::class.java)
                        } catch (ex: Throwable) {
                            null
                        }
                        when {
                            reservation == null -> {
                                _reusableConfirmationState.setValue(ReusableConfirmationState.Error)
                            }
                            // Only DuplicatedContainer gets its own state; every other error type
                            // is reported as Error.
                            reservation.type == ApiReservationResponse.ErrorCode.DuplicatedContainer -> {
                                _reusableConfirmationState.setValue(ReusableConfirmationState.Duplicated)
                            }
                            else -> {
                                _reusableConfirmationState.setValue(ReusableConfirmationState.Error)
                            }
                        }
                    }
                )
        )
    }

    /**
     * Same flow as onCreatePutOnAnyways, but it goes through the controller's forced endpoint.
     */
    fun onPickUpAnyway(restaurantId: String?, reservationId: String?) {
        Timber.d("PickupAttemptViewModel onPickUpAnyway")
        if (reservationId == null)
            return
        identityManager.isMarketplaceUser()
        ValidationUtils.isSuburbProduct(identityManager, filterManager)
        disposables.add(
            pickupController.postToApiForced2(
                restaurantId!!,
                reservationId
            )
                .subscribe(
                    {
                        pickupController.state.value = it
                        clearIdentity(this)
                    },
                    {
                        pickupController.state.value = PickupResultStateModel.Error(it)
                    }
                )
        )
    }

    fun getPickupStrategy(): PickupStrategy {
        // Falls back to "qr_codes" when the reservation, its restaurant or its strategy is null.
        val strategy = pickupController.reservation?.restaurant?.pickupStrategy ?: "qr_codes"
        return PickupStrategy.fromValue(strategy)
    }

    /**
     * These must be assigned right after construction; otherwise every request method throws on
     * first use.
     */
    lateinit var pickupController: PickupController
    lateinit var identityManager: IdentityManager
    lateinit var filterManager: FilterManager
}
