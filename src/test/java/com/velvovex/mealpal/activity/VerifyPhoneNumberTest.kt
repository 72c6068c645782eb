package com.velvovex.mealpal.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.velvovex.mealpal.AccountTab
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.rating.RatingRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerifyPhoneNumberTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun aMemberWithoutAVerifiedPhoneVerifiesItInTheWorkspaceSignUpWithTheTextedCodeAfterAWrongOne() {
        RatingRun.newProcess()
        val main = StartApp.startApp(null, "unverified@example.com").activity
        val started = mutableListOf<Intent>()
        AccountTab.waitFor {
            generateSequence { shadowOf(main).nextStartedActivity }.forEach { started += it }
            started.any { it.component?.className == WorkspaceSignupActivity::class.java.name }
        }
        val signup = Robolectric.buildActivity(WorkspaceSignupActivity::class.java,
            started.first { it.component?.className == WorkspaceSignupActivity::class.java.name }).setup().get()
        AccountTab.waitFor { shadowOf(signup).peekNextStartedActivity() != null }
        val verify = AccountTab.follow(signup) as VerifyPhoneNumberActivity
        verify.findViewById<EditText>(R.id.et_phone_number).setText("2125550123")
        AccountTab.tap(verify, R.id.tv_submit)

        AccountTab.waitFor { verify.findViewById<View>(R.id.et_digit_4)?.isShown == true }
        val code = Regex("Your verification code is (\\d{4})").findAll(ApiServer.log.readText()).last().groupValues[1]
        enter(verify, code.map { ((it - '0' + 1) % 10).toString() })
        AccountTab.waitFor { verify.findViewById<View>(R.id.ic_error).isShown }
        enter(verify, code.map { it.toString() })
        AccountTab.waitFor { verify.isFinishing }

        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(verify).resultCode)
        assertNotNull(MPApp.app.identityManager.currentUser!!.phoneVerifiedAt)
    }

    private fun enter(screen: Activity, digits: List<String>) =
        listOf(R.id.et_digit_1, R.id.et_digit_2, R.id.et_digit_3, R.id.et_digit_4).zip(digits).forEach { (id, digit) ->
            screen.findViewById<EditText>(id).setText(digit)
        }
}
