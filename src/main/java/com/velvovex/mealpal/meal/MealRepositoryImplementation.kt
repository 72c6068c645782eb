/*
 * Builds meal detail data and carries out meal actions for one meal: marking a restaurant
 * favorite, getting a pickup link for a friend, adding a meal to the cart, and reading reservation
 * values. The central method, header, builds a MealHeader from one of three sources, tried in
 * order: the reservation carried by a Past key, an upcoming reservation fetched by the key's id,
 * or a cached search result for that id. The cart methods share CartService's instance and take
 * the cart date from the filter manager's current value. App, API and caches come from the MPApp
 * singleton and are read again on every access.
 */
package com.velvovex.mealpal.meal

import com.mapbox.maps.plugin.annotation.generated.a_2
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.PortionSize
import com.velvovex.mealpal.api.request.FavoriteRestaurantRequest
import com.velvovex.mealpal.api.request.PickupLinksRequest
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.api.response.WorkspaceMenu
import com.velvovex.mealpal.domain.KitchenMode
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.manager.PlannerUtils
import com.velvovex.mealpal.reserve.ReserveUtils
import com.velvovex.mealpal.service.cart.CartItem
import com.velvovex.mealpal.service.cart.CartService
import com.velvovex.mealpal.service.identity.IdentityUtils
import com.velvovex.mealpal.utils.ExtendedKitchenUtils
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.isQuantityVisible
import com.velvovex.mealpal.workpals.CoworkersManager
import com.velvovex.mealpal.workpals.models.PickupMethod

class MealRepositoryImplementation : MealRepository {
    /**
     * A getter rather than a stored field, so every use reads MPApp.instance at that moment and no
     * reference to the app is held.
     */
    private val app get() = MPApp.instance
    private val api get() = app.api

    fun getCurrentCity(): String = app.userCountry

    /**
     * True only when the lookup returns a non-null object whose favorite id collection contains
     * restaurantId; a null object or a null collection gives false.
     */
    override fun hasCachedMeal(restaurantId: String): Boolean = a_2.i()?.favoriteRestaurantsIds?.contains(restaurantId) == true

    override suspend fun saveMeal(restaurantId: String, location: SourceAttributes.Location, isFavorite: Boolean) {
        // Chooses between the add and remove endpoints by isFavorite; both get the same request
        // built from the restaurant id and the location value.
        if (isFavorite) api.service.addFavoriteRestaurant(FavoriteRestaurantRequest(restaurantId, location.location(), "Android 2.9.20.22120"))
        else api.service.removeFavoriteRestaurant(FavoriteRestaurantRequest(restaurantId, location.location(), "Android 2.9.20.22120"))

        // Runs only after the add or remove call returns without throwing, so the current user is
        // refreshed after the change has been sent.
        app.identityManager.updateCurrentUser()
    }

    override suspend fun requestPickupFriend(key: MealKey): MealViewModel.Navigation.AskFriendToPickup? {
        val mealPalApi = api
        // Three steps, each able to end in null: fetch the reservation for key.id, request pickup
        // links for its id with the LIST location, then look the reservation up again by that id;
        // a null at any step makes the whole result null.
        return PlannerUtils.fetchReservation(key.id)?.id?.let { reservationId ->
            mealPalApi.service.pickupLinks(PickupLinksRequest(reservationId, SourceAttributes(SourceAttributes.Location.LIST))).pickup_link_url?.let { link ->
                PlannerUtils.findReservation(reservationId)?.let { reservation ->
                    MealViewModel.Navigation.AskFriendToPickup(reservation, link)
                }
            }
        }
    }

    override suspend fun rateMeal(key: MealKey, quantity: Int) {
        // Builds the full header first because the cart item copies restaurant name, address, meal
        // name, price and packaging from it.
        val header = header(key)
        // Adds a cart item with the given quantity, dated with the filter's current date; a
        // missing meal image is stored as an empty string.
        CartService.getInstance().addItem(
            CartItem(key.id, quantity, header.restaurantName, header.restaurantAddress, header.mealName, header.mealImage ?: "", header.mealPrice, date = app.filterManager.filterFlow.value.date, header.packaging)
        )
    }

