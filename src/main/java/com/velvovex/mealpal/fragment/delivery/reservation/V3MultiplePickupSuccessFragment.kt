/*
 * Shows the result of a successful pickup attempt: it reads the current pickup state from an
 * activity-scoped view model, renders Success and ForcedSuccess responses, and hands any other
 * state to the listener. Rendering picks what to show from the pickup strategy string, starts a
 * one-second countdown when the response carries an expiry, and moves two strips across the screen
 * in step. Dependencies are injected in onCreateView, so they are ready before onViewCreated
 * renders. The countdown subscription and the strip animator are kept in fields so onDestroyView
 * can stop them and drop cached views.
 */
package com.velvovex.mealpal.fragment.delivery.reservation

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.annotation.IdRes
import androidx.lifecycle.ViewModelProvider
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.adapter.SuburbPickupSuccessMealsAdapter
import com.velvovex.mealpal.api.response.PickupAttemptResponse
import com.velvovex.mealpal.controller.PickupController
import com.velvovex.mealpal.databinding.FragmentSuburbPickupSuccessBinding
import com.velvovex.mealpal.domain.SuburbsPickupMeal
import com.velvovex.mealpal.fragment.MealPalFragment
import com.velvovex.mealpal.manager.TimeManager
import com.velvovex.mealpal.model.states.PickupResultStateModel
import com.velvovex.mealpal.utils.Log
import com.velvovex.mealpal.fragment.delivery.reservation.PickupSuccessFragment.Companion.formatCountdown
import com.velvovex.mealpal.utils.screenWidth
import com.velvovex.mealpal.utils.setViewOffset
import com.velvovex.mealpal.viewmodel.PickupAttemptViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.threeten.bp.ZoneId
import timber.log.Timber

class V3MultiplePickupSuccessFragment : MealPalFragment() {

    /**
     * Lookup cache keyed by view ID for findViewByIdCached; it is cleared in onDestroyView so
     * views from a torn-down hierarchy are not handed back.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    @Inject
    lateinit var pickupController: PickupController
    @Inject
    lateinit var timeManager: TimeManager
    lateinit var viewModel: PickupAttemptViewModel
    lateinit var binding: FragmentSuburbPickupSuccessBinding

    /**
     * Receives any state other than Success or ForcedSuccess, including null; while unset, such
     * states are ignored.
     */
    var listener: InteractionListener? = null

    /**
     * Seconds left on the countdown, set in showPickupResult and decremented once per tick.
     */
    private var secondsRemaining: Int = ZERO
    private var countdownDisposable: Disposable? = null
    private var stripAnimator: ObjectAnimator? = null
    interface InteractionListener {
        fun onStateChanged(viewState: PickupResultStateModel?)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSuburbPickupSuccessBinding.inflate(inflater, container, false)

        // Injection has to come before onViewCreated, which reaches timeManager and
        // pickupController through showPickupResult.
        MPApp.getOrBuildAppComponent().injectV3MultiplePickupSuccessFragment(this)

        // Scoped to the activity, so this instance and its pickup state are shared with the host
        // activity and anything else using its provider.
        viewModel = ViewModelProvider(requireActivity()).get(PickupAttemptViewModel::class.java)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewState = viewModel.pickupController.state.value
        Timber.d("viewState: $viewState")
        if (viewState != null) {
            Timber.d("instance of Success: ${viewState is PickupResultStateModel.Success}")
            Timber.d("instance of ForcedSuccess: ${viewState is PickupResultStateModel.ForcedSuccess}")
            Timber.d("instance of viewState: onStateMismatch${viewState.javaClass.simpleName}")
        }
        // ForcedSuccess is rendered the same way as Success; a null state, for example, falls to
        // else and goes to the listener.
        when (viewState) {
            is PickupResultStateModel.Success -> showPickupResult(
                viewState.response,
                viewState.pickupStrategy
            )
            is PickupResultStateModel.ForcedSuccess -> showPickupResult(
                viewState.response,
                viewState.pickupStrategy
            )
            else -> listener?.onStateChanged(viewState)
        }
    }

