/*
 * Shows a kitchen-closed screen through KitchenClosedView and passes that view's callbacks on to
 * the host activity, which must implement InteractionListener. onCreate injects dependencies and
 * takes the activity-scoped ButterflyMainViewModel. Each onStart refreshes that view model and
 * subscribes to a planner fetch, and onStop disposes the subscription.
 */
package com.velvovex.mealpal.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import c1.TimerErrorHandlers
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.inject.component.DaggerAppComponent
import com.velvovex.mealpal.manager.PlannerManager
import com.velvovex.mealpal.utils.Log
import com.velvovex.mealpal.view.KitchenClosedView
import com.velvovex.mealpal.viewmodel.ButterflyMainViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import w0.ListButtonClickConsumer

class KitchenClosedFragment : MealPalFragment(), KitchenClosedView.InteractionListener {

	interface InteractionListener {
		fun onGoHome()
		fun onDismiss()
	}

	lateinit var listener: InteractionListener

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Throws ClassCastException when the host does not implement InteractionListener.
		listener = context as InteractionListener
	}

	companion object {
		/**
		 * Applied in onResume, replacing any other system UI flags on the decor view with the
		 * plain visible state.
		 */
		const val defaultFlags = View.SYSTEM_UI_FLAG_VISIBLE
	}

	private lateinit var plannerManager: PlannerManager
	private lateinit var mainViewModel: ButterflyMainViewModel
	private var plannerDisposable: Disposable? = null
	/* ******************************************************************************************
	 * Lifecycle
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val component = MPApp.appComponent() as DaggerAppComponent
		countingIdlingResource = component.countingIdlingResourceProvider.get()
		errorHandler = component.errorHandlerProvider.get()
		plannerManager = component.plannerManagerProvider.get()

		activity?.let {
			// Activity scope shares this view model with the activity. onStart needs it, so the
			// fragment must be created while attached to an activity.
			mainViewModel = ViewModelProvider(it).get(ButterflyMainViewModel::class.java)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
	                          savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragment_kitchen_closed, container, false)

		// Relies on errorHandler having been set in onCreate, which runs before onCreateView.
		view.findViewById<KitchenClosedView>(R.id.kcv).initialize(this, errorHandler)
		return view
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onResume() {
		super.onResume()
		// A missing window is logged as an exception instead of crashing.
		activity?.window.run {
			this?.decorView?.systemUiVisibility = defaultFlags
			if (this == null) {
				Log.logException(NullPointerException("Window is null"))
			}
		}
		context?.let { setStatusBarColor(view, ContextCompat.getColor(it, R.color.white)) }
	}

	/**
	 * The Disposable returned by subscribe is kept and disposed in onStop.
	 */
	@SuppressLint("CheckResult")
	override fun onStart() {
		super.onStart()
		mainViewModel.refresh()
		// Inside run, api and cache resolve to plannerManager, so the fragment is named
		// explicitly. Each planner emission is stored with cache::set on the main thread before
		// the consumer receives it.
		plannerManager.run {
			this@KitchenClosedFragment.plannerDisposable = api.fetchPlanner()
				.subscribeOn(Schedulers.c)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(cache::set)
				.subscribe(ListButtonClickConsumer(this@KitchenClosedFragment), TimerErrorHandlers.logError)
		}
	}

	override fun onStop() {
		plannerDisposable?.dispose()
		// Clearing the field makes a repeated onStop harmless.
		plannerDisposable = null
		super.onStop()
	}

	/* ******************************************************************************************
	 * KitchenClosedView.InteractionListener
	 */

	override fun onGoHome() {
		listener.onGoHome()
	}

	/**
	 * The view's openInvites callback is answered with the host's onDismiss.
	 */
	override fun openInvites() {
		listener.onDismiss()
	}
}
