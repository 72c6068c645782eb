/*
 * Holds cart items in a state flow as a map from date string to item list, and each change writes
 * a whole new map so collectors see a fresh snapshot. Items are matched by scheduleId, and one
 * shared instance is created lazily.
 */
package com.velvovex.mealpal.service.cart

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CartService {

    private val itemsFlow = MutableStateFlow(mapOf<String, List<CartItem>>())

    val items = itemsFlow.asStateFlow()

    fun actual(scheduleId: String): CartItem? {
        // Looks through every date's list in map order and returns the first match, or null when
        // no list holds that scheduleId.
        return itemsFlow.value.asSequence().flatMap { it.value }.firstOrNull { it.scheduleId == scheduleId }
    }

    fun addItem(newItem: CartItem) {
        val currentMap = items.value
        val currentList = currentMap[newItem.date] ?: listOf()

        // An item already in the cart only gets its quantity replaced
        val existingItem = currentList.firstOrNull { it.scheduleId == newItem.scheduleId }
        if (existingItem != null) {
            // The copy keeps the stored item's other fields, so only the quantity comes from
            // newItem.
            updateItem(existingItem.copy(quantity = newItem.quantity))
            return
        }

        val newList = currentList + newItem
        val newMap = currentMap.toMutableMap()
        newMap[newItem.date] = newList
        // A new map is assigned rather than the old one being changed in place, which is what
        // makes the flow emit.
        itemsFlow.value = newMap
    }

    fun removeItems(dates: List<String>) {
        itemsFlow.value = itemsFlow.value.toMutableMap().apply {
            for (date in dates) {
                remove(date)
            }
        }
    }

    fun removeItem(item: CartItem) {
        itemsFlow.value = itemsFlow.value.map { (key, value) ->

            val existingItem = value.firstOrNull { it.scheduleId == item.scheduleId }
            if (existingItem != null) {
                // Only the first item with that scheduleId is removed from each list, and a list
                // left empty stays in the map under its date.
                key to (value - existingItem)
            } else {
                key to value
            }
        }.toMap()
    }

    fun updateItem(item: CartItem) {
        itemsFlow.value = itemsFlow.value.map { (key, value) ->

            val itemIndex = value.indexOfFirst { it.scheduleId == item.scheduleId }
            if (itemIndex >= 0) {
                // The item is stored under the key where the match was found, whatever its own
                // date says.
                key to value.toMutableList().apply { set(itemIndex, item) }
            } else {
                key to value
            }

        }.toMap()
    }

    companion object {
        @get:JvmName("sharedInstance")
        private val instance by lazy { CartService() }

        fun getInstance(): CartService {
            return instance
        }
    }
}
