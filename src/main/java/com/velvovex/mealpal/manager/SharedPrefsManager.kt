/*
 * Persists app state in one SharedPreferences object, mostly as Gson JSON strings under fixed
 * keys, and reads it back through typed recover functions. Reads go through readPref, which
 * returns null for an absent key and deletes a value that fails to parse. The filter, the search
 * queries, both products and the push token are also held in state flows, filled from the stored
 * values at construction or on first access. Of the save functions here, only saveToken also
 * updates its flow. clearAll removes a fixed set of keys through an editor the caller passes in.
 */
package com.velvovex.mealpal.manager

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.mapbox.maps.CameraState
import com.velvovex.mealpal.api.response.AccountPreferenceResponse
import com.velvovex.mealpal.api.response.SubscriptionTags
import com.velvovex.mealpal.domain.City
import com.velvovex.mealpal.domain.DeliveryAddress
import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.domain.KitchenTimeConfiguration
import com.velvovex.mealpal.domain.MealPalUser
import com.velvovex.mealpal.domain.PlannerDay
import com.velvovex.mealpal.domain.PricePerMealDefaults
import com.velvovex.mealpal.domain.Product
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.UpsellModel
import com.velvovex.mealpal.domain.UserTags
import com.velvovex.mealpal.utils.UtilsApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A null value removes the key and any other value is stored. Each call opens its own editor and
 * writes it with apply, which returns before the disk write finishes.
 */
fun SharedPreferences.putOrRemove(key: String, value: String?) {
    with(edit()) {
        value?.let {
            putString(key, value) ?: remove(key)
        } ?: remove(key)
        apply()
    }
}

class SharedPrefsManager(val preferences: SharedPreferences) {
    /**
     * Returns the same object as preferences.
     */
    val prefs: SharedPreferences get() = preferences

    companion object {
        private const val KEY_USER = "user"
        private const val KEY_CONFIG = "config"
        private const val KEY_PRODUCT_LUNCH = "productoffering.lunch"
        private const val KEY_PRODUCT_DINNER = "productoffering.dinner"
        private const val KEY_ACCOUNT_PREFERENCE = "account.preferences"
        private const val KEY_QR_DIALOG_3MINS = "qr.threemins.dialog.shown"
        private const val KEY_RESERVATION_HANDLED = "reservation.handled"
        private const val KEY_DELIVERY_ADDRESS = "key_delivery_address"
        /**
         * This is the only key that is not private, so code outside this class can read or remove
         * this entry by name.
         */
        const val KEY_RESERVATION_PICKEDUP_PRODUCT_ID = "reservation.pickedup"
        private const val KEY_CITIES = "cities"
        private const val KEY_KITCHEN_TIME_CONFIGURATION = "kitchen_time_configuration"
        private const val KEY_COWORKERS_RECOMMENDATION_SET = "coworker.recommendation.set"
        private const val KEY_LUNCH_TAGS = "lunch_tags"
        private const val KEY_DINNER_TAGS = "dinner_tags"
        private const val KEY_PRICE_PER_MEAL_DEFAULTS = "price_per_meal_def"
        private const val KEY_MAP_ADDRESS = "map.addresses"
        private const val KEY_SUBURB_ADDRESS = "suburb.addresses"
        private const val KEY_CAT_TAGS = "user_tags"
        private const val KEY_PUSH_PREFS_DRAFT = "push.preferences.draft"
        private const val KEY_FILTER_OBJECT = "filter_object"
        private const val KEY_SEARCH_QUERIES = "SEARCH_QUERIES"
        private const val KEY_UPSELL = "key_upsell"
        private const val KEY_PLANNER_LUNCH = "key_delivery_lunch_planner"
        private const val KEY_PLANNER_DINNER = "key_delivery_dinner_planner"
        private const val KEY_DELIVERY_CART = "key_delivery_cart"
        private const val KEY_LAST_RAF_PROMOTION_DISPLAY = "KEY_LAST_RAF_TIME_DEFAULT"
        private const val KEY_LAST_RAF_DEFAULT_DISPLAY = "KEY_LAST_RAF_TIME_PROMO"
        private const val KEY_CAMERA_STATE = "CAMERA_POS"
        private const val KEY_PUSH_TOKEN = "push.token"

        /** The one instance, null until the graph's factory creates it. */
        var instance: SharedPrefsManager? = null

        // Parses the stored value; a value that fails to parse is removed from the preferences.
        fun <T> readPref(
            preferences: SharedPreferences,
            key: String,
            process: (String) -> T?
        ): T? {
            // A missing key returns null without calling process. If process returns null instead
            // of throwing, the result is null and the key is kept. Example: a stored "{bad" under
            // the config key makes Gson throw, so the key is removed and null is returned. The
            // next read then finds no string and does no parsing.
            return preferences.getString(key, null)?.let {
                runCatching {
                    process.invoke(it)
                }.getOrElse {
                    preferences.edit().remove(key).apply()
                    null
                }
            }
        }

        /**
         * All removals go into the one editor and are written in a single apply. Keys outside this
         * list survive, including the user tags, both planners and the push token. Flows held by
         * an instance keep their current values.
         */
        fun clearAll(edit: SharedPreferences.Editor) {
            edit.remove(KEY_DINNER_TAGS)
                .remove(KEY_LUNCH_TAGS)
                .remove(KEY_COWORKERS_RECOMMENDATION_SET)
                .remove(KEY_QR_DIALOG_3MINS)
                .remove(KEY_RESERVATION_HANDLED)
                .remove(KEY_DELIVERY_ADDRESS)
                .remove(KEY_UPSELL)
                .remove(KEY_RESERVATION_PICKEDUP_PRODUCT_ID)
                .remove(KEY_USER)
                .remove(KEY_CONFIG)
                .remove(KEY_PRODUCT_LUNCH)
                .remove(KEY_PRODUCT_DINNER)
                .remove(KEY_ACCOUNT_PREFERENCE)
                .remove(KEY_CITIES)
                .remove(KEY_KITCHEN_TIME_CONFIGURATION)
                .remove(KEY_PRICE_PER_MEAL_DEFAULTS)
                .remove(KEY_MAP_ADDRESS)
                .remove(KEY_SUBURB_ADDRESS)
                .remove(KEY_PUSH_PREFS_DRAFT)
                .remove(KEY_FILTER_OBJECT)
                .remove(KEY_DELIVERY_CART)
                .remove(KEY_SEARCH_QUERIES)
                .remove(KEY_LAST_RAF_PROMOTION_DISPLAY)
                .remove(KEY_LAST_RAF_DEFAULT_DISPLAY)
                .remove(KEY_CAMERA_STATE)
                .apply()
        }
    }

