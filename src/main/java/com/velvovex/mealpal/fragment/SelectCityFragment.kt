/*
 * Shows a list of cities the user may pick as their city, filtered from the app-wide cities cache
 * by the current user's membership, country and spending strategy. The view model is injected in
 * onCreate, so its identity manager and selected city are ready when onCreateView builds the list.
 * The adapter reports each tap back through onCitySelected, which enables the "set as city" button
 * only when the tapped city differs from the one already selected. The hosting activity must
 * implement OnCitySelectedListener, because onAttach casts the context to it.
 */
package com.velvovex.mealpal.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.focus.ClickDispatcher
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.adapter.ButterflyCitiesAdapter
import com.velvovex.mealpal.databinding.FragmentSelectCityBinding
import com.velvovex.mealpal.domain.City
import com.velvovex.mealpal.domain.SpendingStrategy
import com.velvovex.mealpal.utils.Log
import com.velvovex.mealpal.utils.applyLightStatusBar
import com.velvovex.mealpal.viewmodel.SelectCityViewModel

class SelectCityFragment : MealPalFragment(), ButterflyCitiesAdapter.OnCitySelectedListener {

	interface OnCitySelectedListener {
		fun onCitySelected(city: City)
	}

	lateinit var binding: FragmentSelectCityBinding

	private val viewModelLazy by viewModels<SelectCityViewModel>()

	lateinit var adapter: ButterflyCitiesAdapter
	lateinit var listener: OnCitySelectedListener

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// A host that does not implement the interface makes this cast throw when the fragment
		// attaches.
		listener = context as OnCitySelectedListener
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Injection must happen before onCreateView, which reads the selected city and the
		// identity manager from this view model.
		appComponent.injectSelectCityViewModel(viewModelLazy)
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentSelectCityBinding.inflate(inflater)

		val selectedCity = viewModelLazy.getSelectedCity()
		val selectCityViewModel = viewModelLazy
		// Takes the cache's current value once; later changes to the flow do not rebuild the list.
		val cities = MPApp.getOrBuildAppComponent().getCache().citiesFlow.value
		// Cities offered depend on the user's membership, country and spending strategy
		val allCities: List<City> = if (cities == null) {
			// An unloaded cache gives an empty list rather than an error.
			emptyList()
		} else {
			val user = selectCityViewModel.identityManager.currentUser
			if (selectCityViewModel.identityManager.hasMembership()) {
				// Members whose city is in "aus" see cities offering lunch or dinner credits;
				// other members see only cities with lunch membership.
				if (user?.city?.countryCode == "aus") {
					cities.filter {
						(it.offerings?.lunchCredits ?: false) || (it.offerings?.dinnerCredits ?: false)
					}
				} else {
					cities.filter { it.offerings?.lunchMembership ?: false }
				}
			} else if (user?.lunchSpendingStrategy == SpendingStrategy.credits ||
				user?.dinnerSpendingStrategy == SpendingStrategy.credits
			) {
				Log.logDebug("CITIES", cities.size.toString())
				// Non-members on credits in "usa" with status 3 see every "usa" city; other credit
				// users see cities offering lunch or dinner credits.
				if (user!!.city?.countryCode == "usa" && user.status == 3) {
					cities.filter { it.countryCode == "usa" }
				} else {
					cities.filter {
						(it.offerings?.lunchCredits ?: false) || (it.offerings?.dinnerCredits ?: false)
					}
				}
			} else {
				// Users who are neither members nor on credits get the cached list unfiltered.
				cities
			}
		}

		adapter = ButterflyCitiesAdapter(selectedCity, allCities, this)
		binding.rvCities.apply {
			setHasFixedSize(true)
			layoutManager = LinearLayoutManager(requireContext())
			// The qualifier is needed because inside apply a bare `adapter` means the
			// RecyclerView's own property.
			adapter = this@SelectCityFragment.adapter
		}
		binding.tvSetAsCity.setOnClickListener(ClickDispatcher(this, 9))
		return binding.root
	}

	override fun onCitySelected(city: City) {
		val currentCity = viewModelLazy.getSelectedCity()
		// Tapping the already selected city disables the button; with no current city, any tap
		// enables it.
		binding.tvSetAsCity.isEnabled = city.id != currentCity?.id
	}

	override fun onResume() {
		super.onResume()
		applyLightStatusBar()
	}
}
