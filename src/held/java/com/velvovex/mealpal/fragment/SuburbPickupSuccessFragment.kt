/*
 * Shows the success screen for a pickup with a list of meals. The flow matches the plain pickup
 * success screen: onViewCreated reads the activity-scoped pickup state, binds Success and
 * ForcedSuccess results, and passes other states to interactionListener. Here the meals go into a
 * RecyclerView through SuburbPickupSuccessMealsAdapter, and a separate pickupTime field is filled
 * from the fragment's own pickupController. A countdown and a looping slide animation run while
 * the view exists. The countdown is disposed in both onDestroyView and onDestroy.
 */
package com.velvovex.mealpal.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.adapter.SuburbPickupSuccessMealsAdapter
import com.velvovex.mealpal.api.response.PickupAttemptResponse
import com.velvovex.mealpal.controller.PickupController
import com.velvovex.mealpal.inject.component.DaggerAppComponent
import com.velvovex.mealpal.inject.module.AppModule_ProvideTimeManagerFactory
import com.velvovex.mealpal.manager.TimeManager
import com.velvovex.mealpal.model.states.PickupResultStateModel
import com.velvovex.mealpal.utils.Log
import com.velvovex.mealpal.utils.formatTimer
import com.velvovex.mealpal.utils.screenWidth
import com.velvovex.mealpal.utils.viewGroupLayoutParams
import com.velvovex.mealpal.viewmodel.PickupAttemptViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.threeten.bp.ZoneId

class SuburbPickupSuccessFragment : MealPalFragment() {

  lateinit var viewModel: PickupAttemptViewModel
  lateinit var timeManager: TimeManager

  var interactionListener: InteractionListener? = null
  lateinit var pickupController: PickupController
  private var timerDisposable: Disposable? = null
  private var timerSeconds = 0
  /**
   * Holds the infinite animator so onDestroyView can cancel it.
   */
  private var successAnimator: ObjectAnimator? = null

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
    // Dependencies are set here, before onViewCreated, which needs timeManager, pickupController
    // and viewModel.
    countingIdlingResource = appComponent.countingIdlingResource.get()
    errorHandler = appComponent.errorHandler.get()
    pickupController = appComponent.pickupController.get()
    timeManager = AppModule_ProvideTimeManagerFactory.provideTimeManager(appComponent.appModule)
    viewModel = ViewModelProvider(requireActivity()).get(PickupAttemptViewModel::class.java)

    return inflater.inflate(R.layout.fragment_suburb_pickup_success, container, false)
  }

  override fun onDestroy() {
    timerDisposable?.dispose()
    super.onDestroy()
  }

  override fun onDestroyView() {
    // Disposing here stops the ticks, which call requireView, when the view goes away. The later
    // dispose in onDestroy has no further effect.
    timerDisposable?.dispose()
    successAnimator?.cancel()
    successAnimator = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A null latestState value reaches the else branch and is passed on as null.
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

  private fun bindPickupResult(response: PickupAttemptResponse, pickupStrategy: String?) {
    // In this class the formatted time is only shown in the "put_on_anyways" branch.
    val formattedPickedUpAt = timeManager.formatDateTime(response.pickedUpAt, ZoneId.systemDefault())

    when (pickupStrategy) {
      null, "qr_codes" -> {
        // When meals is null, nothing in this branch is bound, and the list and restaurant name
        // keep their layout contents.
        response.meals?.let {
          val restaurantName = response.restaurantName

          requireView().findViewById<RecyclerView>(R.id.meals).run {
            adapter = SuburbPickupSuccessMealsAdapter(it)
          }

          requireView().findViewById<TextView>(R.id.tvPickupRestaurant).run {
            text = restaurantName
          }
        }
      }

      "put_on_anyways" -> {
        response.meals?.let {
          val restaurantName = response.restaurantName
          // In this strategy tvPickupRestaurant shows the formatted pickup time rather than the
          // restaurant name.
          requireView().findViewById<TextView>(R.id.tvPickupRestaurant).text =
            formattedPickedUpAt
          requireView().findViewById<RecyclerView>(R.id.meals).run {
            adapter = SuburbPickupSuccessMealsAdapter(it)
          }
        }
      } else -> {
        // An unknown strategy is logged and an error is shown. Setup below still runs.
        Log.logException(Exception("UNHANDLED PICK UP STRATEGY $pickupStrategy"))
        errorHandler.showError(view)
      }
    }

    val expiresAtDate = response.expiresAt
    expiresAtDate?.let {
      // Truncating division, so 59999 ms gives 59 seconds.
      timerSeconds = (pickupController.millisUntil(expiresAtDate) / 1000).toInt()
      requireView().findViewById<TextView>(R.id.tvTimer).text = timerSeconds.formatTimer()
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

    // Only a Success state with a non-null pickedUpAt yields a time. ForcedSuccess, any other
    // state and null all leave this field as "".
    requireView().findViewById<TextView>(R.id.pickupTime).text =
      (pickupController.latestState.value as? PickupResultStateModel.Success)
        ?.response?.pickedUpAt?.let {
        timeManager.formatDateTime(
          it,
          ZoneId.systemDefault()
        )
      } ?: ""

    requireView().findViewById<ImageView>(R.id.ivXButton).setOnClickListener {
      requireActivity().finish()
    }

    requireView().findViewById<TextView>(R.id.tvIPickedUp).setOnClickListener {
      requireActivity().finish()
    }

    // The screen width is the distance unit. Both views move to twice this value.
    val margin = context.screenWidth()
    requireView().findViewById<View>(R.id.llAnimation1).viewGroupLayoutParams(margin.toInt())
    requireView().findViewById<View>(R.id.llAnimation2).viewGroupLayoutParams(margin.toInt())

    val animatorIn = ObjectAnimator.ofFloat(
      requireView().findViewById<View>(R.id.llAnimation1), "translationX", margin * 2
    )
    val animatorIn2 = ObjectAnimator.ofFloat(
      requireView().findViewById<View>(R.id.llAnimation2), "translationX", margin * 2
    )

    // Assigned before start, so onDestroyView can cancel it at any point after binding.
    successAnimator = animatorIn
    animatorIn.run {
      duration = 3000
      interpolator = LinearInterpolator()
      // Loops every 3000 ms at a linear rate until it is cancelled.
      repeatCount = ValueAnimator.INFINITE

      addUpdateListener { animator ->
        // animatorIn2 is never started. Its play time follows animatorIn's current fraction on
        // each frame, scaled to animatorIn2's duration.
        animatorIn2.setCurrentPlayTime((animator.animatedFraction * animatorIn2.duration).toLong())
      }
      start()
    }
  }

  companion object {

    const val DEFAULT_POSITION = 0
  }

}
