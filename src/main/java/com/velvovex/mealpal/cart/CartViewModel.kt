/*
 * Backs the cart screen by grouping the shared cart for the filter's date into per-restaurant
 * groups, keeping a priced order summary in step with those groups and the chosen tip, and turning
 * the cart into a reservation. Quantity buttons edit the cart through CartService, and each
 * resulting change to cartGroups triggers a new summary request from init. postCart first cancels
 * any cancelable reservation for the date and runs again after a successful cancel. It then builds
 * delivery schedules from the groups and the selected times and hands them to MakeReservationCase.
 * One-off screen events go out through a channel, while loading, summary and tip visibility are
 * state flows.
 */
package com.velvovex.mealpal.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.changereservation.cases.CancelReservationCase
import com.velvovex.mealpal.changereservation.cases.MakeReservationCase
import com.velvovex.mealpal.domain.CartBodyRequest
import com.velvovex.mealpal.domain.CartDeliveryOrders
import com.velvovex.mealpal.domain.CartSummaryResponse
import com.velvovex.mealpal.domain.CartSummaryResponse.Amount
import com.velvovex.mealpal.domain.DeliverySchedule
import com.velvovex.mealpal.domain.SpendingStrategy
import com.velvovex.mealpal.manager.RecommendationManager
import com.velvovex.mealpal.reserve.ReserveUtils
import com.velvovex.mealpal.service.cart.CartItem
import com.velvovex.mealpal.service.cart.CartService
import com.velvovex.mealpal.utils.isQuantityVisible
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import timber.log.Timber

class CartViewModel: ViewModel() {
    /**
     * Events the screen handles once; each carries what the screen needs, such as the item whose
     * removal needs confirming or the result of a reservation step.
     */
    sealed class Navigation {
        class SelectTime(val restaurantName: String, val item: CartItem): Navigation()
        class ConfirmRemove(val item: CartItem): Navigation()
        class DisplayCommonError: Navigation()
        class ShowNeedSetTimeInterval: Navigation()
        class ProcessReservationResult(val result: MakeReservationCase.Result) : Navigation()
        class ProcessCancelReservationResult(val result: CancelReservationCase.Result) : Navigation()
    }

    /**
     * A rendezvous channel: send suspends until a collector of navigation takes the event, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val navigationChannel = Channel<Navigation>()
    val navigation = navigationChannel.receiveAsFlow()

    /**
     * Stays null until the first summary request returns; requestCartOrderSummary is the only code
     * that writes it.
     */
    private val cartSummaryState: MutableStateFlow<CartSummaryResponse?> = MutableStateFlow(null)
    val cartSummary: StateFlow<CartSummaryResponse?> = cartSummaryState.asStateFlow()

    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    val isCartEnabled = isQuantityVisible(null)

    /**
     * Read once at construction. The effective product's cycle plan wins and the hold plan is the
     * fallback; null here makes summary requests use SpendingStrategy.credits.
     */
    val spendingStrategy = MPApp.app.filterManager.getEffectiveProductType().let {
        val cycle = MPApp.app.identityManager.getCycle(it)
        val hold = MPApp.app.identityManager.getHold(it)
        cycle?.plan?.spendingStrategy ?: hold?.plan?.spendingStrategy
    }

    /**
     * These values are snapshots taken when the ViewModel is built. The three editable fields
     * start from the saved delivery address, or from empty strings, and postCart reads their
     * current values.
     */
    val isDelivery = MPApp.app.filterManager.filterFlow.value.delivery
    val deliveryAddress = MPApp.app.identityManager.deliveryAddress.value
    val phoneNumber = MutableStateFlow(deliveryAddress?.phone_number ?: "")
    val address = MutableStateFlow(deliveryAddress?.address ?: "")
    val instructions = MutableStateFlow(deliveryAddress?.instructions ?: "")
    /**
     * The tip matched from the last summary response, or null. requestCartOrderSummary rewrites it
     * whenever referenceSelectedTip is true and sends it when no explicit tip is passed.
     */
    var selectedTip: Amount? = null

