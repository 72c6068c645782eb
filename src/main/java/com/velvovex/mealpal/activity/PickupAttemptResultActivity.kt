/*
 * Shows the outcome of a meal pickup attempt. On a fresh start it reads the scan or reservation
 * extras from the intent and asks the view model to start the attempt that matches its pickup
 * strategy. After recreation it instead rebuilds the last result from the saved bundle. Results
 * arrive through the pickup controller's state and through the fragments' callbacks, and
 * showResult turns each one into an error or success fragment, logging error cases to Crashlytics.
 * A separate confirmation stream from the view model decides whether to go back or to open the
 * reusable-packaging scanner.
 */
package com.velvovex.mealpal.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.PickupStrategy
import com.velvovex.mealpal.api.response.MissingScansReservationResult
import com.velvovex.mealpal.api.response.PickupAttemptResponse
import com.velvovex.mealpal.barcode.mlkit.LiveReusablePreviewActivity
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.fragment.PickupErrorFragment
import com.velvovex.mealpal.fragment.delivery.reservation.PickupSuccessFragment
import com.velvovex.mealpal.fragment.delivery.reservation.PickupSuccessReusableFragment
import com.velvovex.mealpal.model.states.PickupResultStateModel
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.PackagingOptions
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.viewmodel.PickupAttemptViewModel
import timber.log.Timber

