/*
 * Drives a single meal screen for the meal identified by a MealKey. It loads a header and schedule
 * from the repository into a state flow, keeps favorite, rating, quantity and reserving flags in
 * their own flows, and sends one-shot UI events as Navigation values through a channel. The reload
 * methods fill the state; addToCard, reserve and the click handlers read the current header and
 * either emit navigation or run a reservation case. When the cart is not shown, adding runs a
 * cancel case, and a successful cancel reloads the screen and tries the add again.
 */
package com.velvovex.mealpal.meal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.ApiException
import com.velvovex.mealpal.api.HttpErrorCode
import com.velvovex.mealpal.api.PickupStrategy
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.changereservation.cases.CancelReservationCase
import com.velvovex.mealpal.changereservation.cases.MakeReservationCase
import com.velvovex.mealpal.domain.CartDeliveryOrders
import com.velvovex.mealpal.domain.DeliveryReservation
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.manager.RecommendationManager
import com.velvovex.mealpal.model.MapSchedule
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The constructor key is also used once at construction to look up the cart quantity, before the
 * mutable key property can change.
 */
class MealViewModel(key: MealKey) : ViewModel() {

    private var favoriteJob: Job? = null

    private val repository: MealRepository = MealRepositoryImplementation()
    private val filterManager: FilterManager
        get() = MPApp.get().filterManager

    /**
     * Mutable, so the screen can be pointed at another meal; reloadAsync and the handlers read it
     * at call time.
     */
    var key: MealKey = key

    /**
     * Set to true while a make or cancel reservation case is processing, and set back to false
     * when the case is null or throws.
     */
    private val reserving = MutableStateFlow(false)
    val reservingFlow = reserving.asStateFlow()

    /**
     * A default Channel has no buffer, so each send suspends until the UI collects it; this is why
     * every send runs inside a coroutine. receiveAsFlow hands each event to only one collector.
     */
    private val navigationChannel = Channel<Navigation>()
    val navigation = navigationChannel.receiveAsFlow()

    val state = MutableStateFlow<State>(State.Loading)
    val stateFlow = state.asStateFlow()

    private val favorite = MutableStateFlow(true)

    val favoriteFlow = favorite.asStateFlow()

    private val rating = MutableStateFlow<Int?>(null)
    val ratingFlow = rating.asStateFlow()

    /**
     * Starts at the quantity already in the cart for this meal id, or 1 when the cart has none.
     */
    val quantity = MutableStateFlow((repository as MealRepositoryImplementation).getCartItemQuantity(key.id) ?: 1)

    val maxOrderQuantities = 8

    val source = (repository as MealRepositoryImplementation).getCurrentCity()

    var favoriteToggled = false

    private suspend fun reloadAsync(fully: Boolean) {
        // Snapshot of the key, so a change to the property during the suspending loads does not
        // mix two meals.
        val key = key

        // An invalid key closes the screen without touching the repository.
        if (key == MealKey.invalid) {
            navigationChannel.send(Navigation.Close)
            return
        }

        try {
            var header = (state.value as? State.Data)?.header

            // A partial reload (fully = false) with data already shown keeps the header and skips
            // the Loading state, so only favorite and rating are refreshed.
            if (header == null || fully) {
                state.value = State.Loading

                header = repository.loadMealHeader(key)

                state.value = State.Data(
                    header = header,
                    schedule = buildSchedule()
                )
            }

            // Favorite status is derived from whether the repository has a cached entry for the
            // header's restaurant id.
            favorite.value = repository.hasCachedMeal(header.restaurantId)

            val rating = repository.loadRating(key)
            this.rating.value = rating
        } catch (e: Throwable) {
            val statusCode = (e as? ApiException)?.statusCode
            // Exceptions whose status falls in the client error range are logged and close the
            // screen instead of showing an error.
            if (statusCode != null && statusCode in HttpErrorCode.clientErrorRange) {
                CrashlyticsWrapper.logException(e)
                navigationChannel.send(Navigation.Close)
                return
            }

            // If nothing is on screen yet, the error replaces the loading state; otherwise the
            // loaded data stays and the error is sent as a one-shot event.
            if (state.value !is State.Data) {
                state.value = State.Error(e)
            } else {
                navigationChannel.send(Navigation.Error(e))
            }
        }
    }

    fun addToCard() {
        viewModelScope.launch {
            // Meal headers start the add-to-cart flow, upcoming reservations open pickup for that
            // reservation, and any other type or a missing header does nothing.
            when (val type = state.value.header?.type) {
                is MealHeader.Type.Meal -> {
                    processAddToCard()
                }
                is MealHeader.Type.Upcoming -> {
                    navigationChannel.send(
                        Navigation.Pickup(
                            type.reservation.id,
                            type.reservation.product_offering,
                            PickupStrategy.fromValue(type.reservation.restaurant.pickupStrategy)
                        )
                    )
                }
                else -> {}
            }
        }
    }

