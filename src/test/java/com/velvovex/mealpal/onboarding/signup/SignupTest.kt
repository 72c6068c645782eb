package com.velvovex.mealpal.onboarding.signup

import android.webkit.WebView
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.Browser
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.onboarding.collectlead.CollectLeadFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignupTest {
    companion object {
        /** A server whose remote config turns phone sign-up on. */
        @BeforeClass @JvmStatic
        fun server() {
            val seed = File("target/seed-phone-signup.json")
            seed.writeText(File("stubs/api-server/seed.json").readText()
                .replace("\"phone_signup_available_android\": false", "\"phone_signup_available_android\": true"))
            ApiServer.start(seed)
        }
    }

    @Test
    fun aPhoneLeadSignsUpOnTheLocalPageAndReachesTheMenu() {
        val lead = StartApp.startApp(null, null).fragment as CollectLeadFragment
        val activity = lead.requireActivity()
        lead.binding.phoneInput.setText("2015550123")
        lead.binding.zipInput.setText("10036")
        lead.binding.titleText.performClick()
        ApiServer.idleUntil { StartApp.name(activity) == "SignupFragment" }

        val webView = StartApp.shown(activity)!!.requireView().findViewById<WebView>(R.id.wv_signup_webview)
        assertTrue(shadowOf(webView).lastLoadedUrl.contains("&phone_number_lead_id=phone_lead_"))
        assertEquals(302, Browser.submit(webView, mapOf("first_name" to "Nia", "last_name" to "Bell",
            "email" to "nia.bell@example.com", "password" to "letmein456", "plan_id" to "lunch_12",
            "card_number" to "4242 4242 4242 4242")))
        ApiServer.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ButterflyMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
