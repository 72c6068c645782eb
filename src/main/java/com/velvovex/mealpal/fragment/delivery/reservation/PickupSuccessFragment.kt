/*
 * Shows the outcome of a pickup attempt, reading the current state once from a
 * PickupAttemptViewModel shared with the host activity. Success states render the response's
 * meals, restaurant name and pickup date, start two looping Lottie animations and run a per-second
 * countdown to the response's expiry. Every other listed state is passed to the host's listener
 * instead. When the countdown reaches zero, when there is no expiry, or when the logo is tapped,
 * the screen switches to an expired look, and formatCountdown renders the remaining seconds as
 * minutes and seconds.
 */
package com.velvovex.mealpal.fragment.delivery.reservation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.snackbar.Snackbar
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.adapter.SuburbPickupSuccessMealsAdapter
import com.velvovex.mealpal.api.response.PickupAttemptResponse
import com.velvovex.mealpal.databinding.FragmentPickupSuccessBinding
import com.velvovex.mealpal.domain.SuburbsPickupMeal
import com.velvovex.mealpal.fragment.MealPalFragment
import com.velvovex.mealpal.model.states.PickupResultStateModel
import com.velvovex.mealpal.model.states.PickupResultStateModel.Error
import com.velvovex.mealpal.model.states.PickupResultStateModel.ErrorDuplicate
import com.velvovex.mealpal.model.states.PickupResultStateModel.ErrorInvalidPayment
import com.velvovex.mealpal.model.states.PickupResultStateModel.ErrorInvalidQrCode
import com.velvovex.mealpal.model.states.PickupResultStateModel.ErrorInvalidTime
import com.velvovex.mealpal.model.states.PickupResultStateModel.ErrorNoInternet
import com.velvovex.mealpal.model.states.PickupResultStateModel.ErrorNoReservations
import com.velvovex.mealpal.model.states.PickupResultStateModel.Expired
import com.velvovex.mealpal.model.states.PickupResultStateModel.InProgress
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.utils.launchSafety
import com.velvovex.mealpal.viewmodel.PickupAttemptViewModel
import java.util.Locale
import kotlinx.coroutines.delay
import timber.log.Timber

class PickupSuccessFragment : MealPalFragment() {

    interface InteractionListener {
        fun onPickupStateChanged(state: PickupResultStateModel?)
    }

    /**
     * Assigned in onCreateView, so every method that touches it needs the view to have been
     * created first.
     */
    lateinit var binding: FragmentPickupSuccessBinding
    var listener: InteractionListener? = null

    /**
     * Scoped to the activity, so this fragment sees the same pickup controller and state as other
     * fragments in that activity.
     */
    private val viewModel: PickupAttemptViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPickupSuccessBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The state is read only once here and is not observed, so later changes do not re-render
        // this screen.
        val viewState = viewModel.pickupController.state.value

        Timber.d("viewState: $viewState")