    fun changeReservation() {
        viewModelScope.launch {
            // Any missing header, upcoming reservation or reservation id ends the call without an
            // event.
            val header = state.value.header ?: return@launch
            val reservation = header.upcomingReservation ?: return@launch
            val reservationId = reservation.id ?: return@launch

            navigationChannel.send(Navigation.ChangeReservation(header.productType, reservationId))
        }
    }

    fun close() {
        viewModelScope.launch {
            navigationChannel.send(Navigation.Close)
        }
    }

    /**
     * Both delivery and the full filter come from the same current filter value; with no loaded
     * header the call returns without building an order.
     */
    fun reserve(interval: String, packaging: String?) {
        val delivery = filterManager.filterFlow.value.delivery
        val filter = filterManager.filterFlow.value
        val header = state.value.header ?: return
        val deliveryOrders = CartDeliveryOrders.construct(
            header.isDelivery,
            MPApp.get().identityManager.deliveryAddress.value,
            key.id,
            quantity.value,
            interval,
            SourceAttributes.Location.KITCHEN_MEAL_VIEW,
            RecommendationManager.instance.getMenu(filter),
            packaging
        )
        // The interval is passed along so it can be echoed back in the ReserveResult event.
        processMakeReservation(MakeReservationCase.State.Initial(delivery, deliveryOrders), interval)
    }

    private fun buildSchedule(): Schedule {
        // Marketplace users only see schedule entries that carry inventory.
        var results = filterManager.getFilteredResults() as List<MapSchedule>
        if (MPApp.get().identityManager.isMarketplaceUser()) {
            results = results.filter { it.inventory != null }
        }
        val filter = filterManager.filterFlow.value
        return Schedule(filter.date, filter.selectedProduct, filter.delivery, results)
    }

    fun onCalendarClick() {
        viewModelScope.launch {
            // A null title means no calendar event is sent.
            val header = repository.loadMealTitle(key) ?: return@launch
            navigationChannel.send(Navigation.DisplayCalendar(header))
        }
    }

    fun onHeaderClick() {
        viewModelScope.launch {
        }
    }

    fun onRatingClick() {
        viewModelScope.launch {
            val header = state.value.header ?: return@launch
            val reservation = (header.type as? MealHeader.Type.Past)?.deliveryReservation ?: return@launch
            // A meal counts as rated if the rated flag is true or a rating value is present.
            val rated = header.rated == true || header.rating != null

            // Only past delivery reservations that were picked up and not yet rated open the
            // rating flow.
            if (reservation.pickedUpAt == null || rated) return@launch

            navigationChannel.send(Navigation.ProcessRating(reservation))
        }
    }

    fun onRestaurantLick() {
        viewModelScope.launch {
            val header = state.value.header ?: return@launch
            // The coordinates pair holds latitude first and longitude second.
            val c = header.restaurantCoordinates ?: return@launch
            val latitude = c.first
            val longitude = c.second
            navigationChannel.send(
                Navigation.NavigateToAddress(latitude, longitude)
            )
        }
    }

    private suspend fun processAddToCard() {
        // With no header, the call returns before selecting a product type.
        repository.selectProductType(state.value.header?.productType ?: return)

        // When the cart is not shown, the product date formatted from the filter decides the path:
        // no date opens the time picker, and otherwise a cancel case is built for that date and
        // run.
        if (!MPApp.get().identityManager.shouldShowCard.value) {
            val header = state.value.header ?: return
            val date = repository.formatProductDate(
                filterManager.filterFlow.value.dateInMills(),
                header.productType
            )

            if (date == null) {
                navigationChannel.send(Navigation.DisplayTimePicker(key.id, header.packaging))
                return
            }

            val cancelState = try {
                CancelReservationCase.createInitial(date, true)
            } catch (e: Throwable) {
                navigationChannel.send(Navigation.Error(e))
                return
            }

            // processState runs in its own coroutine, so this call returns right away; on
            // CancelSucceed it reloads and calls processAddToCard again.
            viewModelScope.launch {
                processState(cancelState)
            }
            return
        }

        try {
            // When the cart is shown, the current quantity is sent through rateMeal, and only on
            // success does the screen move to the cart.
            repository.rateMeal(key, quantity.value)
        } catch (e: Throwable) {
            navigationChannel.send(Navigation.Error(e))
            return
        }
        navigationChannel.send(Navigation.MoveToCart)
    }

