/*
 * Shows the user's reservations in a suburb and pops itself off the back stack once none remain.
 * Reservations are loaded when the view is created and again on every resume, and each emission
 * from the view model replaces the adapter. Adapter callbacks route actions: viewing details
 * starts a pickup flow chosen by the restaurant's pickup strategy, and cancelling opens meal
 * details, first asking which meal when there are several. Confirming posts a Success state to a
 * fragment-scoped pickup-link view model, whose observer opens the ask-a-friend screen.
 */
package com.velvovex.mealpal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.MealDetailsActivity
import com.velvovex.mealpal.adapter.SuburbsReservationsAdapter
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.databinding.FragmentSuburbReservationsBinding
import com.velvovex.mealpal.manager.AskAFriendUtils
import com.velvovex.mealpal.model.states.PickupLinkState
import com.velvovex.mealpal.viewmodel.PickupLinkViewModel
import com.velvovex.mealpal.viewmodel.SuburbsReservationsViewModel

class SuburbReservationsFragment : Fragment(), SuburbsReservationsAdapter.Listener {

	lateinit var viewModel: SuburbsReservationsViewModel
	lateinit var pickupLinkViewModel: PickupLinkViewModel
	lateinit var adapter: SuburbsReservationsAdapter

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val binding = FragmentSuburbReservationsBinding.inflate(inflater, container, false)
		binding.close.setOnClickListener { parentFragmentManager.popBackStack() }

		// Both view models are scoped to this fragment; this one is injected by hand right after
		// retrieval, before loadReservationInfos uses it.
		viewModel = ViewModelProvider(this).get(SuburbsReservationsViewModel::class.java)
		val appComponent = MPApp.getOrBuildAppComponent()
		appComponent.injectSuburbsReservationsViewModel(viewModel)

		pickupLinkViewModel = ViewModelProvider(this).get(PickupLinkViewModel::class.java)
		// Fires only while the view is active; onConfirmReservation sets this value directly to
		// trigger it.
		pickupLinkViewModel.linkStateEvent.observe(viewLifecycleOwner) { state ->
			if (state is PickupLinkState.Success) {
				val activity = requireActivity()
				val scheduleId = state.scheduleId
				AskAFriendUtils.show(activity, scheduleId!!, SourceAttributes.Location.LIST)
			}
		}

		// An empty list closes the screen, so resolving the last reservation returns the user to
		// the previous screen.
		viewModel.reservationInfosView.observe(viewLifecycleOwner) { reservationsInfos ->
			if (reservationsInfos.isEmpty()) {
				parentFragmentManager.popBackStack()
			} else  {
				adapter = SuburbsReservationsAdapter(this)
				adapter.reservations = reservationsInfos
				binding.reservationsRecycler.adapter = adapter
			}
		}
		// On first display this load and the one in onResume both run.
		viewModel.loadReservationInfos()
		return binding.root
	}

	override fun onResume() {
		super.onResume()
		viewModel.loadReservationInfos()
	}

	override fun onViewDetails(reservation: SuburbsReservationsViewModel.ReservationInfo) {
		// Only the first meal's restaurant decides the flow; a pickup strategy not listed below
		// does nothing.
		val meal = reservation.meals[0]
		val context = requireContext()
		viewModel.pickupController.apply {
			when (meal.restaurant.pickupStrategy) {
				"qr_codes" -> onQrPickupBtnClick(context, meal.id, meal.product_offering)
				"put_on_anyways" -> startPoa(context, meal.id, meal.product_offering)
				"order_numbers", "order_names" -> startOrderNumberSuccess(context, meal.id, meal.product_offering)
			}
		}
	}

	override fun onCancelReservation(reservation: SuburbsReservationsViewModel.ReservationInfo) {
		if (reservation.meals.size > 1) {
			val title = getString(R.string.you_have_multiple_meals_reserved, reservation.restaurant.name)
			val meals = reservation.meals.map { it.meal.name }.toTypedArray<CharSequence>()
			AlertDialog.Builder(requireContext()).apply {
				setTitle(title)
				// No item is preselected (-1); `which` indexes meals in the same order as the
				// names shown.
				setSingleChoiceItems(meals, -1) { dialog, which ->
					dialog.dismiss()
					MealDetailsActivity.start(
						reservation.meals[which].id,
						SourceAttributes.Location.LIST,
						requireContext()
					)
				}
				show()
			}
		} else {
			val meal = reservation.meals[0]
			MealDetailsActivity.start(meal.id, SourceAttributes.Location.LIST, requireContext())
		}
	}

	override fun onConfirmReservation(reservation: SuburbsReservationsViewModel.ReservationInfo) {
		val meal = reservation.meals[0]
		// The meal id is passed on as the schedule id that the observer hands to AskAFriendUtils.
		pickupLinkViewModel.linkStateEvent.value = PickupLinkState.Success(meal.id)
	}
}