        // ForcedSuccess and Success are rendered the same way.
        if (viewState is PickupResultStateModel.ForcedSuccess) {
            showPickupResult(viewState.response, viewState.pickupStrategy)
        } else if (viewState is PickupResultStateModel.Success) {
            showPickupResult(viewState.response, viewState.pickupStrategy)
        } else if (
            viewState is InProgress ||
            viewState is Error ||
            viewState is Expired ||
            viewState is ErrorDuplicate ||
            viewState is ErrorInvalidPayment ||
            viewState is ErrorInvalidQrCode ||
            viewState is ErrorInvalidTime ||
            viewState is ErrorNoInternet ||
            viewState is ErrorNoReservations ||
            viewState == null
        ) {
            // A null state is forwarded too, while a state type not named in these checks does
            // nothing at all.
            listener?.onPickupStateChanged(viewState)
        }
    }

    fun showPickupResult(response: PickupAttemptResponse, pickupStrategy: String?) {
        Timber.d("Restaurant name: %s", response.restaurantName)
        Timber.d("Strategy: %s.", pickupStrategy)

        // A null, blank or "qr_codes" strategy shows meals through showMeals, which also makes the
        // list and name visible. "put_on_anyways" sets the adapter and text but leaves visibility
        // unchanged.
        when {
            pickupStrategy == null -> {
                response.meals?.also {
                    showMeals(response.restaurantName, it)
                }
            }
            pickupStrategy.isBlank() -> {
                response.meals?.also {
                    showMeals(response.restaurantName, it)
                }
            }
            pickupStrategy == "qr_codes" -> {
                response.meals?.also {
                    showMeals(response.restaurantName, it)
                }
            }
            pickupStrategy == "put_on_anyways" -> {
                response.meals?.also {
                    binding.tvTrackChanges.text = response.restaurantName
                    binding.meals.adapter = SuburbPickupSuccessMealsAdapter(meals = it)
                }
            }
            else -> {
                // An unknown strategy is logged and shown as a snackbar, yet the animations and
                // countdown below still run.
                CrashlyticsWrapper.recordException(Exception("UNHANDLED PICK UP STRATEGY $pickupStrategy"))
                val currentView = view!!
                Snackbar.make(
                    currentView,
                    currentView.resources.getText(R.string.general_error_pls_try_again),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }

        binding.success.setAnimation(R.raw.lottie_check)
        binding.success.repeatCount = LottieDrawable.INFINITE
        binding.success.playAnimation()

        binding.animation.setAnimation(R.raw.lottie_food_walk)
        binding.animation.repeatCount = LottieDrawable.INFINITE
        binding.animation.playAnimation()

        response.expiresAt?.also { expiresAt ->

            binding.header.visibility = View.GONE

            // calculates time until expiry
            val millisUntilExpired = viewModel.pickupController.secondsUntilExpiry(expiresAt)

            // counts down the expiry, then moves to the "expired" state
            var secondsUntilExpired = (millisUntilExpired / 1000L).toInt()
            // The controller's value is divided by 1000, so it is treated as milliseconds and
            // truncated. For example, 90500 becomes 90 seconds and shows "1:30".
            binding.tvTimer.text = formatCountdown(secondsUntilExpired)

            viewLifecycleOwner.launchSafety {
                // Each tick waits a second, then decrements: the loop stops once the count reaches
                // 0 and then shows the expired state. With under 1 second left (or already past
                // expiry), the loop never runs and the expired state appears at once.
                while (secondsUntilExpired > 0) {
                    delay(1000)
                    // The pre-decrement shows the new value. A start of 3 shows 2, 1, then 0,
                    // after which showExpiredState writes "0:00".
                    binding.tvTimer.text = formatCountdown(--secondsUntilExpired)
                }

                showExpiredState()
            }
        } ?: run {
            // Without expiresAt, the header stays visible and the expired look appears at once.
            showExpiredState()
        }

        // The label is null when pickedUpAt is missing or formatPickupDate returns null.
        binding.mealsLabel.text = response.pickedUpAt
            ?.let { PickupAttemptResponse.formatPickupDate(it)?.let { "on $it" } }

        // Tapping the logo shows the expired look without stopping a running countdown, which
        // calls showExpiredState again when it ends.
        binding.logo.setOnClickListener {
            showExpiredState()
        }
        binding.tvIPickedUp.setOnClickListener {
            listener?.onPickupStateChanged(PickupResultStateModel.InProgress())
        }
    }

    /**
     * Replaces the list adapter each call and reveals both the list and the restaurant name.
     */
    fun showMeals(restaurantName: String?, mealPasses: List<SuburbsPickupMeal>) {
        binding.meals.adapter = SuburbPickupSuccessMealsAdapter(meals = mealPasses)
        binding.meals.visibility = View.VISIBLE
        binding.tvTrackChanges.text = restaurantName
        binding.tvTrackChanges.visibility = View.VISIBLE
    }

    /**
     * The food animation is hidden with INVISIBLE, so it keeps its layout space. The check
     * animation stops on frame 34 instead of being hidden.
     */
    fun showExpiredState() {
        binding.tvTimer.text = formatCountdown(null)
        binding.header.visibility = View.VISIBLE
        binding.animation.cancelAnimation()
        binding.animation.visibility = View.INVISIBLE
        binding.success.cancelAnimation()
        binding.success.frame = 34
    }

    companion object {

        /**
         * Null or negative input gives "0:00". Otherwise minutes are not capped, so 125 gives
         * "2:05" and 3600 gives "60:00". Locale.US fixes the digit format regardless of device
         * locale.
         */
        fun formatCountdown(totalSeconds: Int?): String {
            return when {
                totalSeconds != null && totalSeconds >= 0 -> {
                    val minutes = totalSeconds / 60
                    val seconds = totalSeconds % 60
                    String.format(Locale.US, "%d:%02d", minutes, seconds)
                }
                else -> {
                    "0:00"
                }
            }
        }
    }
}