    /**
     * The state parameter shadows the class's state flow, so inside this method state means the
     * reservation case, not the screen state.
     */
    fun processMakeReservation(state: MakeReservationCase.State?, interval: String) {
        viewModelScope.launch {
            var makeState = state

            if (makeState == null) {
                reserving.value = false
                return@launch
            }

            reserving.value = true

            val result = try {
                makeState.process()
            } catch (e: Throwable) {
                reserving.value = false
                navigationChannel.send(Navigation.Error(e))
                return@launch
            }

            if (result is MakeReservationCase.Result.Response) {
                // reload launches a separate coroutine, so the ReserveResult event can be sent
                // before the reload finishes.
                reload(true)
            }

            navigationChannel.send(Navigation.ReserveResult(result, interval, key.id))
        }
    }

    suspend fun processState(state: CancelReservationCase.State?) {
        // A null state clears the flag and returns; a non-null state sets it before processing.
        reserving.value = state != null
        if (state == null) return

        val result = try {
            state.process()
        } catch (e: Throwable) {
            reserving.value = false
            navigationChannel.send(Navigation.Error(e))
            return
        }

        when (result) {
            is CancelReservationCase.Result.CancelSucceed -> {
                reserving.value = false
                // reloadAsync is awaited here, so processAddToCard sees the freshly loaded header.
                reloadAsync(true)
                processAddToCard()
            }
            else -> {
                // Results other than CancelSucceed are handed to the UI unchanged.
                navigationChannel.send(Navigation.ProcessCancelResult(result))
            }
        }
    }

    /**
     * Returns right away; loading and errors are reported through the state flow and the
     * navigation channel.
     */
    fun reload(fully: Boolean) {
        viewModelScope.launch {
            reloadAsync(fully)
        }
    }

    fun toggleFavorite() {
        val header = state.value.header ?: return
        val id = header.restaurantId ?: return

        // Taps while a save is still running are ignored, so toggles cannot overlap.
        if (favoriteJob?.isActive == true) return

        favoriteJob = viewModelScope.launch {
            // The new value is computed inside the job, and the flow changes only after saveMeal
            // succeeds, so a failure leaves the old value shown.
            val favorite = !favoriteFlow.value

            try {
                repository.saveMeal(id, key.location, favorite)
                favoriteToggled = true
                this@MealViewModel.favorite.value = favorite
            } catch (e: Throwable) {
                navigationChannel.send(Navigation.Error(e))
            }
        }
    }

    fun inviteFriends() {
        viewModelScope.launch {
            val header = state.value.header ?: return@launch
            // Uses the reservation's reservationId field, unlike changeReservation, which uses id.
            val id = header.upcomingReservation?.reservationId ?: return@launch
            navigationChannel.send(Navigation.InviteFriend(id))
        }
    }

    fun askFriendToPickup() {
        viewModelScope.launch {
            // The repository returns the navigation to show, or null, in which case no event is
            // sent.
            val navigation = try {
                repository.requestPickupFriend(key)
            } catch (e: Throwable) {
                navigationChannel.send(Navigation.Error(e))
                return@launch
            }
            if (navigation != null) {
                navigationChannel.send(navigation)
            }
        }
    }

    fun openReusablePopup(scheduleId: String, interval: String, packaging: String?, initialPackaging: String?) {
        viewModelScope.launch {
            navigationChannel.send(Navigation.DisplayReusablePopup(
                scheduleId,
                interval,
                packaging,
                initialPackaging
            ))
        }
    }

    /**
     * The header is exposed on every state, but only Data carries one; Loading and Error return
     * null.
     */
    sealed class State {
        class Data(override val header: MealHeader, val schedule: Schedule) : State()

        object Loading : State()

        class Error(error: Throwable?) : State()

        open val header: MealHeader?
            get() = (this as? Data)?.header
    }

    /**
     * One-shot events sent through the navigation channel for the UI to act on.
     */
    sealed class Navigation {
        class InviteFriend(val reservationId: String) : Navigation()

        class Pickup(val scheduleId: String, val productType: ProductType, val pickupStrategy: PickupStrategy?) :
            Navigation()

        class ReserveResult(val response: MakeReservationCase.Result, val interval: String, val scheduleId: String) :
            Navigation()

        class Error(val error: Throwable) : Navigation()

        class ProcessRating(val deliveryReservation: DeliveryReservation) : Navigation()

        class DisplayTimePicker(val scheduleId: String, val packaging: String?) : Navigation()

        class NetworkError(val error: Throwable) : Navigation()

        class DisplayCalendar(val restaurantName: String) : Navigation()

        class ProcessCancelResult(val result: CancelReservationCase.Result) : Navigation()

        class ChangeReservation(val productType: ProductType, val reservationId: String) : Navigation()

        class AskFriendToPickup(val reservation: Reservation, text: String?) : Navigation()

        class DisplayReusablePopup(
            val scheduleId: String,
            val interval: String,
            val packaging: String?,
            val initialPackaging: String?
        ) : Navigation()

        class NavigateToAddress(val latitude: Double, val longitude: Double) : Navigation()

        object Close : Navigation()

        object MoveToCart : Navigation()
    }
}
