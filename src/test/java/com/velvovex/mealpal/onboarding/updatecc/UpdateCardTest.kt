package com.velvovex.mealpal.onboarding.updatecc

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.AccountTab
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.Browser
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.account.Screens
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.activity.UpdateCCActivity
import com.velvovex.mealpal.fragment.BorrowedCreditsProblemDialog
import com.velvovex.mealpal.rating.RatingRun
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateCardTest {
    companion object {
        /** A server of its own: the new card stays on the member. */
        @BeforeClass @JvmStatic
        fun server() = ApiServer.start(File("target/seed-update-card.json").apply { File("stubs/api-server/seed.json").copyTo(this, true) })
    }

    @Test
    fun aLowRiskMemberUpdatesTheCardOnTheLocalPageFromTheMainScreensPrompt() {
        RatingRun.newProcess()
        val main = StartApp.startApp(null, "lowrisk@example.com").activity as FragmentActivity
        fun prompt() = main.supportFragmentManager.fragments.filterIsInstance<BorrowedCreditsProblemDialog>().firstOrNull { it.isResumed }
        AccountTab.waitFor { prompt() != null }
        Screens.tapInDialog(main.supportFragmentManager, BorrowedCreditsProblemDialog::class.java.name, main.getString(R.string.update_payment_details))

        val activity = AccountTab.follow(main) as UpdateCCActivity
        val webView = activity.findViewById<WebView>(R.id.webview)
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith(System.getProperty("mealpal.server") + "/my-account/"))
        assertEquals(422, Browser.submit(webView, mapOf("card_number" to "5555 5555 5555 4445", "expiry" to "12/30")))
        assertEquals(302, Browser.submit(webView, mapOf("card_number" to "5555 5555 5555 4444", "expiry" to "12/30")))
        ApiServer.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ButterflyMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("[]", ApiServer.call("lowrisk@example.com", "/api/v1/users/user_low_risk/prompts"))
    }
}
