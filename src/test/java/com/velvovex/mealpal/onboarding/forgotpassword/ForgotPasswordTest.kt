package com.velvovex.mealpal.onboarding.forgotpassword

import androidx.navigation.fragment.NavHostFragment
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.account.Screens
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.onboarding.login.LoginFragment
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun aResetAskedForFromLogInIsRecordedAtTheServer() {
        val login = StartApp.startApp("trial@example.com", null).fragment as LoginFragment
        val activity = login.requireActivity()
        Screens.tap(activity, activity.getString(R.string.forgot_password))
        val dialog = (login.parentFragment as NavHostFragment).childFragmentManager.fragments
            .filterIsInstance<ForgotPasswordDialog>().single()

        dialog.binding.emailInput.setText("trial@example.com")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(dialog.binding.submitText.isEnabled)
        Screens.tapInDialog(dialog.parentFragmentManager, dialog.tag!!, activity.getString(R.string.submit))
        ApiServer.idleUntil { activity.supportFragmentManager.findFragmentByTag(CommonDialogV2::class.simpleName) != null }

        assertTrue(activity.supportFragmentManager.findFragmentByTag(CommonDialogV2::class.simpleName) != null)
        assertTrue(File("target/api-server.log").readText().contains("password reset link sent to trial@example.com"))
    }
}
