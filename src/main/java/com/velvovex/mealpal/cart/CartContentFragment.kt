/*
 * Shows the cart as a single RecyclerView built from several concatenated adapters: a menu title,
 * the restaurant groups, an optional delivery cell, an expandable tips cell and an optional order
 * summary. Two view-model flows are collected for the view's lifetime. Each cartGroups emission is
 * flattened into cells and diffed into the one adapter whose contents change. Navigation events
 * open dialogs or show errors, and reservation outcomes are passed back to the view model. Time
 * picker choices are written into selectedTimesState, keyed by restaurant name.
 */
package com.velvovex.mealpal.cart

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.cart.CartViewModel.Navigation
import com.velvovex.mealpal.changereservation.cases.CancelReservationNavigation
import com.velvovex.mealpal.changereservation.cases.MakeReservationNavigation
import com.velvovex.mealpal.databinding.FragmentCartContentBinding
import com.velvovex.mealpal.dialog.TimePickerDialog
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.recycler.BindingCell
import com.velvovex.mealpal.utils.recycler.BindingDiffUtil
import com.velvovex.mealpal.utils.recycler.ComparedBindingCell
import com.velvovex.mealpal.utils.recycler.StaticRecyclerAdapter
import com.velvovex.mealpal.utils.recycler.createExpandedAdapter
import com.velvovex.mealpal.utils.recycler.toRecyclerAdapter
import kotlinx.coroutines.flow.onEach

class CartContentFragment : Fragment() {

    private lateinit var binding: FragmentCartContentBinding
    /**
     * The last cell list given to the diff, so the next emission can be compared with it; null
     * before the first emission and then treated as empty.
     */
    private var currentItems: List<ComparedBindingCell<ViewDataBinding>>? = null
    /**
     * The section that holds the restaurant groups; the cartGroups collector skips an emission
     * while this is null.
     */
    private var adapter: StaticRecyclerAdapter<ViewDataBinding>? = null
    private val viewModel by viewModels<CartViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCartContentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel
        binding.viewModel = vm
        binding.lifecycleOwner = viewLifecycleOwner

        adapter = StaticRecyclerAdapter(emptyList(), viewLifecycleOwner)
        // Lunch reads the lunch tags and every other product reads the dinner tags. The flag is
        // read once per view creation, so a later filter change does not add or remove the
        // summary.
        val showServiceFee =
            if (MPApp.instance.filterManager.filterFlow.value.selectedProduct == ProductType.lunch) MPApp.instance.identityManager.lunchTags.value.cart_summary_available else MPApp.instance.identityManager.dinnerTags.value.cart_summary_available

        // List order is the on-screen section order; filterNotNull drops the delivery or summary
        // section when it is disabled.
        val items = listOf(
            CartCells.Title(R.string.menu).toRecyclerAdapter(viewLifecycleOwner),
            adapter,
            if (vm.isDelivery) CartCells.Delivery(vm).toRecyclerAdapter(viewLifecycleOwner)
            else null,
            createExpandedAdapter(listOf(CartCells.Tips(vm)),
                viewLifecycleOwner,
                vm.isTippingAllowed,
            ),
            if (showServiceFee)
                StaticRecyclerAdapter(
                    listOf<BindingCell<*>>(
                        CartCells.Title(R.string.delivery_order_summary),
                        CartCells.Summary(vm)
                    ),
                    viewLifecycleOwner
                )
            else null
        ).filterNotNull()

        // This local shadows the adapter field: the field stays the diffed section, while this
        // ConcatAdapter is what the RecyclerView receives below.
        val adapter = ConcatAdapter(items)

        viewModel.navigation.onEach { processNavigation(it) }.collectSafety(viewLifecycleOwner)

        viewModel.cartGroups.onEach { cartGroups ->
            val adapter = this@CartContentFragment.adapter ?: return@onEach
            // Each restaurant group: header, its cart items, then its time picker.
            val newItems = cartGroups.asSequence().map { cart ->
                listOf(CartCells.Restaurant(cart)) + cart.cartItemsList.map {
                    CartCells.Cart(it, viewModel)
                } + listOf(CartCells.RestaurantTimePicker(cart, viewModel))
            }.flatten().toList()
            // Example: group A with 2 items and group B with 1 item give 7 cells: A header, 2 cart
            // cells, A picker, B header, 1 cart cell, B picker.
            val oldItems = currentItems ?: emptyList()
            currentItems = newItems
            BindingDiffUtil.updateData(oldItems, newItems, adapter)
        }.collectSafety(viewLifecycleOwner)

        binding.cartList.apply {
            // With no item animator, diff updates are applied without change animations.
            itemAnimator = null
            this.adapter = adapter
        }
    }

    /**
     * Maps each navigation event to UI work; reservation and cancellation results are turned into
     * a state by their handlers, and that state is handed back to the view model.
     */
    private suspend fun processNavigation(navigation: Navigation) {
        when (navigation) {
            is Navigation.DisplayCommonError ->{
                MPApp.appComponent.getErrorHandler().showGeneralError(requireActivity())
            }

            is Navigation.ProcessReservationResult -> {
                val state = MakeReservationNavigation.navigate(this, navigation.result)
                viewModel.processMakeCase(state)
            }

            is Navigation.ProcessCancelReservationResult -> {
                val state = CancelReservationNavigation.handleResult(requireActivity(), navigation.result)
                viewModel.processState(state)
            }

            is Navigation.ShowNeedSetTimeInterval -> {
                CartDialogs.haveToChooseTimeDialog(this, viewModel.isDelivery)
            }

            is Navigation.ConfirmRemove -> {
                val context = requireContext()
                // Removal happens only on the positive button; the negative button or cancelling
                // the dialog leaves the cart unchanged.
                AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.cancel_meal_notification))
                        .setCancelable(true)
                        .setNegativeButton(context.getString(R.string.cancel_meal_cancel)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setPositiveButton(context.getString(R.string.cancel_meal_action)) { _, _ ->
                            viewModel.removeItem(navigation.item)
                        }
                        .create()
                        .show()
            }

            is Navigation.SelectTime -> {
                // The quantity chooses the plural form, for example 1 versus 3 meals.
                val selectedItems = navigation.item.quantity
                val plural = resources.getQuantityString(
                    R.plurals.reserve_meal_plurals,
                    selectedItems
                )
                val dialog = TimePickerDialog.newInstance(navigation.item.quantity, navigation.item.scheduleId, plural)
                // A modified copy of the map is assigned rather than the current map being
                // mutated, so the holder receives a new value; a time already chosen for the same
                // restaurant is overwritten.
                dialog.listener = TimeIntervalSelectedListener { time ->
                    viewModel.selectedTimesState.value =
                        viewModel.selectedTimesState.value.toMutableMap().also {
                            it[navigation.restaurantName] = time
                        }
                }
                // Shown on the activity's fragment manager under a fixed tag.
                dialog.show(requireActivity().supportFragmentManager, "TimePickerDialog")
            }
        }
    }

}
