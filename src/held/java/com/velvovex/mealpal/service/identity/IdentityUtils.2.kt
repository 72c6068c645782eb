package com.velvovex.mealpal.service.identity

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.manager.putOrRemove
import com.velvovex.mealpal.utils.UtilsApp
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Results come back in order user, lunch, dinner, with null for a failed fetch or a missing user
 * id.
 */
suspend fun IdentityManager.fetchTags() = coroutineScope {
        val sharedPrefs = MPApp.app.sharedPrefsManager
        val api = MPApp.app.api
        listOf(
            async {
                val tags = try {
                    user.value?.id?.let { api.service.getUserTags(it) }
                } catch (e: Throwable) {
                    null
                }

                // Only a successful fetch replaces the held and saved tags; on failure the
                // previous values stay.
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
