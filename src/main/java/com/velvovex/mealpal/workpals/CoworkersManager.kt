/*
 * Keeps a per-date cache of workspace menus (coworker reservation groups) in a state flow and
 * refreshes it whenever the app wakes, the filter date changes or subscription tags change, as
 * long as workpals is enabled for lunch or dinner. One lazily created instance is reached through
 * getInstance, and the companion helpers read its cache to decide whether coworkers are available,
 * to list and sort other coworkers, and to derive a reservation's pickup status. loadMenu is the
 * only writer of the cache and merges each date's menu into the map. Pickup changes go through
 * WorkpalApi, then refetch the reservation so the returned status comes from the server.
 */
package com.velvovex.mealpal.workpals

import android.location.Location
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.response.WorkspaceMenu
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.manager.PlannerUtils
import com.velvovex.mealpal.service.identity.IdentityUtils
import com.velvovex.mealpal.utils.AppLifecycleObserver
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.workpals.api.WorkpalApi
import com.velvovex.mealpal.workpals.api.WorkpalBody
import com.velvovex.mealpal.workpals.api.instance
import com.velvovex.mealpal.workpals.api.timeInMills
import com.velvovex.mealpal.workpals.models.PickupMethod
import com.velvovex.mealpal.workpals.models.PickupMethodHelper
import com.velvovex.mealpal.workpals.models.PickupStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class)
class CoworkersManager {
    /**
     * Keyed by the date string passed to loadMenu; entries are added or replaced but never
     * removed, so menus for earlier dates stay cached alongside the current one.
     */
    private val menusFlow = MutableStateFlow<Map<String, WorkspaceMenu>>(mapOf())
    val menus: StateFlow<Map<String, WorkspaceMenu>> = menusFlow.asStateFlow()

    init {
        // workspace menu would be reloaded only if workspace is enabled
        val job = SupervisorJob()
        val scope = CoroutineScope(Dispatchers.Default + job)
        // combine waits until every source has emitted once, then fires on any change; only the
        // date is kept, so wake-ups and tag changes act purely as reload triggers, and
        // distinctUntilChanged stops filter edits that keep the same date from reloading.
        combine(
            AppLifecycleObserver.wakeUpTime,
            MPApp.instance
                .filterManager
                .filterFlow
                .map { it.date }
                .distinctUntilChanged(),
            MPApp.instance.identityManager.subscriptionTags,
        ) { _, date, _ -> date }
            .mapLatest { date ->
                reloadWorkspace(date)
            }.launchIn(scope)
    }

    /**
     * A new flow is built on each access; it emits null when hasCoworkersAvailable fails for the
     * filter's product and delivery flag, or when no menu is cached for the filter's date.
     */
    val actualCoworkers: Flow<WorkspaceMenu?>
        get() =
            menus
                .combine(
                    MPApp.instance.filterManager.filterFlow,
                ) { menus, filter ->
                    menus.takeIf { hasCoworkersAvailable(filter.selectedProduct, filter.delivery) }?.get(filter.date)
                }.distinctUntilChanged()

    /**
     * Scans cached menus in map order and returns only the first menu's non-empty list of other
     * users booked on this schedule, even if other dates also match; null when none match.
     */
    fun getCoworkersForSchedule(scheduleId: String): ArrayList<WorkspaceMenu.ReservationGroup>? {
        val allMenus = menus.value
        return allMenus.values.firstNotNullOfOrNull { menu ->
            val coworkers =
                menu.coworkerReservations.mapNotNullTo(ArrayList()) { reservation ->
                    if (reservation.reservation?.schedule?.id == scheduleId && !reservation.coworker.isCurrentUser) reservation else null
                }
            coworkers.takeIf { it.isNotEmpty() }
        }
    }

    /**
     * If the service call throws, the exception reaches the caller and the cache keeps its
     * previous contents.
     */
    suspend fun loadMenu(date: String): WorkspaceMenu {
        val workspaceMenu = MPApp.instance.api.service.workspaceMenu(date)
        val currentMenu = menusFlow.value
        menusFlow.value =
            if (currentMenu.isEmpty()) {
                mapOf(date to workspaceMenu)
            } else {
                // A fresh map is assigned instead of mutating the current one, because the state
                // flow only notifies collectors when its value is replaced with an unequal one.
                currentMenu.toMutableMap().apply {
                    put(date, workspaceMenu)
                }
            }
        return workspaceMenu
    }

