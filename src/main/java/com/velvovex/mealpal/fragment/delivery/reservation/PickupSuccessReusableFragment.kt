/*
 * Shows the result of a pickup attempt once its view is created, reading the current state a
 * single time from a PickupAttemptViewModel shared with the host activity. A ForcedSuccess or
 * Success state fills in the restaurant, meals, looping animations, an expiry countdown and the
 * pickup time. Every other state, null included, goes back to interactionListener. The countdown
 * is a coroutine that rewrites tvTimer once a second through tickDown.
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
import com.velvovex.mealpal.databinding.FragmentPickupReusableSuccessBinding
import com.velvovex.mealpal.domain.SuburbsPickupMeal
import com.velvovex.mealpal.fragment.MealPalFragment
import com.velvovex.mealpal.model.states.PickupResultStateModel.Error
import com.velvovex.mealpal.model.states.PickupResultStateModel.ErrorDuplicate
import com.velvovex.mealpal.model.states.PickupResultStateModel.ErrorInvalidPayment
import com.velvovex.mealpal.model.states.PickupResultStateModel.ErrorInvalidQrCode
import com.velvovex.mealpal.model.states.PickupResultStateModel.ErrorInvalidTime
import com.velvovex.mealpal.model.states.PickupResultStateModel.ErrorNoInternet
import com.velvovex.mealpal.model.states.PickupResultStateModel.ErrorNoReservations
import com.velvovex.mealpal.model.states.PickupResultStateModel.Expired
import com.velvovex.mealpal.model.states.PickupResultStateModel.ForcedSuccess
import com.velvovex.mealpal.model.states.PickupResultStateModel.InProgress
import com.velvovex.mealpal.model.states.PickupResultStateModel.Success
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.utils.launchSafety
import com.velvovex.mealpal.viewmodel.PickupAttemptViewModel
import java.util.Locale
import kotlinx.coroutines.delay
import timber.log.Timber

class PickupSuccessReusableFragment : MealPalFragment() {

    /**
     * Assigned in onCreateView, so any access before that throws.
     */
    private lateinit var binding: FragmentPickupReusableSuccessBinding

    /**
     * Scoped to the activity, so this fragment sees the pickup state that other screens of the
     * same activity have set.
     */
    private val viewModel by viewModels<PickupAttemptViewModel>(
        ownerProducer = { requireActivity() })


    /**
     * Returns binding without a check and throws the same way before onCreateView has run.
     */
    private val requireBinding: FragmentPickupReusableSuccessBinding get() = binding
    /**
     * Set by the host. When it is null, non-success states are dropped with no visible result.
     */
    var interactionListener: PickupSuccessFragment.InteractionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPickupReusableSuccessBinding.inflate(inflater)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The state is read once and not observed, so changes made after the view is created do
        // not redraw this screen.
        viewModel.pickupController.state.value.also {
            Timber.d("viewState: $it")
        }.apply {
            when (this) {
                is ForcedSuccess -> showPickupResult(
                    response = response,
                    pickupStrategy = pickupStrategy
                )
                is Success -> showPickupResult(
                    response = response,
                    pickupStrategy = pickupStrategy
                )
                is InProgress,
                is Error,
                is ErrorDuplicate,
                is ErrorInvalidPayment,
                is ErrorInvalidQrCode,
                is ErrorInvalidTime,
                is Expired,
                is ErrorNoInternet,
                is ErrorNoReservations,
                null -> {
                    // Passes the state on unchanged, null included, so the host decides what to
                    // show instead.
                    interactionListener?.onPickupStateChanged(this)
                }
            }
        }
    }
    /**
     * The strategy only decides how the meals are shown. The animations, countdown, pickup time
     * and button below are set up for every strategy, including an unrecognised one.
     */
    private fun showPickupResult(response: PickupAttemptResponse, pickupStrategy: String?) {


        Timber.d("Restaurant name: %s", response.restaurantName)
        Timber.d("Strategy: %s.", pickupStrategy)
        when {
            // A null or blank strategy takes the same path as "qr_codes". Null meals leave the
            // list and restaurant name untouched.
            pickupStrategy.isNullOrBlank() -> {

                response.meals?.also {
                    showMeals(response.restaurantName,it)
                }
            }
            pickupStrategy == "qr_codes" -> {

                response.meals?.also {
                    showMeals(response.restaurantName,it)
                }

            }
            // Sets the text and adapter but leaves visibility alone, so these views show only if
            // the layout already makes them visible.
            pickupStrategy == "put_on_anyways" -> {

                response.meals?.also {
                    requireBinding.tvPickupRestaurant.text = response.restaurantName
                    requireBinding.meals.adapter =
                        SuburbPickupSuccessMealsAdapter(it)
                }
            }
            else -> {
                // The exception message carries the unknown strategy text. After the snackbar the
                // rest of the screen is still filled in.
                CrashlyticsWrapper.b(Exception("UNHANDLED PICK UP STRATEGY $pickupStrategy"))
                val rootView = requireView()
                Snackbar.make(
                    rootView,
                    rootView.resources.getText(R.string.general_error_pls_try_again),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }


        // Both Lottie views loop without end.
        requireBinding.success.setAnimation(R.raw.green_check)
        requireBinding.success.repeatCount = LottieDrawable.INFINITE
        requireBinding.success.playAnimation()
        requireBinding.animation.setAnimation(R.raw.green_friends)
        requireBinding.animation.repeatCount = LottieDrawable.INFINITE
        requireBinding.animation.playAnimation()

        if (response.expiresAt != null) {
            // The result of secondsUntilExpiry is divided by 1000 and truncated. For example,
            // 90500 becomes 90, which shows as "1:30".
            val secondsLeft: Int = (viewModel
                .pickupController
                .secondsUntilExpiry(response.expiresAt) / 1000L).toInt()

            // Shows the given seconds on the timer and returns the next value to show
            fun countdownTimerValue(secondsTemp: Int) = secondsTemp
                .also { requireBinding.tvTimer.text = it.tickDown() }
                .let { it - 1 }

            // The first value is shown at once. The loop then shows one lower value a second later and
            // stops after it has shown defaultValue. An expiry already past gives a negative
            // count, which shows "0:00" and never starts the loop.
            var secondsTemp = countdownTimerValue(secondsTemp = secondsLeft)
            // Worked example: with 2 seconds left, "0:02" shows at once, then "0:01" and "0:00"
            // one second apart, and the count ends at -1.
            viewLifecycleOwner.launchSafety {
                while (secondsTemp >= defaultValue) {
                    delay(1000L)
                    secondsTemp = countdownTimerValue(secondsTemp = secondsTemp)
                }
            }
        }



        // A null pickedUpAt sets the text to null, which clears the view. Otherwise the formatted
        // date gets an "on " prefix.
        requireBinding.pickupTime.text =
            response.pickedUpAt?.let { PickupAttemptResponse.formatPickupDate(it) }?.let { "on $it" }


        requireBinding.tvIPickedUp.setOnClickListener {
            // Finishes the whole host activity, not just this fragment.
            requireActivity().finish()
        }
    }

    /**
     * Replaces any earlier adapter and makes both the list and the restaurant name visible.
     */
    fun showMeals(restaurantName: String?, meals: List<SuburbsPickupMeal>) {

        requireBinding.meals.adapter =
            SuburbPickupSuccessMealsAdapter(meals)

        requireBinding.meals.visibility = View.VISIBLE
        requireBinding.tvPickupRestaurant.text = restaurantName
        requireBinding.tvPickupRestaurant.visibility = View.VISIBLE

    }

    companion object {
        /**
         * The lowest count the timer shows and the floor that tickDown clamps to.
         */
        const val defaultValue = 0

        /**
         * A null or negative value gives "0:00". Minutes are not capped, so 3725 gives "62:05".
         * Locale.US keeps the digits ASCII.
         */
        fun Int?.tickDown(): String = when {
            this == null || this < defaultValue -> "0:00"
            else -> {
                val mins = (this / 60)
                val secs = (this % 60)
                "%d:%02d".format(Locale.US, mins, secs)
            }
        }
    }
}
