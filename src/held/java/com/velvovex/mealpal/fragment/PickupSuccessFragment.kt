/*
 * Shows the screen after a successful pickup. onViewCreated reads the latest pickup state from the
 * activity-scoped view model and passes Success and ForcedSuccess results to bindPickupResult.
 * bindPickupResult fills the header, restaurant and date text according to the pickup strategy,
 * starts a once-a-second countdown to the response's expiry, wires two buttons that close the
 * activity, and starts a looping slide animation. Every other state goes to interactionListener.
 * The dependencies set in onCreateView must be in place before onViewCreated binds. The countdown
 * is disposed in onDestroy and the animator is cancelled in onDestroyView.
 */
package com.velvovex.mealpal.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.response.PickupAttemptResponse
import com.velvovex.mealpal.controller.PickupController
import com.velvovex.mealpal.inject.component.DaggerAppComponent
import com.velvovex.mealpal.inject.module.AppModule_ProvideTimeManagerFactory
import com.velvovex.mealpal.manager.TimeManager
import com.velvovex.mealpal.model.states.PickupResultStateModel
import com.velvovex.mealpal.utils.Log
import com.velvovex.mealpal.utils.formatTimer
import com.velvovex.mealpal.utils.screenWidth
import com.velvovex.mealpal.utils.toSpanned
import com.velvovex.mealpal.utils.viewGroupLayoutParams
import com.velvovex.mealpal.viewmodel.PickupAttemptViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.threeten.bp.ZoneId

class PickupSuccessFragment : MealPalFragment() {

  lateinit var viewModel: PickupAttemptViewModel
  lateinit var timeManager: TimeManager

  /**
   * Nullable, so if no listener is attached, an unhandled state is dropped without any other
   * reaction.
   */
  var interactionListener: InteractionListener? = null
  lateinit var pickupController: PickupController
  /**
   * Holds the countdown subscription so that onDestroy can stop it and the tick can end itself at
   * zero.
   */
  private var timerDisposable: Disposable? = null
  /**
   * Remaining seconds of the countdown. It is only changed on the main thread, because the ticks
   * are observed there.
   */
  private var timerSeconds = 0
  /**
   * Kept so onDestroyView can cancel the infinitely repeating animation. The paired animator is
   * never started and so needs no cancel.
   */
  private var slideAnimator: ValueAnimator? = null

  interface InteractionListener {
    fun onUnhandledState(state: PickupResultStateModel?)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)

    // Inject dependencies from the app component
    val appComponent = MPApp.appComponent() as DaggerAppComponent
    // These fields are assigned here, before the view exists, because onViewCreated and
    // bindPickupResult use them right away.
    countingIdlingResource = appComponent.countingIdlingResource.get()
    errorHandler = appComponent.errorHandler.get()
    pickupController = appComponent.pickupController.get()
    timeManager = AppModule_ProvideTimeManagerFactory.provideTimeManager(appComponent.appModule)
    // Scoping to the activity means this fragment reads the same view model instance, and so the
    // same pickup state, that the activity holds.
    viewModel = ViewModelProvider(requireActivity()).get(PickupAttemptViewModel::class.java)

