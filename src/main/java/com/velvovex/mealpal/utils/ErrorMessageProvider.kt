/*
 * Turns raw error payloads into user-facing text by pulling an error key out of JSON and resolving
 * it as a string resource name. Keys with no matching resource fall back to a support message for
 * the current user's country. Two keys are formatted with a city name taken from the identity or
 * filter manager.
 */
package com.velvovex.mealpal.utils

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.service.identity.IdentityManager
import io.reactivex.exceptions.CompositeException
import org.json.JSONException
import org.json.JSONObject

class ErrorMessageProvider(
    app: MPApp,
    private val identityManager: IdentityManager,
    private val filterManager: FilterManager
) {
    fun localizeError(error: String?) : String {
        // A null error becomes an empty key, which matches no resource and so yields the support
        // message.
        val errorMsg = extractErrorMessage(error ?: "")
        val id: Int = try {
            MPApp.app.resources.getIdentifier(
                errorMsg, "string",
                MPApp.app.packageName
            )
        } catch (throwable: CompositeException) {
            return Localization.getSupportMessage(identityManager.currentUser?.city?.countryCode)
        }
        // getIdentifier returns 0 when no string resource has that name.
        return if (id == 0) {
            Localization.getSupportMessage(identityManager.currentUser?.city?.countryCode)
        } else when (id) {
            // For example, {"error":"ERROR_PICKUP_STRATEGY_MISMATCH"} resolves to this resource
            // and is formatted with the filter's current city, or with "selected city" if none is
            // set.
            R.string.ERROR_PICKUP_STRATEGY_MISMATCH -> {
                val city = filterManager.currentCity?.name ?: "selected city"
                MPApp.app.getString(R.string.ERROR_PICKUP_STRATEGY_MISMATCH, city)
            }
            R.string.ERROR_TRIAL_CITY_MISMATCH -> {
                val cityName = identityManager.currentUser?.city?.name ?: MPApp.app.getString(R.string.your_home_city)
                MPApp.app.getString(R.string.ERROR_TRIAL_CITY_MISMATCH, cityName)
            }
            else -> MPApp.app.getString(id)
        }
    }

    companion object {

        @JvmStatic
        fun extractErrorMessage(text: String?) : String {
            if (text == null) {
                return ""
            }
            return try {
                JSONObject(text).getString("error")
            } catch (err: JSONException) {
                try {
                    JSONObject(text).getString("error_message")
                } catch (err: JSONException) {
                    try {
                        JSONObject(text).getString("code")
                    } catch (err: JSONException) {
                        text
                    }
                }
            }
        }
    }
}