    override fun onDestroy() {
        try {
            // The countdown is also disposed here, in case it is still running when the fragment
            // itself is destroyed.
            countdownDisposable?.dispose()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Stops the countdown and the strip animation, which both touch this view's bindings, and
     * drops the cached views that belong to it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countdownDisposable?.dispose()
        stripAnimator?.cancel()
        stripAnimator = null
        viewCache.clear()
    }

    private fun showPickupResult(response: PickupAttemptResponse, pickupStrategy: String?) {
        val formattedTime = timeManager.formatTime(response.pickedUpAt, ZoneId.systemDefault())
        Timber.d("Restaurant name: %s", response.restaurantName)
        Timber.d("Strategy: %s.", pickupStrategy)
        // The strategy picks the layout: null, blank or "qr_codes" show the meal list with the
        // restaurant name; "put_on_anyways" fills the list but shows the formatted time; any other
        // value is logged and reported in a snackbar.
        when {

            pickupStrategy.isNullOrBlank() ->
                response.meals?.let {
                    showMeals(it, response.restaurantName)
                }

            pickupStrategy == "qr_codes" -> {
                response.meals?.let {
                    showMeals(it, response.restaurantName)
                }
            }

            // This branch puts the formatted pickup time into the restaurant text and does not
            // change the visibility of either view.
            pickupStrategy == "put_on_anyways" -> {
                response.meals?.let { meals ->
                    response.restaurantName
                    binding.promptText.text = formattedTime
                    binding.mealsList.adapter = SuburbPickupSuccessMealsAdapter(meals)
                }
            }


            else -> {
                val msg = Exception("UNHANDLED PICK UP STRATEGY $pickupStrategy")
                Log.logException(msg)
                errorHandler.showThrowableSnackbar(requireView(), msg)
            }
        }

        val expiresAt = response.expiresAt
        if (expiresAt != null) {
            // The controller's result is divided by 1000 and truncated, so 90500 gives 90 and 999
            // gives 0.
            secondsRemaining = pickupController.secondsUntilExpiry(expiresAt).div(1000).toInt()
            // Shown at once so the timer is filled before the first tick, one second later.
            binding.timerText.text = formatCountdown(secondsRemaining)
            countdownDisposable =
                Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The count drops before it is shown, so the first tick shows one second
                        // less. Zero is shown, and below it the subscription disposes itself. A
                        // start of zero or below stops on the first tick.
                        secondsRemaining -= 1
                        if (secondsRemaining >= ZERO) {
                            binding.timerText.text = formatCountdown(secondsRemaining)
                        } else {
                            countdownDisposable?.dispose()
                        }
                    }, { it.printStackTrace() })
        }
        binding.logoImage.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.pickupTimeText.setOnClickListener {
            activity?.onBackPressed()
        }

        val ms = screenWidth(context)
        // Both strips are given the screen width as their offset before they are animated.
        setViewOffset(findViewByIdCached(R.id.llAnimation1)!!, ms.toInt())
        setViewOffset(findViewByIdCached(R.id.llAnimation2)!!, ms.toInt())

        // With a single value, each animator runs translationX from the view's current value to
        // twice the screen width.
        val animator =
            ObjectAnimator.ofFloat(
                findViewByIdCached(R.id.llAnimation1),
                "translationX",
                ms * 2
            )
        val animator1 =
            ObjectAnimator.ofFloat(
                findViewByIdCached(R.id.llAnimation2),
                "translationX",
                ms * 2
            )

        animator.duration = 3000
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ObjectAnimator.INFINITE
        // Only animator is started; on each frame it copies its play time into animator1, which
        // moves the second strip in step without animator1 running on its own.
        animator.addUpdateListener { animation ->
            animator1.interpolator = LinearInterpolator()
            animator1.duration = 3000
            animator1.repeatCount = ObjectAnimator.INFINITE
            animator1.currentPlayTime = animation.currentPlayTime
        }
        animator.start()
        // Kept so onDestroyView can cancel it; cancelling it also stops the updates that move the
        // second strip.
        stripAnimator = animator
    }
    private fun showMeals(meals: List<SuburbsPickupMeal>, restaurantName: String?) {
        binding.mealsList.adapter = SuburbPickupSuccessMealsAdapter(meals)
        binding.mealsList.visibility = View.VISIBLE
        binding.promptText.text = restaurantName
        binding.promptText.visibility = View.VISIBLE
    }

    /**
     * Returns null when the fragment has no view; a null result is not kept, since getOrPut treats
     * a null value as absent, so the lookup is retried on the next call.
     */
    open fun findViewByIdCached(@IdRes id: Int): View? {
        return viewCache.getOrPut(id) { view?.findViewById(id) }
    }

    companion object {
        const val ZERO:Int = 0
    }
}
