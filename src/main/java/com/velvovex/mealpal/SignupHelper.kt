/*
 * Keeps a signup deep link in private preferences and exposes it as a read-only StateFlow. The
 * flow is seeded from the stored value when the helper is created, and getInstance hands back one
 * shared helper.
 */
package com.velvovex.mealpal

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SignupHelper(context: Context) {
  val prefs: SharedPreferences =
      context.getSharedPreferences("signupDeeplink", Context.MODE_PRIVATE)

  val deeplinkState = MutableStateFlow<String?>(prefs.getString("signup_deeplink", null))
  val deeplink: StateFlow<String?> = deeplinkState.asStateFlow()

  companion object {
    private var instance: SignupHelper? = null
    // The first context passed creates the instance, and later calls ignore their context
    // argument.
    fun getInstance(context: Context): SignupHelper =
        instance ?: SignupHelper(context).also { instance = it }
  }
}