    /**
     * Passes millis and productType to ReserveUtils.cancelableReservationId and returns its result
     * unchanged.
     */
    override fun formatProductDate(millis: Long, productType: ProductType): String? = ReserveUtils.cancelableReservationId(millis, productType)

    override suspend fun loadMealHeader(key: MealKey): MealHeader = header(key)

    /**
     * Null when no reservation is found for key.id; otherwise the reservation's encoded calendar
     * link.
     */
    override suspend fun loadMealTitle(key: MealKey): String? = PlannerUtils.fetchReservation(key.id)?.encodedGoogleCalendarLink

    /**
     * Returns the fetched reservation's totalQuantity, or null when there is no reservation for
     * key.id.
     */
    override suspend fun loadRating(key: MealKey): Int? = PlannerUtils.fetchReservation(key.id)?.totalQuantity

    /**
     * Null when the cart has no actual entry for scheduleId.
     */
    fun getCartItemQuantity(scheduleId: String): Int? = CartService.getInstance().actual(scheduleId)?.quantity

    override fun selectProductType(type: ProductType) {
        // When the chosen type does not show a quantity, removes the cart items for the filter's
        // current date; otherwise the cart is left as it is.
        if (!isQuantityVisible(type)) CartService.getInstance().removeItems(listOf(app.filterManager.filterFlow.value.date))
    }

