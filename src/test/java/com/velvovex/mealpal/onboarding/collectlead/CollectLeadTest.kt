package com.velvovex.mealpal.onboarding.collectlead

import android.webkit.WebView
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.onboarding.collectlead.CollectLeadViewModel.ErrorState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CollectLeadTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun aWrongEmailOrZipIsRefusedAndAnEmailLeadOpensTheLocalSignUpPage() {
        val fragment = StartApp.startApp(null, null).fragment as CollectLeadFragment
        val activity = fragment.requireActivity()
        val binding = fragment.binding
        fun submit(email: String, zip: String) {
            val refusal = binding.viewModel!!.errorState.value
            binding.emailInput.setText(email)
            binding.zipInput.setText(zip)
            binding.titleText.performClick()
            ApiServer.idleUntil { binding.viewModel!!.errorState.value !== refusal || StartApp.name(activity) != "CollectLeadFragment" }
        }

        submit("nia.example.com", "10036")
        assertTrue(binding.viewModel!!.errorState.value is ErrorState.WrongEmail)
        submit("nia@example.com", " ")
        assertTrue(binding.viewModel!!.errorState.value is ErrorState.WrongZip)
        submit("nia@example.com", "10036")

        assertEquals("SignupFragment", StartApp.name(activity))
        val page = shadowOf(StartApp.shown(activity)!!.requireView().findViewById<WebView>(R.id.wv_signup_webview)).lastLoadedUrl
        assertTrue(page, page.startsWith(System.getProperty("mealpal.server") + "/signup?") && page.contains("&invite_id=invite_"))
    }
}
