/*
 * Helpers that fetch identity-related data and mirror it into in-memory state and shared
 * preferences. A product offering request saves each emitted offering as JSON under a lunch or
 * dinner key and publishes it to the matching product state flow. On network errors it falls back
 * to the stored product for that type. The fetchTags extension runs three tag requests
 * concurrently and, for each success, updates the IdentityManager flow before saving to
 * preferences. A failed request leaves earlier values untouched.
 */
package com.velvovex.mealpal.service.identity

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.Product
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.manager.putOrRemove
import com.velvovex.mealpal.utils.UtilsApp
import com.velvovex.mealpal.utils.onNetworkErrorReturn
import io.reactivex.Observable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

object IdentityUtils {

    private val subscriptionTags = lazy(SubscriptionTagsFlow)

    /**
     * A null workpalsEnabled flag does not equal true, so it counts as disabled.
     */
    fun isWorkpalsEnabled(productType: ProductType): Boolean =
        when (productType) {
            ProductType.lunch -> MPApp.get().identityManager.lunchTags.value.workpalsEnabled == true

            ProductType.dinner -> MPApp.get().identityManager.dinnerTags.value.workpalsEnabled == true
        }

    // fetch product and save product according to product type
    fun fetchProductOffering(productType: ProductType): Observable<Product?> =
        MPApp.get().api.service.productOfferings(productType.type).doOnNext { it ->

            MPApp.get().sharedPrefsManager.run {

                when (productType) {
                    ProductType.lunch -> {

                        // Stores the offering as Gson JSON, and passes null to putOrRemove when
                        // the response carries no offering.
                        preferences.putOrRemove(
                            key = "productoffering.lunch",
                            if (it != null) UtilsApp.gson.toJson(it) else null
                        )

                        (lunchProductState as MutableStateFlow<Product?>).value = it

                    }

                    ProductType.dinner -> {


                        preferences.putOrRemove(
                            key = "productoffering.dinner",
                            if (it != null) UtilsApp.gson.toJson(it) else null
                        )

                        (dinnerProductState as MutableStateFlow<Product?>).value = it
                    }
                }
            }

        }.onNetworkErrorReturn(null) { MPApp.get().sharedPrefsManager.getProduct(productType) }
}

/**
 * Results come back in the order user, lunch, dinner, each null on failure, and the scope waits
 * for all three.
 */
suspend fun IdentityManager.fetchTags() = coroutineScope {
        val sharedPrefs = MPApp.app.sharedPrefsManager
        val api = MPApp.app.api
        listOf(
            async {
                val tags = try {
                    // Skips the request and yields null when there is no current user or user id,
                    // and any thrown error also becomes null.
                    currentUserFlow.value?.id?.let { api.service.getUserTags(it) }
                } catch (e: Throwable) {
                    null
                }

                // Only a successful result overwrites the flow and the stored copy, so a failed
                // request keeps the previous tags.
                if (tags != null) {
                    userTags.value = tags
                    sharedPrefs.saveUserTags(tags)
                }

                tags
            },
            async {
                val tags = try {
                    api.subscriptionTags(ProductType.lunch)
                } catch (e: Throwable) {
                    null
                }

                if (tags != null) {
                    lunchTags.value = tags
                    sharedPrefs.saveLunchTags(tags)
                }

                tags
            },
            async {
                val tags = try {
                    api.subscriptionTags(ProductType.dinner)
                } catch (e: Throwable) {
                    null
                }

                if (tags != null) {
                    dinnerTags.value = tags
                    sharedPrefs.preferences.putOrRemove("dinner_tags", UtilsApp.gson.toJson(tags))
                }

                tags
            }
        ).awaitAll()
    }