    return inflater.inflate(R.layout.fragment_pickup_success, container, false)
  }

  override fun onDestroy() {
    timerDisposable?.dispose()
    super.onDestroy()
  }

  override fun onDestroyView() {
    slideAnimator?.cancel()
    slideAnimator = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // latestState.value may be null. That case falls to the else branch, and the listener receives
    // null.
    when (val result = viewModel.pickupController.latestState.value) {
      is PickupResultStateModel.Success -> {
        bindPickupResult(result.response, result.pickupStrategy)
      }
      is PickupResultStateModel.ForcedSuccess -> {
        bindPickupResult(result.response, result.pickupStrategy)
      }
      else -> {
        interactionListener?.onUnhandledState(result)
      }
    }
  }

  private fun bindPickupResult(
    response: PickupAttemptResponse,
    pickupStrategy: String?
  ) {

    // Formatted once before the branch because both handled strategies show it in tvPickupDate.
    val formattedPickedUpAt = timeManager.formatDateTime(response.pickedUpAt, ZoneId.systemDefault())

    when (pickupStrategy) {
      // A missing strategy is treated the same as "qr_codes".
      null, "qr_codes" -> {
        // Only the first meal is read. If meals is null, the quantity is -1, and that value is
        // passed both to pick the plural form and as its format argument.
        val mealQuantity = response.meals?.get(0)?.quantity ?: -1
        val mealName = response.meals?.get(0)?.name ?: response.mealName
        val restaurantName = response.restaurantName
        // The header joins the pickup_meals string with the plural meal count.
        requireView().findViewById<TextView>(R.id.tvHeader).text =
          resources.getString(R.string.pickup_meals) +
            resources.getQuantityString(R.plurals.meal_plurals, mealQuantity, mealQuantity)
        requireView().findViewById<TextView>(R.id.tvPickupRestaurant).text =
          formatRestaurantLabel(mealName, restaurantName)
        requireView().findViewById<TextView>(R.id.tvPickupDate).text = formattedPickedUpAt
      }

      "put_on_anyways" -> {
        val mealQuantity = response.meals?.get(0)?.quantity ?: -1
        val mealName = response.meals?.get(0)?.name ?: response.mealName
        val restaurantName = response.restaurantName
        val pickUpInstructions = response.pickupInstructions
        // In this strategy the header shows the pickup instructions, and the plural count moves to
        // tvPickupPrompt instead.
        requireView().findViewById<TextView>(R.id.tvHeader).text = pickUpInstructions
        requireView().findViewById<TextView>(R.id.tvPickupRestaurant).text =
          formatRestaurantLabel(mealName, restaurantName)
        requireView().findViewById<TextView>(R.id.tvPickupDate).text = formattedPickedUpAt
        requireView().findViewById<TextView>(R.id.tvPickupPrompt).text =
          resources.getQuantityString(R.plurals.meal_plurals, mealQuantity, mealQuantity)
      }

      else -> {
        // An unknown strategy is logged and an error is shown, but the timer, buttons and
        // animation below are still set up.
        Log.logException(Exception("UNHANDLED PICK UP STRATEGY $pickupStrategy"))
        errorHandler.showError(view)
      }
    }

    val expiresAtDate = response.expiresAt
    expiresAtDate?.let {
      // Integer division truncates, so 90500 ms left gives 90 seconds.
      timerSeconds = (pickupController.millisUntil(expiresAtDate) / 1000).toInt()
      requireView().findViewById<TextView>(R.id.tvTimer).text = timerSeconds.formatTimer()
      // interval first emits after one second, so the value set on the line above stays visible
      // for the first second.
      timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          timerSeconds--
          if (timerSeconds <= 0) {
            timerSeconds = 0
            timerDisposable?.dispose()
          }
          requireView().findViewById<TextView>(R.id.tvTimer).text = timerSeconds.formatTimer()
        },
          {})
    }

    // Both the close icon and the picked-up button only finish the hosting activity.
    requireView().findViewById<ImageView>(R.id.ivXButton).setOnClickListener {
      requireActivity().finish()
    }

    requireView().findViewById<TextView>(R.id.tvIPickedUp).setOnClickListener {
      requireActivity().finish()
    }

    val margin = context.screenWidth()
    requireView().findViewById<View>(R.id.llAnimation1).viewGroupLayoutParams(margin.toInt())
    requireView().findViewById<View>(R.id.llAnimation2).viewGroupLayoutParams(margin.toInt())

    // Each view is animated from its current translationX to twice the screen width.
    val animatorIn = ObjectAnimator.ofFloat(
      requireView().findViewById<View>(R.id.llAnimation1), "translationX", margin * 2
    )
    val animatorIn2 = ObjectAnimator.ofFloat(
      requireView().findViewById<View>(R.id.llAnimation2), "translationX", margin * 2
    )

    animatorIn.run {
      duration = 3000
      interpolator = LinearInterpolator()
      // Repeats forever at a constant speed. The loop only ends when onDestroyView cancels it.
      repeatCount = ValueAnimator.INFINITE

      addUpdateListener { animator ->
        // animatorIn2 is never started on its own. Each frame, its play time is set from
        // animatorIn's current fraction, scaled to animatorIn2's duration.
        animatorIn2.setCurrentPlayTime((animator.animatedFraction * animatorIn2.duration).toLong())
      }
      start()
      slideAnimator = this
    }
  }

  /**
   * Builds the label when at least one part is present, with a missing part replaced by "". For
   * example, a null meal and restaurant "Cafe" give meal_restaurant formatted with "" and "Cafe".
   * If both are null or empty, the result is an empty Spanned.
   */
  private fun formatRestaurantLabel(mealName: String?, restaurantName: String?): Spanned {
    return if (!mealName.isNullOrEmpty() || !restaurantName.isNullOrEmpty()) {
      getString(
        R.string.meal_restaurant,
        mealName ?: "",
        restaurantName ?: ""
      ).toSpanned()
    } else {
      "".toSpanned()
    }
  }

  companion object {

    const val DEFAULT_POSITION = 0
  }

}