class PickupAttemptResultActivity : MealPalActivity(), PickupErrorFragment.InteractionListener, PickupSuccessFragment.InteractionListener {
    /**
     * Called from the error fragment's action button and leaves the screen the same way the system
     * back action does.
     */
    override fun onActionClicked() {
        onBackPressed()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Request inputs are filled from the intent on first creation or from the saved bundle after
     * recreation; onSaveInstanceState writes back only the ones that are not null, and showResult
     * passes them on to the error fragments.
     */
    private var scannedString: String? = null
    private var restaurantId: String? = null
    private var reservationId: String? = null
    private var reservationLongId: String? = null
    private var pickUpAnyway: Boolean? = null
    private var packaging: String? = null
    /**
     * The view model is obtained lazily through viewModels, so it outlives configuration changes;
     * its dependencies are injected in onCreate before it is used.
     */
    private val viewModel by viewModels<PickupAttemptViewModel>()

    /**
     * Fragment callback that lets a hosted fragment push a new state, which is rendered the same
     * way as controller emissions.
     */
    override fun onPickupStateChanged(state: PickupResultStateModel?) {
        showResult(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("PickupAttemptResultActivity from onCreate")
        // FLAG_SECURE keeps the pickup result out of screenshots and the recent-apps preview.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.activity_scan_result)
        // Injection comes before the state collection and the strategy calls below, since both go
        // through the view model's controller.
        MPApp.getOrBuildAppComponent().injectPickupAttemptViewModel(viewModel)
        // Null states are skipped, so nothing is rendered until the controller publishes a value.
        viewModel.pickupController.state.collectSafety(this) { state ->
            if (state != null) showResult(state)
        }
        // A confirmation error is shown as a general error fragment, a reusable-package request
        // opens the live scanner and closes this screen, and every other outcome goes back.
        viewModel._confirmationState.observe(this) { confirmationStatus ->
            when(confirmationStatus){
                is PickupAttemptViewModel.ConfirmationState.Error -> {
                    showResult(PickupResultStateModel.Error(Throwable("Pickup response is null")))
                }
                is PickupAttemptViewModel.ConfirmationState.ScanReuasblePackage -> {
                        startActivity(Intent(this, LiveReusablePreviewActivity::class.java).apply {
                            // Prefers the long reservation id, then the short one, and passes an
                            // empty string when neither extra was given.
                            putExtra("reservation", MissingScansReservationResult(reservationLongId ?: reservationId ?: "", null, null, null))
                        })
                    // finish removes this screen, so going back from the scanner does not return
                    // to this result.
                    finish()
                }

                is PickupAttemptViewModel.ConfirmationState.Confirmed -> {
                    onBackPressed()
                }
                else -> {
                    onBackPressed()
                }
            }
        }

        val statusBarColor = ContextCompat.getColor(this, R.color.black)
        // The black status bar is applied only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = statusBarColor
        }
        if (savedInstanceState != null) {
            scannedString = savedInstanceState.getString("scanned_string", null)
            restaurantId = savedInstanceState.getString("restaurant_id", null)
            reservationId = savedInstanceState.getString("reservation_id", null)
            // A missing key reads as false, so after a restore pickUpAnyway is never null.
            pickUpAnyway = savedInstanceState.getBoolean("pick_up_anyway", false)
            packaging = savedInstanceState.getString("packaging", null)
            val initialPickupResponse =
                savedInstanceState.getParcelable<PickupAttemptResponse>("response")

            // The name is the simple class name written by onSaveInstanceState; if it is absent,
            // no state is re-published and the screen waits for the controller.
            val pickUpStateName = savedInstanceState.getString("pick_up_state")
            if (pickUpStateName != null) {
                // The strategy is inferred from which inputs were restored: a scanned string wins,
                // then a restaurant id, then the flag. For example, restaurantId "r1" with no
                // scanned string gives PUT_ON_ANYWAYS.
                val pickupStrategy = when {
                    scannedString != null -> PickupStrategy.QR_CODE
                    restaurantId != null -> PickupStrategy.PUT_ON_ANYWAYS
                    pickUpAnyway == true -> PickupStrategy.QR_CODE
                    else -> null
                }
               // If create throws for the stored name or response, the failure becomes an Error
               // state, so the screen shows a general error instead of crashing.
               viewModel.pickupController.state.value = runCatching {
                    PickupResultStateModel.create(
                        pickUpStateName,
                        initialPickupResponse,
                        pickupStrategy,
                    )
                }.getOrElse { PickupResultStateModel.Error(it)}
            }
        } else {
            scannedString = intent.getStringExtra("Barcode")
            restaurantId = intent.getStringExtra("restaurant_id")
            reservationId = intent.getStringExtra("reservation_id")
            reservationLongId = intent.getStringExtra("reservation_long_id")
            pickUpAnyway = intent.getBooleanExtra("pick_up_anyway", false)
            packaging = intent.getStringExtra("packaging")

            Timber.d(
                "scannedString = $scannedString pickUpAnyway = $pickUpAnyway restaurantId = $restaurantId, " +
                        "reservationId = $reservationId"
            )
            // QR_CODE and UNDEFINED share one path: with pick-up-anyway set, the attempt goes by
            // restaurant and reservation; otherwise it uses the scanned code. ORDER_NUMBERS and
            // ORDER_NAMES only log and start no attempt from this screen.
            when (viewModel.getPickupStrategy()){
                PickupStrategy.QR_CODE, PickupStrategy.UNDEFINED -> {
                    if (pickUpAnyway == true) viewModel.onPickUpAnyway(restaurantId, reservationId)
                    else viewModel.onCreateQr(scannedString, reservationId)
                }
                PickupStrategy.PUT_ON_ANYWAYS -> {
                    viewModel.onCreatePutOnAnyways(restaurantId, reservationId)
                }
                PickupStrategy.ORDER_NUMBERS, PickupStrategy.ORDER_NAMES -> {
                    Timber.d("PickupStrategy Case: %s", viewModel.getPickupStrategy())
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        scannedString?.let {
            outState.putString("scanned_string", it)
        }
        restaurantId?.let {
            outState.putString("restaurant_id", it)
        }
        reservationId?.let {
            outState.putString("reservation_id", it)
        }
        pickUpAnyway?.let {
            outState.putBoolean("pick_up_anyway", it)
        }
        packaging?.let {
            outState.putString("packaging", it)
        }

        // Only the state's class name is saved, and the response is stored only for Success. Every
        // other state is restored with no stored response passed to create.
        val pickupState = viewModel.pickupController.state.value
        outState.putString("pick_up_state", pickupState?.javaClass?.simpleName)

        when (pickupState) {
            is PickupResultStateModel.Success -> {
                outState.putParcelable("response", pickupState.response)
            }
            else -> { /* NO_OP */ }
        }

        // The superclass call comes after the extras are written to the same bundle.
        super.onSaveInstanceState(outState)
    }

    private fun showResult(pickupState: PickupResultStateModel?) {
        // The progress bar is visible only while the state is InProgress.
        findViewById<View>(R.id.pb_scan_result).visibility = if (pickupState is PickupResultStateModel.InProgress) View.VISIBLE else View.GONE
        // Looks for today's reservation of the controller's product type. The no-reservations case
        // uses it to tell "no reservation" apart from "reservation at another restaurant" and to
        // show that restaurant's name and address, with empty strings when there is none.
        val filteredUpcomingReservationsByProductOffering = MPApp.instance.identityManager.reservations.value.firstOrNull {
            it.product_offering == viewModel.pickupController.productType && it.date == Localization.getTodayDate()
        }

        // Returning here leaves the current fragment in place while the request runs.
        if(pickupState is PickupResultStateModel.InProgress) return

        // Each state maps to a pair of an optional Crashlytics message and the fragment to show.
        // Success cases use a null message, so nothing is recorded for them.
        val (crashlyticsMessage, fragment) = when (pickupState) {
            is PickupResultStateModel.InProgress -> return
            is PickupResultStateModel.ErrorNoReservations -> Pair(
                "PICK UP ERROR: NO RESERVATIONS " + pickupState.response,
                PickupErrorFragment.newInstance(
                    restaurantId,
                    reservationId,
                    R.drawable.ic_no_reservations,
                    R.string.oops,
                    if (filteredUpcomingReservationsByProductOffering == null) R.string.no_reservations_message else R.string.reservation_other_restaurant,
                    R.string.no_reservations_cta,
                    PickupErrorFragment.ErrorType.NoReservations,
                    restaurantName = pickupState.response.restaurantName,
                    restaurantAddress = pickupState.response.restaurantAddress,
                    correctRestaurantName = filteredUpcomingReservationsByProductOffering?.restaurant?.name ?: "",
                    correctAddress = filteredUpcomingReservationsByProductOffering?.restaurant?.address ?: "",
                )
            )
            is PickupResultStateModel.ErrorInvalidTime -> Pair(
                "PICK UP ERROR: INVALID TIME",
                PickupErrorFragment.newInstance(
                    restaurantId,
                    reservationId,
                    R.drawable.ic_late_cancel,
                    R.string.oops,
                    R.string.pick_up_window_no_longer_available,
                    R.string.okay,
                    PickupErrorFragment.ErrorType.InvalidTime
                )
            )
            is PickupResultStateModel.ErrorInvalidPayment -> Pair(
                "PICK UP ERROR: INVALID PAYMENT",
                PickupErrorFragment.newInstance(
                    restaurantId ?: "",
                    reservationId ?: "",
                    R.drawable.wait_a_melon,
                    R.string.wait_a_melon,
                    R.string.pick_up_error_payment_description,
                    R.string.okay,
                    PickupErrorFragment.ErrorType.InvalidPayment
                )
            )
            is PickupResultStateModel.Success -> {
                // A reusable success fragment is built only when packaging is REUSABLE or
                // REUSABLE_FLEX and the cached lunch product lists the
                // reusable_packaging_options_enabled action. A missing product or action leaves it
                // null.
                val reusableFragment = if (packaging == PackagingOptions.REUSABLE.value || packaging == PackagingOptions.REUSABLE_FLEX.value) {
                    MPApp.instance.identityManager.cache.productForType(ProductType.lunch)
                        ?.takeIf { it.actions?.contains("reusable_packaging_options_enabled") == true }
                        ?.let {
                            PickupSuccessReusableFragment().apply {
                                interactionListener = this@PickupAttemptResultActivity
                            }
                        }
                } else {
                    null
                }
                reusableFragment?.let {
                    // When no reusable fragment was built, the plain success fragment is used with
                    // this activity as its listener.
                    null to it
                } ?: ( null to PickupSuccessFragment().apply {
                    listener = this@PickupAttemptResultActivity
                })
            }
            is PickupResultStateModel.ForcedSuccess -> {
                // ForcedSuccess uses the same reusable-or-plain selection as Success.
                val reusableFragment = if (packaging == PackagingOptions.REUSABLE.value || packaging == PackagingOptions.REUSABLE_FLEX.value) {
                    MPApp.instance.identityManager.cache.productForType(ProductType.lunch)
                        ?.takeIf { it.actions?.contains("reusable_packaging_options_enabled") == true }
                        ?.let {
                            PickupSuccessReusableFragment().apply {
                                interactionListener = this@PickupAttemptResultActivity
                            }
                        }
                } else {
                    null
                }
                reusableFragment?.let {
                    null to it
                } ?: null to PickupSuccessFragment().apply {
                    listener = this@PickupAttemptResultActivity
                }
            }
            is PickupResultStateModel.ErrorNoInternet -> Pair(
                "PICK UP ERROR: NO INTERNET",
                PickupErrorFragment.createGeneralError(restaurantId,reservationId)
            )
            is PickupResultStateModel.ErrorDuplicate -> {
                // A pickedUpAt time means the meal was already collected, so the fragment shows
                // the restaurant, the quantity (0 when absent) and the time. Without that time the
                // duplicate is shown as a general error.
                if (pickupState.response.pickedUpAt != null) {
                    Pair(
                        "PICK UP ERROR: DUPLICATE",
                        PickupErrorFragment.newInstance(
                            restaurantId,
                            reservationId,
                            R.drawable.wait_a_melon,
                            R.string.wait_a_melon,
                            R.string.already_picked_up_message,
                            R.string.already_picked_up_cta,
                            PickupErrorFragment.ErrorType.AlreadyPickedUp,
                            pickupState.response.restaurantName,
                            pickupState.response.restaurantAddress,
                            pickupState.response.quantity ?: 0,
                            pickupState.response.pickedUpAt
                        ).apply {
                            errorType = PickupErrorFragment.ErrorType.AlreadyPickedUp
                        }
                    )
                } else {
                    Pair(
                        "PICK UP ERROR: DUPLICATE",
                        PickupErrorFragment.createGeneralError(restaurantId, reservationId)
                    )
                }
            }
            is PickupResultStateModel.ErrorInvalidQrCode -> Pair(
                "PICK UP ERROR: INVALID QR CODE ${pickupState.scannedText}",
                PickupErrorFragment.newInstance(
                    restaurantId,
                    reservationId,
                    R.drawable.ic_not_mealpal_restaurant,
                    R.string.oops,
                    R.string.not_mealpal_message,
                    R.string.okay,
                    PickupErrorFragment.ErrorType.InvalidQrCode
                )
            )
            is PickupResultStateModel.Expired -> {
                // Expiry shows a dialog instead of a fragment. It cannot be cancelled, so OK,
                // which goes back, is the only way out.
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.your_pickup_confirmation_expired))
                    .setPositiveButton(getString(R.string.ok)) { _, _ -> onBackPressed() }
                    .setCancelable(false)
                    .show()
                // Returning here skips both Crashlytics logging and the fragment replacement.
                return
            }
            is PickupResultStateModel.Error -> {
                Pair(
                    "PICK UP ERROR: OTHER ${pickupState.error}",
                    PickupErrorFragment.createGeneralError(restaurantId, reservationId)
                )
            }
            null -> Pair(
                "PICK UP ERROR: NULL",
                PickupErrorFragment.createGeneralError(restaurantId, reservationId)
            )
        }
        // The message is recorded as a non-fatal exception so error outcomes appear in crash
        // reporting.
        crashlyticsMessage?.let {
            CrashlyticsWrapper.recordException(Exception(it))
        }
        // replace swaps out whatever result fragment was shown before, so only the latest state is
        // visible.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
    }
}
