package com.velvovex.mealpal.onboarding.login

import android.view.View
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.activity.ButterflyMainActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndTheRightOneOpensTheMenu() {
        val fragment = StartApp.startApp("active@example.com", null).fragment as LoginFragment
        val activity = fragment.requireActivity()
        val binding = fragment.binding
        assertEquals("active@example.com", binding.emailInput.text.toString())

        binding.passwordInput.setText("wrong-password")
        fragment.requireView().findViewById<View>(R.id.btn_login).performClick()
        ApiServer.idleUntil { binding.passwordLayout.error != null }
        assertEquals(activity.getString(R.string.please_enter_a_valid_password), binding.passwordLayout.error)

        binding.passwordInput.setText("letmein123")
        fragment.requireView().findViewById<View>(R.id.btn_login).performClick()
        ApiServer.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ButterflyMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
