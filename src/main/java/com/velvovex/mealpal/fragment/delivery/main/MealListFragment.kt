/*
 * Shows a list of meal schedules for the subscription menu, built from the shared menu view model
 * and a reservation-aware adapter. The view is inflated and the adapter attached in onCreateView.
 * onViewCreated then starts three collectors, each tied to the view lifecycle, which push new data
 * into that same adapter. The first reorders schedules around the selected schedule id. The second
 * marks the reserved schedule and drives the sticky or suburb header. The third switches the
 * adapter to currency display when a meal-based coupon exists. All view access goes through the
 * nullable binding, which onDestroyView clears.
 */
package com.velvovex.mealpal.fragment.delivery.main

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.activity.MealDetailsActivity
import com.velvovex.mealpal.adapter.menu.AdapterType
import com.velvovex.mealpal.adapter.menu.MenuAdapter
import com.velvovex.mealpal.adapter.menu.MenuAdapterFactory
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.databinding.FragmentMealListBinding
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.model.states.SpendableCouponState
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.filterReservationsForDisplay
import com.velvovex.mealpal.utils.getProductColor
import com.velvovex.mealpal.viewmodel.ButterflyMainViewModel
import com.velvovex.mealpal.viewmodel.CouponViewModel
import com.velvovex.mealpal.viewmodel.MenuViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class MealListFragment : Fragment() {
    /**
     * Scoped to the host activity, so the activity and its other fragments share this state;
     * couponViewModel below is scoped to this fragment only.
     */
    private val mainViewModel by viewModels<ButterflyMainViewModel>(ownerProducer = ::requireActivity)
    private val menuViewModel by viewModels<MenuViewModel>(ownerProducer = ::requireActivity)
    private val couponViewModel by viewModels<CouponViewModel>()
    private var menuAdapter: MenuAdapter? = null

    private var binding: FragmentMealListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentMealListBinding.inflate(inflater)
        binding = b
        b.fragment = this
        b.menuViewModel = menuViewModel
        b.lifecycleOwner = viewLifecycleOwner
        // A new adapter is made on every view creation, replacing any adapter kept from an earlier
        // view.
        menuAdapter = MenuAdapterFactory.createAdapter(
            MPApp.app.filterManager,
            MPApp.app.identityManager,
            MPApp.app.plannerManager,
            SourceAttributes.Location.LIST,
            AdapterType.SUBSCRIPTION
        )
        // The recycler's own size does not depend on how many schedules the adapter holds.
        b.mealRecycler.setHasFixedSize(true)
        b.mealRecycler.adapter = menuAdapter
        menuViewModel.loadCurrentAddress()
        menuViewModel.fetchMenuWithInventories(true)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-runs whenever any of the four flows emits, pairing the list to display with the
        // currently selected schedule id.
        combine(
            menuViewModel.filter,
            menuViewModel.menuState,
            menuViewModel.schedules,
            menuViewModel.selectedScheduleIdState
        ) { filter, menu, schedules, scheduleId ->
            val schedulesForList = if (filter.delivery) menu.schedules() else schedules.cropped
            schedulesForList to scheduleId
        }
            .onEach {schedulesAndId ->
                var sched = schedulesAndId.first
                val scheduleId= schedulesAndId.second
                var adapter = menuAdapter
                // Fallback that creates and stores an adapter if none is held, so the code below
                // always has a non-null adapter.
                if(adapter == null) {
                    adapter = MenuAdapterFactory.createAdapter(
                        MPApp.app.filterManager,
                        MPApp.app.identityManager,
                        MPApp.app.plannerManager,
                        SourceAttributes.Location.LIST,
                        AdapterType.SUBSCRIPTION
                    )
                    menuAdapter = adapter
                }
                binding?.mealRecycler?.adapter = adapter
                // Move the selected schedule to the first position after the recommended ones
                if(scheduleId != null && sched != null) {
                    val matchingSchedule = sched.find { it.schedule.id == scheduleId }
                    if(matchingSchedule != null) {
                        val modifiableList = sched.toMutableList()
                        modifiableList.remove(matchingSchedule)
                        // Example: with [R1, R2, A, B, S], where R entries are recommended and S
                        // is selected, removing S gives [R1, R2, A, B]. The first non-recommended
                        // entry is at index 2, so the result is [R1, R2, S, A, B]. If every entry
                        // is recommended, the index is -1 and the original order is kept.
                        val targetIndex = modifiableList.indexOfFirst { schedule -> schedule.recommended == null }
                        if(targetIndex != -1) {
                            val newItem = modifiableList.subList(0, targetIndex) +
                                    matchingSchedule +
                                    modifiableList.subList(targetIndex, modifiableList.size)
                            sched = newItem
                        }
                    }
                }
                if(sched == null) {
                    sched = listOf()
                }
                // Reads the filter's current value directly. The product type is only overwritten
                // when a product is selected; otherwise the adapter keeps its previous type.
                val selectedProduct = menuViewModel.filter.value.selectedProduct
                if(selectedProduct != null) {
                    adapter.productType = selectedProduct
                }
                adapter.update(sched, shouldUpdate = false)
            }
            .collectSafety(viewLifecycleOwner)
        mainViewModel.reservations
            .onEach { reservations ->
                val isSuburb = mainViewModel.isSuburbProduct()
                // Only the first reservation left after display filtering counts as the ordered
                // one. A null result clears the adapter's ordered id.
                val reservationItem: Reservation? = reservations.toMutableList().filterReservationsForDisplay().firstOrNull()

                menuAdapter?.let { adapter ->
                    val newId = reservationItem?.id
                    // Redraws only when the ordered id actually changes, so repeated emissions of
                    // the same reservation cause no refresh.
                    if(adapter.orderedScheduleId != newId) {
                        adapter.orderedScheduleId = newId
                        adapter.update(adapter.schedules, true)
                    }
                }
                // Non-suburb products use the sticky view; tapping it opens that reservation's
                // meal details.
                if(!isSuburb) {
                    binding?.stickyView?.bind(reservationItem) {
                        MealDetailsActivity.start(it.id, SourceAttributes.Location.MAP, requireContext())
                    }
                }

                binding?.caretLayout?.visibility = if (isSuburb && reservationItem != null) View.VISIBLE else View.GONE
                if(isSuburb && reservationItem != null) {
                    binding?.topBackground?.backgroundTintList = ColorStateList.valueOf(reservationItem.product_offering.getProductColor())
                    binding?.topBackground?.isEnabled = true
                    // The count covers every reservation in the emission, not just the one shown.
                    val totalMeals = reservations.sumOf { it.totalQuantity }
                    binding?.suburbsView?.text = getString(R.string.suburbs_meals_reserved, totalMeals)

                    binding?.caretLayout?.setOnClickListener {
                    }
                }

            }
            .collectSafety(viewLifecycleOwner)

        Timber.d("showEmptyDeliveryState view created")

        couponViewModel.spendableCouponFlow
            .onEach(::onCouponStateChanged)
            .collectSafety(viewLifecycleOwner)

        // Requires the host to be ButterflyMainActivity; any other host makes this cast throw
        // ClassCastException.
        menuAdapter?.orderListener = activity as ButterflyMainActivity
    }

    /**
     * Refreshes the menu once a coupon counted in meals is available.
     *
     * @param state State of the spendable coupons, including the loaded coupons when complete
     */
    private suspend fun onCouponStateChanged(state: SpendableCouponState?) {
        // Loading and other non-complete states are ignored.
        if (state is SpendableCouponState.Complete) {
            val coupons = state.coupons
            // A coupon counts as meal-based when its discount unit contains "meal"; a null unit is
            // treated as empty and never matches.
            val mealCoupon = coupons?.find { it.discountUnit.orEmpty().contains("meal") }
            if (mealCoupon != null) {
                menuAdapter?.let { adapter ->
                    if (!adapter.useCurrency) {
                        adapter.useCurrency = true
                        adapter.update(adapter.schedules, true)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view; the collectors above stop with the
        // view lifecycle and use null-safe access.
        binding = null
    }

    companion object
}