    /**
     * This value is read once when the instance is built. Because it is a plain val, it keeps that
     * value for the life of the instance.
     */
    val dinnerTags: SubscriptionTags? = readPref(preferences, KEY_DINNER_TAGS) {
        UtilsApp.gson.fromJson(it, SubscriptionTags::class.java)
    }

    /**
     * Starts from the stored filter, or from a default Filter() when the key is absent or fails to
     * parse.
     */
    val filterState = MutableStateFlow(
        readPref(preferences, KEY_FILTER_OBJECT) { UtilsApp.gson.fromJson(it, Filter::class.java) }
            ?: Filter()
    )
    val filter = filterState.asStateFlow()

    /**
     * Filled at construction from recoverSearchQueries, so it holds an empty list when nothing is
     * stored.
     */
    val searchQueriesState = MutableStateFlow(recoverSearchQueries())
    val searchQueries = searchQueriesState.asStateFlow()

    /**
     * Reading value forces the lazy state below, so the first call for a type parses the stored
     * product. Because the when is used as a value without an else branch, lunch and dinner are
     * the only ProductType values.
     */
    fun getProduct(productType: ProductType) = when (productType) {
        ProductType.lunch -> lunchProductState
        ProductType.dinner -> dinnerProductState
    }.value


    /**
     * The JSON is parsed only when this property or lunchProduct is first accessed. The lazy
     * initializer then runs once, and the flow lives on from there.
     */
    val lunchProductState by lazy {
        MutableStateFlow(readPref(preferences, KEY_PRODUCT_LUNCH) {
            UtilsApp.gson.fromJson(it, Product::class.java)
        })
    }
    val lunchProduct by lazy { lunchProductState.asStateFlow() }

    val dinnerProductState by lazy {
        MutableStateFlow(readPref(preferences, KEY_PRODUCT_DINNER) {
            UtilsApp.gson.fromJson(it, Product::class.java)
        })
    }
    val dinnerProduct by lazy { dinnerProductState.asStateFlow() }

    /**
     * The token is stored as a raw string rather than JSON, so it is read directly and a bad value
     * is never removed.
     */
    val pushTokenState = MutableStateFlow(preferences.getString(KEY_PUSH_TOKEN, null))
    val pushToken = pushTokenState.asStateFlow()

    /**
     * Stores the token of a finished FCM token request the way onNewToken does; a failed request
     * stores nothing.
     */
    fun saveToken(task: com.google.android.gms.tasks.Task<String>) {
        // The result is read only after isSuccessful, because Task.getResult throws for a failed
        // task. A successful task with a null result changes nothing.
        if (task.isSuccessful) task.result?.let { token ->
            preferences.edit().putString(KEY_PUSH_TOKEN, token).apply()
            pushTokenState.value = token
        }
    }

    /**
     * Mapbox's CameraState is restored through Gson. A stored value that fails to parse is removed
     * by readPref.
     */
    fun recoverCameraState(): CameraState? =
        readPref(preferences, KEY_CAMERA_STATE) { UtilsApp.gson.fromJson(it, CameraState::class.java) }

