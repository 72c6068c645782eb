/*
 * Holds the sign-up screen's navigation arguments and reads them from a Bundle. utmContent and
 * btnRef are required keys, and their values may still be null. invitationId falls back to null
 * and leadCollection to true when their keys are absent.
 */
package com.velvovex.mealpal.onboarding.signup

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignupFragmentArgs(val utmContent: String?,
                              val btnRef: String?,
                              val invitationId: String?,
                              val leadCollection: Boolean) : NavArgs {

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SignupFragmentArgs {
            // Sets the class loader on the Bundle before any value is read from it.
            bundle.setClassLoader(SignupFragmentArgs::class.java.classLoader)
            val utmContent : String?
            if (bundle.containsKey("utmContent")) {
                utmContent = bundle.getString("utmContent")
            } else {
                throw IllegalArgumentException("Required argument \"utmContent\" is missing and does not have an android:defaultValue")
            }
            val btnRef : String?
            if (bundle.containsKey("btnRef")) {
                btnRef = bundle.getString("btnRef")
            } else {
                throw IllegalArgumentException("Required argument \"btnRef\" is missing and does not have an android:defaultValue")
            }
            val invitationId : String?
            if (bundle.containsKey("invitationId")) {
                invitationId = bundle.getString("invitationId")
            } else {
                invitationId = null
            }
            val leadCollection : Boolean
            if (bundle.containsKey("leadCollection")) {
                leadCollection = bundle.getBoolean("leadCollection")
            } else {
                // A missing key means true, so the fragment then sends an invitation id as
                // phone_number_lead_id, not invite_id.
                leadCollection = true
            }
            return SignupFragmentArgs(utmContent, btnRef, invitationId, leadCollection)
        }
    }
}