    /**
     * Recomputed on each new summary, but the filter and the subscription tags are read at that
     * moment rather than observed, so changing them alone does not update this. It stays false
     * until a delivery summary with tip options arrives.
     */
    val isTippingAllowed: StateFlow<Boolean> = cartSummaryState
        .map { cartSummary ->
            val filter = MPApp.app.filterManager.filterFlow.value
            filter.delivery &&
                    MPApp.app.identityManager
                        .getSubscriptionTags(filter.selectedProduct)
                        .deliveryTippingEnabled == true &&
                    cartSummary?.tipOptions?.isNotEmpty() ?: false
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Delivery time chosen per restaurant name; filled in from the time picker.
    val selectedTimesState = MutableStateFlow<Map<String, String>>(mapOf())
    val selectedTimes = selectedTimesState.asStateFlow()

    /**
     * Fixed at construction, so the screen shows and later clears only that day's cart even if the
     * filter's date changes.
     */
    private val date = MPApp.app.filterManager.filterFlow.value.date
    /**
     * Groups the day's items by restaurant name, takes the address from the first item in each
     * group and sorts the groups by name. For example, items A and C from Bistro and B from Cafe
     * become [Bistro: A, C] and [Cafe: B]. A date with no items gives an empty list.
     */
    val cartGroups: StateFlow<List<CartRestaurantGroup>> =
        CartService.getInstance()
            .items
            .map { daySchedules ->
                daySchedules[date]
                    ?.groupBy { it.restaurantName }
                    ?.map { (restaurantName, orders) ->
                        CartRestaurantGroup(orders.first().restaurantAddress, restaurantName, orders)
                    }
                    ?.sortedBy { it.restaurantName }
                    ?: listOf()
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    init {
        cartGroups
            .onEach {
                // Every emission, including the initial empty list, asks for a summary and
                // re-matches the tip; an empty cart returns before any request is made.
                requestCartOrderSummary(referenceSelectedTip = true)
            }
            .launchIn(viewModelScope)
    }

    fun decreaseQuantity(
        cartItem: CartItem
    ) {
        viewModelScope.launch {
            // An on-screen quantity of 1 asks the user to confirm instead of removing.
            if (cartItem.quantity == 1) {
                navigationChannel.send(Navigation.ConfirmRemove(cartItem))
            } else {
                // Otherwise the current cart entry for the schedule is read again, so a stale
                // on-screen quantity is not decremented. If that entry is already at 1 it is
                // removed without confirmation, and if no entry is found nothing happens.
                CartService.getInstance()
                    .actual(cartItem.scheduleId)
                    ?.let { found ->
                        if (found.quantity == 1) {
                            CartService.getInstance().removeItem(found)
                        } else {
                            CartService.getInstance().updateItem(found.copy(quantity = found.quantity - 1))
                        }
                    }
            }
        }
    }

    fun increaseQuantity(
        cartItem: CartItem
    ) {
        viewModelScope.launch {
            // Acts on the current entry for the schedule. The let block yields Unit even when the
            // cap is reached, so addItem runs only when no entry is found, and it adds the item
            // with quantity 1.
            CartService.getInstance()
                .actual(cartItem.scheduleId)
                ?.let { found ->
                    // At most 8 of the same item per cart
                    if (found.quantity < 8) {
                        // Example: 7 becomes 8, while 8 stays 8 and nothing is reported.
                        CartService.getInstance().updateItem(found.copy(quantity = found.quantity + 1))
                    }
                } ?: CartService.getInstance().addItem(cartItem.copy(quantity = 1))
        }
    }

    fun removeItem(
        cartItem: CartItem
    ) {
        viewModelScope.launch {
            // Removes the given copy directly, without reading the current entry again as the
            // quantity methods do.
            CartService.getInstance().removeItem(cartItem)
        }
    }

    fun postCart() {
        viewModelScope.launch {
            loadingState.value = true
            val currentFilter = MPApp.app.filterManager.filterFlow.value
            val productType = currentFilter.selectedProduct
            val currentDate = currentFilter.dateInMills()
            // Looks for an existing reservation on the filter's date and product that must be
            // cancelled before a new one is made.
            val cancelableReservationId = ReserveUtils.cancelableReservationId(currentDate, productType)
            if (null != cancelableReservationId) {
                // An existing reservation has to be cancelled before the cart can be posted
                loadingState.value = false
                // createInitial runs inside runCatching, so any exception it throws ends in
                // DisplayCommonError, with loading already off.
                runCatching {
                    CancelReservationCase.createInitial(cancelableReservationId, reorder = true)
                }.onSuccess { state ->
                    viewModelScope.launch {
                        // A null cancel state leaves loading off and stops without telling the
                        // screen.
                        loadingState.value = state != null
                        if (state == null) return@launch
                        runCatching {
                            state.process()
                        }.onSuccess {
                            if (it is CancelReservationCase.Result.CancelSucceed) {
                                // A successful cancel restarts postCart, which checks again for a
                                // cancelable reservation before posting.
                                postCart()
                            } else {
                                navigationChannel.send(Navigation.ProcessCancelReservationResult(it))
                            }
                        }.onFailure {
                            loadingState.value = false
                            navigationChannel.send(Navigation.DisplayCommonError())
                        }
                    }
                }.onFailure {
                    navigationChannel.send(Navigation.DisplayCommonError())
                }
            } else {
                // The inputs are copied before the inner launch, so edits made after this point do
                // not change this post.
                val orders = cartGroups.value
                val address = address.value
                val phoneNumber = phoneNumber.value
                val instructions = instructions.value
                viewModelScope.launch {
                    val isDelivery = MPApp.app.filterManager
                        .filterFlow.value
                        .delivery
                    // The recommendations for the current filter are used only to attach a meal
                    // recommendation id to matching schedules.
                    val recommendations =
                        RecommendationManager.instance.getMenu(MPApp.app.filterManager.filterFlow.value)
                    var orderReference: String? = null
                    // Every restaurant group needs a selected time. The first group without one
                    // stops the whole post with ShowNeedSetTimeInterval, and no partial
                    // reservation is sent.
                    val schedules =
                        orders.flatMap { restaurantGroup ->
                            restaurantGroup.cartItemsList.map { cartItem ->
                                val deliveryTime: String? = selectedTimes.value[restaurantGroup.restaurantName]

                                if (deliveryTime == null) {
                                    loadingState.value = false
                                    navigationChannel.send(Navigation.ShowNeedSetTimeInterval())
                                    return@launch
                                } else {
                                    // Reassigned for each item, so the order reference ends as the
                                    // packaging of the last item in the last group.
                                    orderReference = cartItem.packaging

                                    // Null when no recommended schedule has this item's
                                    // scheduleId.
                                    val mealRecommendationId = recommendations
                                        ?.recommendedSchedules
                                        ?.find { it.id == cartItem.scheduleId }
                                        ?.mealRecommendation
                                        ?.id

                                    DeliverySchedule(
                                        cartItem.scheduleId,
                                        cartItem.quantity,
                                        deliveryTime,
                                        mealRecommendationId
                                    )
                                }
                            }
                        }

                    // Address, phone and instructions are sent only for delivery orders. The tip
                    // is sent only for delivery with tipping allowed, and then only if one is
                    // selected.
                    val cartOrders =
                        CartDeliveryOrders(
                            if (isDelivery) address else null,
                            if (isDelivery) phoneNumber else null,
                            if (isDelivery) instructions ?: "" else null,
                            schedules,
                            SourceAttributes(SourceAttributes.Location.CART),
                            if (isDelivery && isTippingAllowed.value) selectedTip?.value else null,
                            orderReference
                        )

                    val initial = MakeReservationCase.State.Initial(isDelivery, cartOrders)

                    processMakeCase(initial)
                }
            }
        }
    }

    fun processMakeCase(state: MakeReservationCase.State?) {
        viewModelScope.launch {
            // A null state ends the flow: loading turns off, the cart items for this screen's date
            // are removed and identityManager is told to fetch reservations.
            if (state == null) {
                loadingState.value = false
                CartService.getInstance().removeItems(listOf(date))
                MPApp.app.identityManager.notifyToFetchReservations(null)
                return@launch
            }
            loadingState.value = true
            runCatching {
                // Any exception from process turns loading off and shows the common error. On
                // success loading stays on and the result goes to the screen.
                state.process()
            }.onSuccess {
                navigationChannel.send(Navigation.ProcessReservationResult(it))
            }.onFailure {
                loadingState.value = false
                navigationChannel.send(Navigation.DisplayCommonError())
            }
        }
    }

    /**
     * Runs a cancel state handed back by the cancel navigation. A successful cancel posts the cart
     * again; any other result goes back to the screen.
     */
    fun processState(state: CancelReservationCase.State?) {
        viewModelScope.launch {
            // Loading turns on only when there is a state to process; a null state just clears it.
            loadingState.value = state != null
            if (state == null) return@launch
            runCatching {
                state.process()
            }.onSuccess {
                if (it is CancelReservationCase.Result.CancelSucceed) {
                    postCart()
                } else {
                    navigationChannel.send(Navigation.ProcessCancelReservationResult(it))
                }
            }.onFailure {
                loadingState.value = false
                navigationChannel.send(Navigation.DisplayCommonError())
            }
        }
    }

    /**
     * A selectedTip argument wins over the stored tip for this request only. referenceSelectedTip
     * decides whether the stored tip is derived again from the response.
     */
    suspend fun requestCartOrderSummary(selectedTip: Amount? = null, referenceSelectedTip: Boolean) {
        val filter = MPApp.app.filterManager.filterFlow.value
        val orders = cartGroups.value
        val cartSummaryRequest =
            orders.takeIf { it.isNotEmpty() }?.let {
                CartBodyRequest(
                    strategy = if (filter.delivery) "delivery" else "pickup",
                    spending_strategy = spendingStrategy ?: SpendingStrategy.credits,
                    cart_items = it.flatMap {
                        it.cartItemsList.map { com.velvovex.mealpal.domain.CartItem(it.scheduleId, it.quantity) }
                    },
                    tip_amount = selectedTip?.value ?: this.selectedTip?.value
                )
            } ?: return

        Timber.d("requestCartSummary input %s", cartSummaryRequest.toString())

        val productType = MPApp.app.filterManager.getEffectiveProductType().type

        // Any failure prints the stack trace and returns, keeping the previous summary and the
        // stored tip.
        cartSummaryState.value = try {
            MPApp.app.api.service.requestCartSummaries(productType, cartSummaryRequest).body()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return
        }

        if (referenceSelectedTip) {
            cartSummaryState.value?.let { cartSummary ->
                val amounts = cartSummary.tipOptions
                // The stored tip becomes the offered option equal to the server's tipAmount, or
                // null when the server gave no tip or no option matches.
                this@CartViewModel.selectedTip = amounts?.firstOrNull {
                    cartSummary.tipAmount != null && it.value == cartSummary.tipAmount
                }
                // The server's tip is not one of the offered options: ask again without a tip
                if (this@CartViewModel.selectedTip == null || this@CartViewModel.selectedTip !in amounts.orEmpty()) {
                    // Example: options 2, 3 and 5 with a server tip of 4 clear the stored tip. The
                    // repeat passes false, so it runs once and does not loop.
                    requestCartOrderSummary(referenceSelectedTip = false)
                }
            }
        }
    }

    fun selectTime(restaurantGroup: CartRestaurantGroup) {
        // The time picker gets the group's first item; an empty group sends nothing.
        viewModelScope.launch {
            restaurantGroup
                .cartItemsList
                .firstOrNull()
                ?.let { firstCartItem ->
                    navigationChannel.send(Navigation.SelectTime(restaurantGroup.restaurantName, firstCartItem))
                }
        }
    }

    fun selectTip(tipOption: Amount?) {
        viewModelScope.launch {
            // The chosen tip is sent, and the stored tip is then reset to whichever option matches
            // the tip the server returns.
            requestCartOrderSummary(tipOption, referenceSelectedTip = true)
        }
    }
}