    /**
     * A Past key never causes a fetch; any other key first tries an upcoming reservation and only
     * then falls back to the search-result cache.
     */
    suspend fun header(key: MealKey): MealHeader = when (key) {
        is MealKey.Past -> {
            val reservation = key.reservation
            // Built only from the stored reservation; reservationDate is the reservation's date
            // string parsed with the default date format and turned into epoch milliseconds.
            MealHeader(
                productType = reservation.product_offering,
                workpalsEnabled = IdentityUtils.isWorkpalsEnabled(reservation.product_offering),
                reservationDate = Localization.defaultDateFormat.parse(reservation.date)?.time,
                isDelivery = reservation.isDelivery,
                mealImage = reservation.meal.imageUrl,
                mealName = reservation.meal.name,
                mealDescription = reservation.meal.description ?: "",
                mealPrice = reservation.mealCreditPrice,
                extendedMealPrice = reservation.extendedKitchenMealCreditPrice,
                classicMealPrice = reservation.classicKitchenSavingsMealCreditPrice,
                discount = reservation.meal.discountPercentageMarkdown,
                restaurantId = reservation.restaurant_id,
                restaurantName = reservation.restaurant_name,
                restaurantAddress = reservation.restaurant_address,
                portionSize = PortionSize.fromString(reservation.meal.portionSizeKey),
                workpals = reservation.workpals?.map { user ->
                    val coworkerGroup = CoworkersManager.getInstance().findCoworkerGroup(user.id, reservation.date)
                    // Coworker entries for a past meal use pickedUpAt as finalTime; delivery and
                    // intent owner come from the coworker group found for that user on the
                    // reservation date, and both fall back when no group is found.
                    MealHeader.User(
                        id = user.id,
                        image = user.avatar,
                        name = user.full_name ?: user.name,
                        shortName = user.name,
                        finalTime = reservation.pickedUpAt,
                        floor = user.floor,
                        isDelivery = coworkerGroup?.reservation?.delivery == true,
                        intentOwner = coworkerGroup?.reservation?.owner?.name
                    )
                },
                pickupUserIsMe = reservation.user?.id == app.identityManager.currentUserFlow.value?.id,
                workspaceFloor = MPApp.currentUser()?.workspace?.floor,
                count = reservation.quantity,
                type = MealHeader.Type.Past(reservation),
                rating = reservation.rating,
                rated = reservation.rated,
                packaging = reservation.packaging,
                scheduleId = reservation.reservation_id,
                containerStatus = reservation.containerStatus,
                healthy = reservation.meal.healthy ?: false
            )
        }
        else -> {
            // A suspending fetch by key.id; a null result sends control to the cached search
            // result branch.
            val upcomingReservation = PlannerUtils.fetchReservation(key.id)
            when {
                upcomingReservation != null -> MealHeader(
                    productType = upcomingReservation.product_offering,
                    workpalsEnabled = IdentityUtils.isWorkpalsEnabled(upcomingReservation.product_offering),
                    reservationDate = upcomingReservation.dateInMills(),
                    isDelivery = upcomingReservation.for_delivery,
                    mealImage = upcomingReservation.meal.imageUrl ?: upcomingReservation.meal.image,
                    mealName = upcomingReservation.meal.name,
                    mealDescription = upcomingReservation.meal.description ?: "",
                    mealPrice = if (ExtendedKitchenUtils.isExtendedKitchenFeeEnabled() && ExtendedKitchenUtils.isPastCutoff()) {
                        upcomingReservation.extendedKitchenMealCreditPrice
                    } else if (ExtendedKitchenUtils.isClassicKitchenSavingsEnabled() && ExtendedKitchenUtils.isBeforeCutoff()) {
                        upcomingReservation.classicKitchenSavingsMealCreditPrice
                    } else {
                        upcomingReservation.mealCreditPrice
                    },
                    extendedMealPrice = upcomingReservation.extendedKitchenMealCreditPrice,
                    classicMealPrice = upcomingReservation.classicKitchenSavingsMealCreditPrice,
                    realPrice = upcomingReservation.meal.retailPriceDisplayString,
                    discount = MPApp.appComponent().getCache().menuDiscounts?.find {
                        // The discount is matched by the reservation's id against the cached menu
                        // discounts; no match or no discount list leaves it null.
                        it.id == upcomingReservation.id
                    }?.discountPercentageMarkdown,
                    restaurantId = upcomingReservation.restaurant.id ?: "",
                    restaurantName = upcomingReservation.restaurant.name ?: "",
                    restaurantAddress = upcomingReservation.restaurant.address ?: "",
                    restaurantCoordinates = upcomingReservation.restaurant.coordinates?.let {
                        // Coordinates exist only when both strings parse as doubles: "40.7" and
                        // "-74.0" give the pair (40.7, -74.0), while a latitude of "n/a" gives
                        // null.
                        it.latitude?.toDoubleOrNull()?.let { lat ->
                            it.longitude?.toDoubleOrNull()?.let { lng -> lat to lng }
                        }
                    },
                    portionSize = PortionSize.fromString(upcomingReservation.meal.portionSizeKey),
                    workpals = upcomingReservation.reservationRecipients?.map { user ->
                        val coworkerGroup = CoworkersManager.getInstance().findCoworkerGroup(user.id, upcomingReservation.date)
                        // Upcoming coworker entries carry the reservation's time period as
                        // pickupTime instead of a final pickup time.
                        MealHeader.User(id = user.id,
                            image = user.avatar,
                            name = user.fullName ?: user.name,
                            shortName = user.name,
                            pickupTime = upcomingReservation.timePeriodInMills(),
                            isDelivery = coworkerGroup?.reservation?.delivery == true,
                            intentOwner = coworkerGroup?.reservation?.owner?.name,
                            floor = user.floor)
                    },
                    pickupUserIsMe = upcomingReservation.pickupMethod == PickupMethod.PickupForOthers,
                    workspaceFloor = MPApp.currentUser()?.workspace?.floor,
                    type = MealHeader.Type.Upcoming(upcomingReservation),
                    scheduleId = upcomingReservation.reservationId,
                    packaging = upcomingReservation.packaging,
                    containerStatus = upcomingReservation.containerStatus,
                    healthy = upcomingReservation.meal.healthy ?: false,
                )
                else -> {
                    // Throws a NullPointerException when the cache has no search result for
                    // key.id, so this branch requires the meal to have been loaded into the search
                    // cache first.
                    val item = MPApp.appComponent().getCache().findSearchResult(key.id)!!
                    val coworkerGroups = CoworkersManager.getInstance().getCoworkersForSchedule(key.id)
                    val cache = MPApp.appComponent().getCache()
                    val plannerDays = when (item.productType) {
                        // The when covers lunch and dinner; used as an expression it must be
                        // exhaustive, so any other ProductType value would not compile here.
                        ProductType.lunch -> app.plannerManager.lunchDays.value
                        ProductType.dinner -> app.plannerManager.dinnerDays.value
                    }
                    // Falls back to closed when the planner days are null or none has the menu's
                    // date.
                    val kitchenMode = plannerDays?.find { it.date == item.menu.date }?.kitchenMode ?: KitchenMode.closed
                    // Remaining inventory of this schedule in the cached menu for the same city and date
                    val quantity = cache.menus.entries.find {
                        // Menu entries are pairs whose first part carries city and date and whose
                        // second part lists schedules; only the entry for the same city and date
                        // is searched.
                        it.value.first.city == item.menu.city && it.value.first.date == item.menu.date
                    }?.value?.second?.find {
                        it.id == item.schedule.id
                    }?.amount(kitchenMode == KitchenMode.now)
                    MealHeader(
                        productType = item.productType,
                        workpalsEnabled = IdentityUtils.isWorkpalsEnabled(item.productType),
                        reservationDate = item.restaurant.kitchenTimes?.firstOrNull()?.openMills(),
                        isDelivery = item.restaurant.isDelivery,
                        mealImage = item.schedule.meal?.imageUrl ?: item.schedule.meal?.image,
                        mealName = item.schedule.meal?.name ?: "",
                        mealDescription = item.schedule.meal?.description ?: "",
                        mealPrice = if (ExtendedKitchenUtils.isExtendedKitchenFeeEnabled() && ExtendedKitchenUtils.isPastCutoff()) item.schedule.extendedKitchenMealCreditPrice else item.schedule.mealCreditPrice,
                        extendedMealPrice = item.schedule.extendedKitchenMealCreditPrice,
                        classicMealPrice = item.schedule.classicKitchenSavingsMealCreditPrice,
                        restaurantId = item.restaurant.id,
                        restaurantName = item.restaurant.name,
                        restaurantCoordinates = item.restaurant.coordinates.let {
                            // Both coordinate strings must be non-null before parsing; if either
                            // fails to parse, the result is null.
                            if (it?.latitude != null && it.longitude != null) {
                                it.latitude.toDoubleOrNull()?.let { lat ->
                                    it.longitude.toDoubleOrNull()?.let { lng -> lat to lng }
                                }
                            } else null
                        },
                        discount = cache.menuDiscounts?.find {
                            it.id == item.schedule.id
                        }?.discountPercentageMarkdown,
                        restaurantAddress = item.restaurant.address,
                        realPrice = item.schedule.meal?.retailPriceDisplayString,
                        portionSize = PortionSize.fromString(item.schedule.meal?.portionSizeKey),
                        directReservation = !app.identityManager.shouldShowCard.value,
                        workpals = coworkerGroups?.map { group ->
                            MealHeader.User(
                                id = group.coworker.id,
                                image = group.coworker.avatar,
                                name = group.coworker.name,
                                shortName = group.coworker.name,
                                pickupTime = group.reservation?.timePeriodInMills(),
                                floor = group.coworker.floor,
                                status = when (group.reservation?.pickupMethod) {
                                    // Maps the coworker reservation's pickup method onto the
                                    // header status; a missing reservation or method gives a null
                                    // status.
                                    WorkspaceMenu.PickupMethod.ForMyself -> MealHeader.User.Status.Yourself
                                    WorkspaceMenu.PickupMethod.ForOthers -> MealHeader.User.Status.ForOthers
                                    WorkspaceMenu.PickupMethod.ForPickUp -> MealHeader.User.Status.ForPickUp
                                    null -> null
                                },
                                isDelivery = group.reservation?.delivery == true,
                                intentOwner = group.reservation?.owner?.name
                            )
                        },
                        count = quantity,
                        countSelectionEnabled = isQuantityVisible(item.productType),
                        type = MealHeader.Type.Meal,
                        packaging = item.schedule.packaging,
                        scheduleId = item.schedule.id,
                        healthy = item.schedule.meal?.healthy ?: false,
                        workspaceFloor = MPApp.currentUser()?.workspace?.floor
                    )
                }
            }
        }
    }
}