    /**
     * Reads only the cached menu for that date; null when the date was never loaded or no group
     * has that coworker id.
     */
    fun findCoworkerGroup(
        id: String,
        date: String,
    ): WorkspaceMenu.ReservationGroup? = menusFlow.value[date]?.coworkerReservations?.firstOrNull { it.coworker.id == id }

    private suspend fun reloadWorkspace(date: String) {
        if (!IdentityUtils.isWorkpalsEnabled(ProductType.lunch) &&
            !IdentityUtils.isWorkpalsEnabled(ProductType.dinner)
        ) {
            return
        }
        // On any failure this retries every 10 seconds with no limit. It stops on success, once
        // workpals are off for both lunch and dinner at retry time, or when a newer reload replaces it.
        try {
            loadMenu(date)
        } catch (e: Throwable) {
            Timber.e("workspace reload failed :${e.localizedMessage}")
            // delay is cancellable, so a newer reload from mapLatest can drop this one while it
            // waits.
            delay(10_000)
            // Re-entering the function re-runs the enabled check above before the next attempt.
            reloadWorkspace(date)
        }
    }

    companion object {
        fun getInstance(): CoworkersManager = lazyInstance

        /**
         * Delivery is excluded only when forDelivery is true, so null counts as pickup; the check
         * spans menus of every cached date, not one date. Example: lunch, forDelivery null,
         * workpals on, and the only group is the current user, which gives false.
         */
        fun hasCoworkersAvailable(
            product: ProductType?,
            forDelivery: Boolean?,
        ): Boolean =
            forDelivery != true &&
                product?.let {
                    IdentityUtils.isWorkpalsEnabled(it) &&
                        getInstance().menus.value.values.any { menu ->
                            menu.coworkerReservations.any { coworker -> !coworker.coworker.isCurrentUser }
                        }
                } == true

        /**
         * Created on the first getInstance call, which is also when init starts the reload
         * pipeline.
         */
        private val lazyInstance: CoworkersManager by lazy {
            CoworkersManager()
        }

        /**
         * Drops the current user and pairs each group with its restaurant's coordinates, found
         * through the planner by schedule id; coordinates that fail to parse as doubles count as
         * unknown.
         */
        fun sort(
            menu: List<WorkspaceMenu.ReservationGroup>,
            latitude: Double?,
            longitude: Double?,
        ): List<WorkspaceMenu.ReservationGroup> =
            menu
                .asSequence()
                .filter { !it.coworker.isCurrentUser }
                .map { group ->
                    val restaurantId = group.reservation?.schedule?.id
                    val coordinates =
                        restaurantId
                            ?.let {
                                MPApp.instance.plannerManager.findRestaurant(it)
                            }?.coordinates
                    val lat = coordinates?.latitude?.toDoubleOrNull()
                    val lon = coordinates?.longitude?.toDoubleOrNull()
                    group to if (lat != null && lon != null) lat to lon else null
                }.sortedWith { lhs, rhs ->
                    val (schedule1, coordinate1) = lhs
                    val (schedule2, coordinate2) = rhs
                    val (reservation1, reservation2) = schedule1.reservation to schedule2.reservation
                    // Groups with a reservation come first; without a user location, the rest tie
                    // and keep their input order because sortedWith is stable; known coordinates
                    // beat unknown; otherwise nearer wins. Example: restaurant A 300 m away and B
                    // 1200 m away puts A first.
                    when {
                        reservation1 != null && reservation2 == null -> -1
                        reservation1 == null && reservation2 != null -> 1
                        latitude == null || longitude == null -> 0
                        coordinate1 == null && coordinate2 == null -> 0
                        coordinate1 == null -> 1
                        coordinate2 == null -> -1
                        else -> {
                            val distanceToRestaurant1 = FloatArray(1)
                            Location.distanceBetween(
                                latitude,
                                longitude,
                                coordinate1.first,
                                coordinate1.second,
                                distanceToRestaurant1,
                            )
                            val distanceToRestaurant2 = FloatArray(1)
                            Location.distanceBetween(
                                latitude,
                                longitude,
                                coordinate2.first,
                                coordinate2.second,
                                distanceToRestaurant2,
                            )
                            when {
                                distanceToRestaurant1.first() < distanceToRestaurant2.first() -> -1
                                distanceToRestaurant1.first() > distanceToRestaurant2.first() -> 1
                                else -> 0
                            }
                        }
                    }
                }.map { it.first }
                .toList()

        fun getOtherCoworkersFor(
            scheduleId: String,
            date: String?,
        ): List<WorkspaceMenu.ReservationGroup> {
            // Falls back to today's date when date is null, and gives an empty list when that date
            // has no cached menu.
            val uniqueCoworkers =
                getInstance()
                    .menusFlow.value[date ?: Localization.getTodayDate()]
                    ?.coworkerReservations
                    ?.filterTo(arrayListOf()) {
                        // Excludes the current user and anyone already on the given schedule.
                        !it.coworker.isCurrentUser && it.reservation?.schedule?.id != scheduleId
                    }?.sortedWith { p, f ->
                        when {
                            // Opposite to sort: groups without a reservation come first here.
                            p.reservation != null && f.reservation == null -> 1
                            p.reservation == null && f.reservation != null -> -1
                            else -> 0
                        }
                    } ?: emptyList()
            return uniqueCoworkers
        }

        /**
         * Only the flexible method with no intent owner makes a network call; an unsuccessful
         * response, a null body or an empty list all lead to LookingForPickup with a null owner
         * name, while an exception from the call goes to the caller.
         */
        suspend fun getActualPickupStatus(reservation: Reservation): PickupStatus =
            when (reservation.pickupMethod) {
                PickupMethod.PickupForMyself -> PickupStatus.PickupForMyself()
                PickupMethod.PickupForOthers -> {
                    PickupStatus.PickupForOthers(reservation.reservationRecipients?.map { it.name } ?: emptyList())
                }
                PickupMethod.LookingForPickUp -> PickupStatus.LookingForPickup(reservation.pickupIntentOwner?.name)
                PickupMethod.FlexibleLookingForPickup -> {
                    if (reservation.pickupIntentOwner == null) {
                        val matchesList =
                            WorkpalApi
                                .instance
                                .availableIntents(reservation.reservationId)
                                .let {
                                    if (it.isSuccessful) {
                                        it.body()
                                    } else {
                                        null
                                    }
                                }
                        if (!matchesList.isNullOrEmpty()) {
                            PickupStatus.MatchNeedApproved(
                                matchesList.map { match ->
                                    PickupStatus.PickupMatch(
                                        match.timeInMills(),
                                        match.id,
                                        match.owner.name,
                                        match.owner.avatar,
                                    )
                                },
                            )
                        } else {
                            PickupStatus.LookingForPickup(reservation.pickupIntentOwner?.name)
                        }
                    } else {
                        PickupStatus.LookingForPickup(reservation.pickupIntentOwner?.name)
                    }
                }
            }

        suspend fun getActualPickupStatus(id: String): PickupStatus? {
            // Null when the reservation can't be fetched or coworkers aren't available for its
            // product and delivery flag.
            val reservation = PlannerUtils.fetchReservation(id) ?: return null
            if (!hasCoworkersAvailable(reservation.product_offering, reservation.for_delivery)) return null
            return getActualPickupStatus(reservation)
        }

        suspend fun setPickupStatus(
            reservation: Reservation,
            method: PickupMethod,
        ): PickupStatus? {
            // Choosing the current method again returns NoChanges without any network call.
            if (reservation.pickupMethod == method) {
                return PickupStatus.NoChanges(method)
            }
            val pickupBody =
                WorkpalBody(
                    PickupMethodHelper.toApiString(method),
                    when (method) {
                        PickupMethod.PickupForMyself, PickupMethod.PickupForOthers -> null
                        PickupMethod.LookingForPickUp -> false
                        PickupMethod.FlexibleLookingForPickup -> true
                    },
                )
            // The response is not checked; the status returned below is re-derived from a fresh
            // fetch by id and can be null.
            WorkpalApi.instance.changePickupMethod(reservation.reservationId, pickupBody)
            return getActualPickupStatus(reservation.id)
        }
    }
}
