/*
 * Shows one reservation for changing and routes the view model's events to dialogs, navigation
 * helpers and back presses. onCreateView binds the view model to a schedule id, location and
 * product type taken from the arguments or the saved state, and onSaveInstanceState writes those
 * same three keys back. onViewCreated then collects two flows for the life of the view: one-off
 * events go to handleChangeReservationEvent, and UI state fills the cancellation-policy subtitle.
 * A quantity picked in QuantityPickerDialog returns through onIntervalSelected, which calls the
 * view model's changeReservation. Case results for pickup status, pickup time and cancellation go
 * first to their navigation helper, and the state that helper returns is then handed back to the
 * view model.
 */
package com.velvovex.mealpal.changereservation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.velvovex.mealpal.ErrorHandler
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.api.ApiError
import com.velvovex.mealpal.api.ApiException
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.changereservation.ChangeReservationViewModel.CancellationPolicy
import com.velvovex.mealpal.changereservation.ChangeReservationViewModel.Event
import com.velvovex.mealpal.changereservation.cases.CancelReservationCase
import com.velvovex.mealpal.changereservation.cases.CancelReservationNavigation
import com.velvovex.mealpal.changereservation.cases.ChangePickupStatusCase
import com.velvovex.mealpal.changereservation.cases.ChangePickupStatusNavigation
import com.velvovex.mealpal.changereservation.cases.ChangePickupTimeCase
import com.velvovex.mealpal.changereservation.cases.ChangePickupTimeNavigation
import com.velvovex.mealpal.changereservation.dialogs.TooLateToChangeDialog
import com.velvovex.mealpal.databinding.FragmentChangeReservationBinding
import com.velvovex.mealpal.dialog.MealPalDialog
import com.velvovex.mealpal.dialog.QuantityPickerDialog
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.collectSafety
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class ChangeReservationFragment : Fragment(), QuantityPickerDialog.OnTimeIntervalSelectedListener {

    /**
     * Filled by the injection call in onCreate, so it is ready before any Error event is handled.
     */
    @Inject
    lateinit var errorHandler: ErrorHandler
    /**
     * Set only when the host context implements InteractionListener; otherwise it stays null.
     */
    var interactionListener: InteractionListener? = null

    private val viewModel: ChangeReservationViewModel by viewModels()

    private lateinit var binding: FragmentChangeReservationBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InteractionListener) {
            // The host itself is kept as the listener, so this reference points at the attached
            // activity.
            interactionListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MPApp.getOrBuildAppComponent().injectChangeReservationFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentChangeReservationBinding.inflate(inflater)

        // Arguments win over saved state; when both are missing, the failure is only logged and
        // bind is never called, so reading reservation in onViewCreated can fail.
        when {
            arguments != null -> {
                // The schedule id is force-unwrapped and the casts are unchecked, so a missing id
                // or a wrong serializable type throws here.
                viewModel.bind(
                    requireArguments().getString("scheduleId")!!,
                    requireArguments().getSerializable("location") as SourceAttributes.Location,
                    requireArguments().getSerializable("productType") as ProductType,
                )
            }
            savedInstanceState != null -> {
                viewModel.bind(
                    savedInstanceState.getString("scheduleId")!!,
                    savedInstanceState.getSerializable("location") as SourceAttributes.Location,
                    savedInstanceState.getSerializable("productType") as ProductType,
                )
            }
            else -> CrashlyticsWrapper.logException(Exception("ChangeReservationFragment.onCreateView -> empty arguments"))
        }
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read in onCreateView; the id saved is the loaded
        // reservation's id, and a null here makes the restore's getString(...)!! throw.
        outState.putString("scheduleId", viewModel.reservation?.reservationId)
        outState.putSerializable("location", viewModel.location)
        outState.putSerializable("productType", viewModel.productType)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading reservation may throw, for example if bind never ran; in that case the screen is
        // left before any flow is collected or bindings are set.
        val exception = runCatching { viewModel.reservation }.exceptionOrNull()
        if (exception != null) {
            requireActivity().onBackPressed()
            return
        }

        // Collection is tied to viewLifecycleOwner, so events stop with the view rather than the
        // fragment.
        viewModel.eventFlow
            .onEach { handleChangeReservationEvent(event = it) }
            .collectSafety(viewLifecycleOwner)

        viewModel.uiStateFlow
            .onEach { uiState ->
                uiState?.let {
                    val cancelDate = Localization.getDefaultTimeFormat().format(it.policy.cancelDeadline)
                    val cancelTime = if (cancelDate.contains("AM")) {
                        "10:30 AM"
                    } else cancelDate

                    // Only the three regular policies put the formatted deadline into their text;
                    // the two late policies use fixed strings.
                    binding.subtitleText.text = when (it.policy) {
                        is CancellationPolicy.CannotCancel -> {
                            getString(R.string.reservation_can_be_canceled, cancelTime)
                        }
                        is CancellationPolicy.CancelRegularCredits -> {
                            getString(R.string.cancel_reservation_policy_credits, cancelTime)
                        }
                        is CancellationPolicy.CancelRegular -> {
                            getString(R.string.cancel_reservation_policy, cancelTime)
                        }
                        is CancellationPolicy.CancelLateCredits -> {
                            getString(R.string.cancel_reservation_mpn_policy_credits)
                        }
                        is CancellationPolicy.CancelLate -> {
                            getString(R.string.cancel_reservation_mpn_policy)
                        }
                    }
                }
            }
            .collectSafety(viewLifecycleOwner)
        // Hands the view model to the data-binding layout; lifecycleOwner lets observable bindings
        // refresh only while the view is alive.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
    }

    /**
     * Changes the reservation to the picked quantity, keeping its current delivery or pickup time.
     *
     * @param quantity the picked quantity
     * */
    override fun onIntervalSelected(quantity: Int) {
        // With no loaded reservation the pick is silently dropped.
        viewModel.reservation?.let {
            // Keeps the existing slot: a delivery reservation reuses delivery_time, otherwise
            // pickup_time, so only the quantity changes.
            val selectedTime = if (it.for_delivery) {
                it.delivery_time
            } else {
                it.pickup_time
            }
            viewModel.changeReservation(quantity, selectedTime)
        }
    }

    private suspend fun handleChangeReservationEvent(event: ChangeReservationViewModel.Event) {
        // Events are checked in order; object events are compared by equality and data-carrying
        // events by type, and any event not listed here is ignored.
        if (event == Event.ChangeQuantitySuccessful) {

            val message = getString(R.string.reservation_updated_quantity_msg)
            val context = requireContext()
            val dialog = MealPalDialog.create(
                R.drawable.ic_check_circle_bg_red,
                context.getString(R.string.reservation_updated_title),
                message,
                MealPalDialog.Button(
                    MealPalDialog.ButtonType.TEXT,
                    context.getString(R.string.ok),
                    { _, _ -> activity?.onBackPressed() },
                ),
                null,
            )
            dialog.show(childFragmentManager, "MealPalDialog")

        } else if (event is Event.TooLateToChangeQuantity) {
            TooLateToChangeDialog.show(
                requireActivity(),
                getString(R.string.to_late_to_change_quantity),
            )
        } else if (event is Event.QuantityChangeRequested) {
            val dialog = QuantityPickerDialog()
            val args = Bundle().apply {
                // Preselects the current quantity; the picker answers through onIntervalSelected
                // because of the listener set next.
                putInt("selected.quantity", event.quantity)
            }
            dialog.arguments = args
            dialog.intervalListener = this
            dialog.show(childFragmentManager, "QuantityPickerDialog")
        } else if (event == Event.Close) {
            activity?.onBackPressed()
        } else if (event is Event.PickupStatusChangeRequested) {
            // The helper acts on the result first; an End result then also closes the screen, and
            // the returned state still goes back to the view model.
            val state = ChangePickupStatusNavigation.processResult(requireActivity(), event.result)
            if (event.result is ChangePickupStatusCase.Result.End) {
                requireActivity().onBackPressed()
            }
            viewModel.processPickupStatus(state)
        } else if (event is Event.Error) {
            val e = ApiError.fromThrowable(event.error)
            // A positive errorCode wins, otherwise the HTTP status is used: errorCode 0 with
            // statusCode 404 gives 404, while errorCode 12 gives 12.
            val statusError = e.errorCode.takeIf { it > 0 } ?: e.statusCode
            // The dismiss callback is empty, so the user stays on this screen after the error.
            errorHandler.showError(
                requireActivity(),
                ApiException(statusError, e.errorPayload, e.cause),
                { _, _ -> },
            )
        } else if (event is Event.TimeChangeResult) {
            val state = ChangePickupTimeNavigation.process(requireActivity(), event.result)

            // Only ChangeSuccess closes the screen; other results stay here after navigation has
            // handled them.
            if (event.result is ChangePickupTimeCase.Result.ChangeSuccess) {
                requireActivity().onBackPressed()
            }

            viewModel.processPickupTime(state)
        } else if (event is Event.CancelReservationResult) {
            val state =
                CancelReservationNavigation.handleResult(requireActivity(), event.result)

            if (event.result is CancelReservationCase.Result.CancelSucceed) {
                // A successful cancel restarts the main activity instead of just going back.
                ButterflyMainActivity.restart(requireActivity())
            }

            viewModel.processState(state)
        }
    }

    /**
     * Contract a host activity implements to receive onInteractionRequested; it is picked up in
     * onAttach.
     */
    interface InteractionListener {
        fun onInteractionRequested()
    }
}
