/*
 * Contract for the data behind the meal screen, keyed mostly by MealKey: header, title and rating
 * loads, rating and saving, asking a friend to pick up, and product date formatting. Most
 * operations are suspend functions and need a coroutine, and loadMealHeader and rateMeal may throw
 * ParseException.
 */
package com.velvovex.mealpal.meal

import com.velvovex.mealpal.api.request.SourceAttributes.Location
import com.velvovex.mealpal.domain.ProductType

import java.text.ParseException

interface MealRepository {
    @Throws(ParseException::class)
    suspend fun loadMealHeader(key: MealKey): MealHeader

    suspend fun loadMealTitle(key: MealKey): String?

    fun selectProductType(productType: ProductType)

    /**
     *  Getting current meal rating by schedule
     */
    suspend fun loadRating(key: MealKey): Int?
    @Throws(ParseException::class)
    suspend fun rateMeal(key: MealKey, rating: Int)
    suspend fun saveMeal(scheduleId: String, location: Location, save: Boolean)
    /**
     * Not a suspend function, so callers can check the cache synchronously.
     */
    fun hasCachedMeal(scheduleId: String): Boolean

    suspend fun requestPickupFriend(key: MealKey): MealViewModel.Navigation.AskFriendToPickup?

    fun formatProductDate(date: Long, productType: ProductType): String?
}
