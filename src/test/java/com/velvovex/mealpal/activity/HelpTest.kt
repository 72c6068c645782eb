package com.velvovex.mealpal.activity

import android.content.Intent
import com.velvovex.mealpal.AccountTab
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun helpOpensFaqAndMailsSupportAndTheAccountOpensTermsAndPrivacyFromTheLocalServer() {
        val main = AccountTab.open()
        AccountTab.tap(main, R.id.tv_terms_of_use)
        assertTrue(AccountTab.webPage(AccountTab.follow(main)).contains("Terms and conditions"))
        AccountTab.tap(main, R.id.tv_privacy_policy)
        assertTrue(AccountTab.webPage(AccountTab.follow(main)).contains("Privacy policy"))

        AccountTab.tap(main, R.id.niv_help)
        val help = AccountTab.follow(main)
        AccountTab.tap(help, R.id.tv_see_mealpal_faqs)
        assertTrue(AccountTab.webPage(AccountTab.follow(help)).contains("Frequently asked questions"))

        AccountTab.tap(help, R.id.tv_contact_support)
        val chooser = shadowOf(help).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single().contains("@"))
    }
}
