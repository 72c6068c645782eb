/*
 * Caches recommendation menus per date and product type in a state flow that observers can
 * collect. fetchMenu checks the current user's settings and city, calls fetchProduct for the
 * request, and publishes any returned menu in a fresh copy of the cached map. getMenu reads that
 * cache for a filter's product and date, so it returns null until a matching fetch has stored a
 * menu.
 */
package com.velvovex.mealpal.manager

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.RecommendationMenu
import com.velvovex.mealpal.utils.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class RecommendationManager {

    private val mutableMenus = MutableStateFlow<Map<Key, RecommendationMenu>>(mapOf())

    val menus = mutableMenus.asStateFlow()

    /**
     * Returns null without touching the cache when there is no user, the flag is null or false, or
     * the user has no city; otherwise returns the whole map, even when this fetch brought no menu.
     */
    suspend fun fetchMenu(type: ProductType, date: String): Map<Key, RecommendationMenu>? {
        // No recommendations are fetched for dinner
        if (type == ProductType.dinner) return null

        val user = MPApp.currentUser() ?: return null
        val recommendationsEnabled = user.recommendationsEnabled ?: return null
        if (!recommendationsEnabled) return null

        Log.logDebug("MEAL_RECOM", "recommendation fetched")

        val cityId = user.city?.id ?: return null
        val productType = type

        val menu = fetchProduct(productType, cityId, date).second

        // Assigning a new map makes the flow emit, and a failed fetch keeps any earlier menu under
        // the same key.
        val map = menus.value.toMutableMap()
        if (menu != null) map[Key(date, productType)] = menu

        mutableMenus.value = map

        return map
    }

    /**
     * Failures other than cancellation become a null menu; cancellation is rethrown so the calling
     * coroutine still stops.
     */
    suspend fun fetchProduct(productType: ProductType, cityId: String, date: String) =
        runCatching {
            MPApp.app.api.service.getRecommendation(
                cityId,
                productType.type,
                date,
                "kitchen",
                "Android 2.9.20.22120"
            )
        }.fold(
            onSuccess = {
                Pair(productType, it.body())
            },
            onFailure = { if (it is CancellationException) throw it else Pair(productType, null) }
        )

    fun getMenu(filter: Filter): RecommendationMenu? {
        val product = filter.selectedProduct
        val date = filter.date

        return menus.value[Key(date = date, productType = product)]
    }

    /**
     * Both fields form the key, so different product types on the same date are stored apart.
     */
    data class Key(
        val date: String,
        val productType: ProductType
    )

    companion object {
        val instance by lazy { RecommendationManager() }
    }
}
