/*
 * Builds the main screen's state as StateFlows drawn from app-wide managers. The filter and search
 * query pass straight through. Coworker reservations are re-sorted by distance each time the
 * coworker data emits. Delivery availability, kitchen-closed status and the current tab are
 * derived by combining the filter with the meal tags, products and planner days. Every derived
 * flow starts eagerly in viewModelScope, so each holds its initial value before any screen
 * collects it. currentTab reads kitchenClosed, so init must assign kitchenClosed first.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.manager.PlannerUtils
import com.velvovex.mealpal.utils.Log
import com.velvovex.mealpal.workpals.CoworkersManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class MainViewModel : ViewModel() {
    // Filter
    val filter = MPApp.app.filterManager.filterFlow
    val searchQuery = MPApp.app.filterManager.queryFlow
    val mapToggled = MutableStateFlow(false)

    // Delivery Address
    val deliveryAddress = MPApp.app.identityManager.deliveryAddress

    // Coworker Reservations sorted by distance
    val coworkerReservations = CoworkersManager.getInstance()
        .actualCoworkers
        .map { coworkersMenu ->
            val cameraCenter = MPApp.app.identityManager.cameraState?.center
            // The camera center is read inside map rather than combined as a flow, so moving the
            // camera alone does not re-sort the list. A null or empty menu gives null, not an
            // empty list.
            if (coworkersMenu != null && coworkersMenu.coworkerReservations.isNotEmpty()) {
                CoworkersManager.sort(
                    coworkersMenu.coworkerReservations,
                    cameraCenter?.latitude(),
                    cameraCenter?.longitude()
                )
            } else {
                null
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Assigned in init, because it needs the tag flows created there.
     */
    val deliveryAvailable: StateFlow<Boolean>

    val kitchenClosed: StateFlow<Boolean>
    val currentTab: StateFlow<Tabs>

    enum class Tabs {
        KitchenClosed,
        Map,
        List
    }

    init {
        // Subscription tags
        val tags1 = MPApp.app.identityManager.lunchTags
        val tags2 = MPApp.app.identityManager.dinnerTags

        // Delivery Availability
        deliveryAvailable = combine(tags1, tags2, filter) { tags1, tags2, filter ->
            when (filter.selectedProduct) {
                // The when returns the value, so each ProductType needs a branch here.
                ProductType.lunch -> tags1.delivery_available
                ProductType.dinner -> tags2.delivery_available
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

        // Kitchen closed logic
        val products = MPApp.app.sharedPrefsManager.run {
            // The pairs let the kitchen-closed combine take four typed inputs instead of seven. A
            // pair emits only after both of its sources have emitted.
            combine(lunchProduct, dinnerProduct) { lunchProduct, dinnerProduct ->
                Pair(lunchProduct, dinnerProduct)
            }
        }
        val days = MPApp.app.plannerManager.run {
            combine(lunchDays, dinnerDays) { lunchDays, dinnerDays ->
                Pair(lunchDays, dinnerDays)
            }
        }
        val tags = combine(tags1, tags2) { tags1, tags2 -> Pair(tags1, tags2) }

        kitchenClosed = combine(filter, products, days, tags) { filter, products, days, tags ->
            val closed = !PlannerUtils.isDayAvailable(
                filter.date,
                filter.selectedProduct,
                filter.delivery,
                days.first,
                days.second,
                products.first,
                products.second,
                tags.first,
                tags.second,
            )
            // This logs on every recomputation, not only when the value changes.
            Log.logError("MAI__", "Kitchen is closed: $closed")
            closed
        }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

        // Current Tab
        currentTab = combine(mapToggled, filter, kitchenClosed) { mapToggled, filter, kitchenClosed ->
            when {
                // A closed kitchen overrides everything else. For example, pickup with the map not
                // toggled gives Map, while delivery or a toggled map gives List. Before the first
                // combined value arrives, the tab reads Map.
                kitchenClosed -> Tabs.KitchenClosed
                !filter.delivery && !mapToggled -> Tabs.Map
                else -> Tabs.List
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, Tabs.Map)
    }
}