    fun recoverDeliveryAddress(): DeliveryAddress? =
        readPref(preferences, KEY_DELIVERY_ADDRESS) {
            UtilsApp.gson.fromJson(it, DeliveryAddress::class.java)
        }

    fun recoverUser(): MealPalUser? =
        readPref(preferences, KEY_USER) {
            UtilsApp.gson.fromJson(it, MealPalUser::class.java)
        }

    fun recoverLunchTags(): SubscriptionTags? = readPref(preferences, KEY_LUNCH_TAGS) {
        UtilsApp.gson.fromJson(it, SubscriptionTags::class.java)
    }

    fun recoverConfig(): FeatureToggleManager.Config? =
        readPref(preferences, KEY_CONFIG) {
            UtilsApp.gson.fromJson(it, FeatureToggleManager.Config::class.java)
        }

    /**
     * Queries are stored one per line, so a query containing a space comes back whole. An empty
     * stored string gives [""], not an empty list.
     */
    fun recoverSearchQueries() = preferences.getString(KEY_SEARCH_QUERIES, null)
        ?.split('\n')
        ?: emptyList()

    fun recoverUpsell(): UpsellModel? = readPref(preferences, KEY_UPSELL) {
        UtilsApp.gson.fromJson(it, UpsellModel::class.java)
    }

    fun recoverUserTags(): UserTags? = readPref(preferences, KEY_CAT_TAGS) {
        UtilsApp.gson.fromJson(it, UserTags::class.java)
    }

    /**
     * A null tags value removes the key. Otherwise the tags are stored as JSON, which
     * recoverUserTags parses back.
     */
    fun saveUserTags(tags: UserTags?) {
        preferences.edit().also {
            if (tags == null) {
                it.remove(KEY_CAT_TAGS)
            } else {
                val fromJson = UtilsApp.gson.toJson(tags)
                it.putString(
                    KEY_CAT_TAGS,
                    fromJson
                )
            }
        }.apply()
    }

    @SuppressLint("ApplySharedPref")
    @Synchronized
    fun saveReservationHandled(handled: Boolean) {
        preferences.edit().putBoolean(KEY_RESERVATION_HANDLED, handled).commit()
    }

    fun saveLunchTags(tags: SubscriptionTags?) {
        // Passing null to putString is the same as removing the key, so null tags clear the stored
        // entry.
        preferences.edit()
            .putString(
                KEY_LUNCH_TAGS,
                if (tags != null) {
                    UtilsApp.gson.toJson(tags)
                } else {
                    null
                }
            ).apply()
    }

    fun recoverAccountPreferences(): AccountPreferenceResponse? =
        readPref(preferences, KEY_ACCOUNT_PREFERENCE) {
            UtilsApp.gson.fromJson(it, AccountPreferenceResponse::class.java)
        }


    fun recoverCities(): List<City>? = readPref(preferences, KEY_CITIES) {
        // A TypeToken is needed because List<City> loses its element type at runtime. With a plain
        // Class, Gson would not build City objects.
        UtilsApp.gson.fromJson(it, object : TypeToken<List<City>>() {}.type)
    }

    /**
     * Holds this instance's monitor while building the edit, shared with saveReservationHandled.
     * The write itself still goes through apply.
     */
    fun saveCities(list: List<City>?) = synchronized(this) {
        if (list == null) {
            preferences.edit().remove(KEY_CITIES)
                .apply()
        } else {
            preferences.edit()
                .putString(KEY_CITIES, UtilsApp.gson.toJson(list))
                .apply()
        }
    }

    fun recoverKitchenTimeConfiguration(): Map<String, KitchenTimeConfiguration>? =
        readPref(preferences, KEY_KITCHEN_TIME_CONFIGURATION) {
            // The map type needs a TypeToken for the same reason as the city list, so its values
            // come back as KitchenTimeConfiguration objects.
            UtilsApp.gson.fromJson(
                it,
                object : TypeToken<Map<String, KitchenTimeConfiguration>>() {}.type
            )
        }

    fun recoverPricePerMealDefaults(): PricePerMealDefaults? =
        readPref(preferences, KEY_PRICE_PER_MEAL_DEFAULTS) {
            UtilsApp.gson.fromJson(it, PricePerMealDefaults::class.java)
        }

    /**
     * Lunch and dinner planners are stored under separate keys. An empty planner removes its key
     * instead of storing "[]".
     */
    fun savePlanner(productType: ProductType, planner: List<PlannerDay>) {
        val key = when (productType) {
            ProductType.lunch -> KEY_PLANNER_LUNCH
            ProductType.dinner -> KEY_PLANNER_DINNER
        }
        preferences.edit()
            .apply {
                if (planner.isEmpty()) {
                    remove(key)
                } else {
                    putString(key, UtilsApp.gson.toJson(planner))
                }
            }
            .apply()
    }
}
