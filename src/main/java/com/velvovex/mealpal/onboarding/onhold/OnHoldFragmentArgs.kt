/*
 * Reads the on-hold screen's navigation arguments from a Bundle: a required, non-null Hold under
 * "hold" and an optional country code under "countryCode".
 */
package com.velvovex.mealpal.onboarding.onhold

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velvovex.mealpal.domain.Hold
import java.io.Serializable

data class OnHoldFragmentArgs(
    val hold: Hold,
    val countryCode: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnHoldFragmentArgs {
            // Lets the bundle use this class's class loader when it unpacks the Hold object.
            bundle.classLoader = OnHoldFragmentArgs::class.java.classLoader
            val __hold : Hold?
            if (bundle.containsKey("hold")) {
                // This reflection check requires Hold to implement Parcelable or Serializable;
                // otherwise an UnsupportedOperationException is thrown before any value is read.
                if (Parcelable::class.java.isAssignableFrom(Hold::class.java) ||
                        Serializable::class.java.isAssignableFrom(Hold::class.java)) {
                    __hold = bundle.get("hold") as Hold?
                } else {
                    throw UnsupportedOperationException(Hold::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__hold == null) {
                    throw IllegalArgumentException("Argument \"hold\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hold\" is missing and does not have an android:defaultValue")
            }
            val __countryCode : String?
            if (bundle.containsKey("countryCode")) {
                __countryCode = bundle.getString("countryCode")
            } else {
                // A missing key gives "us", while a key present with a null value stays null. For
                // example, a bundle holding only "hold" yields countryCode "us".
                __countryCode = "us"
            }
            return OnHoldFragmentArgs(__hold, __countryCode)
        }
    }
}
